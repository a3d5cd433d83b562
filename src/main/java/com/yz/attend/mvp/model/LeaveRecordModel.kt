/*
 * Backs a leave-record screen with three calls: a list filtered by type, the details of one record
 * by id, and a clear request with no parameters. Each call returns the service Observable, or null
 * when the factory or service lookup is null.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.LeaveDetailsBean
import com.yz.attend.bean.LeaveRecordResp
import com.yz.attend.mvp.contract.LeaveRecordContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class LeaveRecordModel : BaseModel(), LeaveRecordContact.Model {
    /**
     * The type key is always present, and only its value changes. For example, 2 sends "2" and -1
     * sends an empty value.
     */
    override fun getVacateList(type: Int): Observable<HttpResult<LeaveRecordResp>>? {
        val map: HashMap<String, String> = HashMap()
        // a non-positive type is sent as an empty filter
        map.put("type", if (type > 0) type.toString() else "")
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.vacateList(map)
    }

    /**
     * The id is sent as decimal text without validation, so 0 or a negative id still reaches the
     * service.
     */
    override fun getVacateDetails(id: Int): Observable<HttpResult<LeaveDetailsBean>>? {
        val map: HashMap<String, String> = HashMap()
        map.put("id", id.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.getVacateDetails(map)
    }

    /**
     * The clear request sends an empty map, so nothing in this request selects particular records.
     */
    override fun clearVacate(): Observable<HttpResult<Any>>? {
        val map: HashMap<String, String> = HashMap()
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.clearVacate(map)
    }
}
