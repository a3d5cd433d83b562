/*
 * Lists departments page by page and deletes one by id through ClockingInService. Each call builds
 * a new string map and returns the service's Observable, or null when the safe-call chain gives
 * null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.DepartmentBean
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentContact
import io.reactivex.Observable
import java.util.HashMap

class AttendanceDepartmentModel:BaseModel(),AttendanceDepartmentContact.Model{
    override fun deleteDepartment(id: String): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        // The delete pairs op "del" with the id string as given.
        mapPars["op"] = "del"
        mapPars["id"] = id
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.delADepartment(mapPars)
    }

    override fun listDepartment(page: Int): Observable<HttpResult<DepartmentBean>>? {
        val mapPars = HashMap<String, String>()
        // The list uses op "get" with is_page "1" and the page number as a string, so page 2 sends
        // "2".
        mapPars["op"] = "get"
        mapPars["is_page"] ="1"
        mapPars["page"] =page.toString()
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.listDepartment(mapPars)
    }
}
