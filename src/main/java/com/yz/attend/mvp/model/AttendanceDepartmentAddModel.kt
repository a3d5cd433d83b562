/*
 * Backs a department add/edit flow with two calls. One loads a department by id with op=get. The
 * other saves a department name and type, and attaches the id only when it is positive.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.DepartmentData
import com.yz.attend.mvp.contract.AttendanceDepartmentAddContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class AttendanceDepartmentAddModel  : BaseModel() , AttendanceDepartmentAddContact.Model{
    override fun getDepartment(id: Int): Observable<HttpResult<DepartmentData>>? {
       val map : HashMap<String,String> = HashMap<String,String>()

        // op is fixed to get, and the id is sent as decimal text with no range check.
        map.put("op","get")
        map.put("id",id.toString())

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.getDepartment(map)
    }

    override fun saveDepartment(department: String, type: Int,id:Int): Observable<HttpResult<Any>>? {

        val map : HashMap<String,String> = HashMap()
        map.put("department_name",department)
        map.put("type",type.toString())

        // A zero or negative id leaves out the id field. For example, id 0 sends two fields and id
        // 7 sends three.
        if (id > 0){
            map.put("id",id.toString())
        }

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.saveDepartment(map)
    }
}
