/*
 * Pages through department manager settings and deletes one by id through ClockingInService. Each
 * method builds a new string map and returns the service's Observable, or null when
 * retrofitFactory or the service lookup is null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.DepartmentAuthList
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentManageContact
import io.reactivex.Observable
import java.util.HashMap

class AttendanceDepartmentmanageModel:BaseModel(),AttendanceDepartmentManageContact.Model{

    override fun departmentManageList(page:Int): Observable<HttpResult<DepartmentAuthList>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "list"
        // Only op and page are sent, with page turned into a decimal string.
        mapPars["page"] = page.toString()

        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.departmentAuthList(mapPars)
    }

    override fun deleteDepartmentManageSet(id: String): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        // The delete pairs op "del" with the id string as given.
        mapPars["op"] = "del"
        mapPars["id"] = id
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.deleteDepartmentManageSet(mapPars)
    }
}
