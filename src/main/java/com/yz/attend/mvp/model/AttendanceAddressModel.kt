/*
 * Wraps two calls on the attendance address, one to delete and one to fetch. Each sends an empty
 * map and returns the service Observable, or null when the safe-call chain meets null.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.AddressBean
import com.yz.attend.mvp.contract.AttendanceAddressContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class AttendanceAddressModel : BaseModel(), AttendanceAddressContact.Model {
    /**
     * The map stays empty, so the delete request carries no fields.
     */
    override fun deleteAddress(): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.delAaddress(map)
    }

    /**
     * The fetch also sends no fields, so every call produces the same request.
     */
    override fun getAddressBean(): Observable<HttpResult<AddressBean>>? {
        val map = HashMap<String, String>()

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.getAddressBean(map)
    }
}
