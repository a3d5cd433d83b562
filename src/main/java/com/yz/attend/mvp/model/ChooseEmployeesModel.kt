/*
 * Supports choosing staff with two calls. One is a paged staff list sorted or filtered by order
 * and name. The other is an invite call that sends the chosen ids as one string.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.StaffResp
import com.yz.attend.mvp.contract.ChooseEmployeesContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class ChooseEmployeesModel : BaseModel(), ChooseEmployeesContact.Model {
    override fun getStaffPageList(page: Int, order: Int,name :String): Observable<HttpResult<StaffResp>>? {
        val map: HashMap<String, String> = HashMap()
        map.put("order", order.toString())
        map.put("page", page.toString())
        // The name is always sent, so an empty name still reaches the service as a field with an
        // empty value.
        map.put("name", name)

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.staffList(map)

    }

    override fun staffInvite(ids: String): Observable<HttpResult<Any>>? {
        val map: HashMap<String, String> = HashMap()

        // The ids arrive already joined into one string, and this code does no splitting or
        // formatting.
        map.put("ids", ids)

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.staffInvite(map)

    }

}
