/*
 * Loads data for a new or existing department manager setting and saves a pairing of staff and
 * department, all through ClockingInService. One call fetches with op "add", one fetches an
 * existing setting by id, and one saves. All three return the service's Observable, or null when
 * the safe-call chain gives null.
 */
package com.yz.clocking_in.mvp.model

import android.text.TextUtils
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.StaffListBean
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentManageAddContact
import io.reactivex.Observable
import java.util.HashMap

class AttendanceDepartmentmanageAddModel:BaseModel(),AttendanceDepartmentManageAddContact.Model{
    /**
     * Sends only op "add", yet it yields the same StaffListBean type that the get by id returns.
     */
    override fun addDepartmentManageSet(): Observable<HttpResult<StaffListBean>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "add"
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.addDepartmentManageSet(mapPars)

    }

    override fun getDepartmentManageSet(id: String): Observable<HttpResult<StaffListBean>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "get"
        mapPars["id"] = id
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.getDepartmentManageSet(mapPars)

    }

    override fun saveDepartmentManageSet(
        id: String,
        department_id: Int,
        staff_id: String
    ): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "save"
        // TextUtils.isEmpty is true for null or "", so an empty id leaves the key out. Only a
        // non-empty id such as "5" is sent.
        if(!TextUtils.isEmpty(id)){
            mapPars["id"] = id
        }
        // staff_id is sent as the caller's string, unchanged, while department_id is turned into
        // its decimal string.
        mapPars["staff_id"] = staff_id
        mapPars["department_id"] = department_id.toString()
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.saveDepartmentManageSet(mapPars)

    }
}
