/*
 * Sends a new attendance address to the service as string form fields: the text, both coordinates
 * and a Wi-Fi flag, plus an optional Wi-Fi name. The result is the service Observable, or null
 * when the safe-call chain meets null.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.mvp.contract.AttendanceAddressAddContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class AttendanceAddressAddModel : BaseModel(), AttendanceAddressAddContact.Model {
    override fun saveAddress(address: String, lat: Double, lnt: Double, iswifi: Int, wifi: String?): Observable<HttpResult<Any>>? {
        var map: HashMap<String, String> = HashMap<String, String>()

        map.put("address", address)
        // The coordinates are written with Double.toString, so 30.5 is sent as "30.5".
        map.put("lat",lat.toString())
        map.put("lnt",lnt.toString())
        map.put("iswifi",iswifi.toString())

        // The wifi key is left out when wifi is null or empty. That is why the !! below cannot
        // throw.
        if (!wifi.isNullOrEmpty()){
            map.put("wifi",wifi!!)
        }

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.saveAddress(map)
    }
}
