/*
 * Fetches the attendance index data through ClockingInService.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.CompanyattendanceIndexBean
import com.yz.clocking_in.mvp.contract.AttendanceMainContact
import io.reactivex.Observable
import java.util.HashMap

class AttendanceMainModel : BaseModel(), AttendanceMainContact.Model {
    /**
     * Here the caller supplies the whole parameter map, which is passed on as it is. The result is
     * null when the safe-call chain gives null.
     */
    override fun getIndexDataBean(map: HashMap<String, String>) : Observable<HttpResult<CompanyattendanceIndexBean>>? {
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.companyattendanceIndex(map)
    }

}
