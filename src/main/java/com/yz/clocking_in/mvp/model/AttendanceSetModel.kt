/*
 * Requests the company attendance index through ClockingInService with a call that takes no
 * parameter map, unlike the map-taking companyattendanceIndex used by AttendanceMainModel. The
 * result is null if retrofitFactory or the service lookup is null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.CompanyAttendanceIndex
import com.yz.clocking_in.mvp.contract.AttendanceSetContact
import io.reactivex.Observable

class AttendanceSetModel : BaseModel(), AttendanceSetContact.Model {
    override fun companyattendanceIndex(): Observable<HttpResult<CompanyAttendanceIndex>>? {
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)
            ?.companyattendanceIndex()
    }
}
