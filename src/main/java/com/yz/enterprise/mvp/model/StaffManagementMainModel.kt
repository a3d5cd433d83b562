/*
 * Builds string-keyed parameter maps for the staff list, the company service switches and staff
 * deletion, and passes them to the enterprise Retrofit service. Each method returns the service's
 * Observable without subscribing to it. Because the factory and the service are reached through
 * safe calls, a null at either step returns null instead of an Observable. The two
 * getStaffPageList overloads call different endpoints and return different bean types.
 */
package com.yz.enterprise.mvp.model

import com.yz.attend.bean.StaffResp
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.StaffPageList
import com.yz.enterprise.mvp.contract.StaffManagementMainContact
import io.reactivex.Observable

class StaffManagementMainModel : BaseModel(), StaffManagementMainContact.Model {

    /**
     * This overload sends only the page number, for example page 3 becomes "3", to
     * getStaffPageListOld, and its result wraps StaffPageList rather than StaffResp.
     */
    override fun getStaffPageList(page: Int): Observable<HttpResult<StaffPageList>>? {
        val data: HashMap<String, String> = HashMap()
        data["page"] = page.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getStaffPageListOld(data)
    }

    /**
     * The name is sent as given, so an empty name is sent as an empty value rather than left out.
     * Order 2 and page 1 become "2" and "1".
     */
    override fun getStaffPageList(
        name: String,
        order: Int,
        page: Int
    ): Observable<HttpResult<StaffResp>>? {
        val data: HashMap<String, String> = HashMap()
        data["name"] = name
        data["order"] = order.toString()
        data["page"] = page.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getStaffPageList(data)
    }

    override fun changeCompanyServer(
        is_attendance: Int,
        is_safe: Int
    ): Observable<HttpResult<Any>>? {
        val data: HashMap<String, String> = HashMap()
        data["is_attendance"] = is_attendance.toString()
        data["is_safe"] = is_safe.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.changeCompanyServer(data)
    }

    override fun staffDel(id: String): Observable<HttpResult<Any>>? {
        val data: HashMap<String, String> = HashMap()
        // A single id is still sent under the plural key "ids".
        data["ids"] = id.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.staffDel(data)
    }

    override fun staffDelAll(ids: Array<String>): Observable<HttpResult<Any>>? {
        // No map is built here; the array goes straight to the service.
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.staffDelAll(ids)
    }


}
