/*
 * Fetches the attendance settings index without any parameters.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.AttendanceSetIndexBean
import com.yz.attend.mvp.contract.AttendanceSetContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class AttendanceSetModel : BaseModel(), AttendanceSetContact.Model {
    override fun getAttendancesetIndex(): Observable<HttpResult<AttendanceSetIndexBean>>? {
        // The map is empty but is still passed, because attendancesetIndex takes a map argument.
        val map: HashMap<String, String> = HashMap()
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.attendancesetIndex(map)

    }
}
