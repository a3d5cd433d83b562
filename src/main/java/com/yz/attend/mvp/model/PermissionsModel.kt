/*
 * Turns department-permission operations into string parameter maps for the public AttendService
 * and returns its Observable, or null when the factory or service is absent. Each method builds
 * its own map, so calls share no state and may come in any order.
 */
package com.yz.attend.mvp.model

import android.text.TextUtils

import com.yz.attend.api.AttendService
import com.yz.attend.bean.DepartmentAuthList
import com.yz.attend.bean.PermissionsDeailsBean
import com.yz.attend.mvp.contract.PermissionsContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class PermissionsModel : BaseModel(), PermissionsContact.Model {

    override fun getPermissionsDetails(department_id: String): Observable<HttpResult<PermissionsDeailsBean>>? {
        val map = HashMap<String, String>()
        map.put("department_id", department_id)
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.getPermissionsDetails(map)
    }

    override fun saveDepartmentManageSet(id: String, department_id: Int, staff_id: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        // An empty or null id is left out, so the request then carries no "id" key.
        if(!TextUtils.isEmpty(id)){
            map.put("id", id)
        }
        // The staff_id argument goes out under the plural key "staff_ids".
        map.put("staff_ids", staff_id)
        map.put("department_id", department_id.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.saveDepartmentManageSet(map)
    }

    override fun departmentManageList(page:Int): Observable<HttpResult<DepartmentAuthList>>? {
        val map = HashMap<String, String>()
        // The op value is fixed to "list" and only the page varies, so page 2 sends op=list and
        // page=2.
        map.put("op", "list")
        map.put("page", page.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.departmentAuthList(map)
    }

    override fun deleteDepartmentManageSet(id: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        // The id argument is sent under the "department_id" key, not under "id".
        map.put("department_id", id)
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.deleteDepartmentManageSet(map)
    }

}
