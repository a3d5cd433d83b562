/*
 * Issues settings-related server calls: updating and reading the push flag, logging out, changing
 * the company's attendance and safety options, and paging staff. Each method builds its own
 * request independently and returns the service Observable, or null when the factory or service is
 * unavailable. No state is kept between calls.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.GetIsPushBean
import com.yz.enterprise.bean.StaffPageList
import com.yz.enterprise.mvp.contract.SetContact

import io.reactivex.Observable

import java.util.HashMap

class SetModel : BaseModel(), SetContact.Model {


    /**
     * Only an empty map is sent, so the request carries no target push value in its parameters.
     */
    override fun updatePush(): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.updatePush(map)
    }

    override fun getIsPush(): Observable<HttpResult<GetIsPushBean>>? {
        val map = HashMap<String, String>()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getIsPushy(map)
    }

    /**
     * The token and a fixed "1" are passed as separate arguments rather than in a map.
     */
    override fun logout(token: String): Observable<HttpResult<Any>>? =
        getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.logout(token, "1")

    override fun changeCompanyServer(is_attendance: Int, is_safe: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        // Both flags are sent as decimal text, so 1 and 0 become "1" and "0".
        map["is_attendance"] = is_attendance.toString()
        map["is_safe"] = is_safe.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.changeCompanyServer(map)
    }

    /**
     * Pages through the getStaffPageListOld endpoint, sending the page as a string.
     */
    override fun getStaffPageList(page:Int): Observable<HttpResult<StaffPageList>>?{
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getStaffPageListOld(map)
    }

}
