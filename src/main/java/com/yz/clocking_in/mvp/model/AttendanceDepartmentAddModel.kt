/*
 * Fetches one department by its numeric id and saves a department name through ClockingInService.
 * Whether the save carries an id depends on the id passed in. Each method returns the service's
 * Observable, or null from the safe-call chain.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.DepartmentData
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentAddContact
import io.reactivex.Observable
import java.util.HashMap

class AttendanceDepartmentAddModel :BaseModel(),AttendanceDepartmentAddContact.Model{
    override fun getDepartment(id: Int): Observable<HttpResult<DepartmentData>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "get"
        mapPars["id"] = id.toString()
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.getDepartment(mapPars)
    }

    override fun saveDepartment(department: String, id: Int): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "save"
        mapPars["department_name"] =department
        // Only a positive id is sent. With id 3 the map gets "3". With id 0 or a negative id the
        // map holds only op and department_name.
        if(id>0){
            mapPars["id"] = id.toString()
        }
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.saveDepartment(mapPars)
    }
}
