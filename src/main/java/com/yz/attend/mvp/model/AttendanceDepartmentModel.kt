/*
 * Serves a department list with two requests. One is a paged listing that sends the page number.
 * The other is a delete that sends the given id string. Both return the service Observable or
 * null.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.DepartmentBean
import com.yz.attend.mvp.contract.AttendanceDepartmentContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class AttendanceDepartmentModel : BaseModel(), AttendanceDepartmentContact.Model {
    /**
     * The id is already a String and is passed through without checks, so an empty string is sent
     * as an empty field.
     */
    override fun deleteDepartment(id: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()

        map.put("id",id)

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.delADepartment(map)
    }

    /**
     * The page is sent as decimal text with no range check; for example, 3 becomes "3".
     */
    override fun listDepartment(page: Int): Observable<HttpResult<DepartmentBean>>? {
        val map = HashMap<String, String>()

        map.put("page", page.toString())

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.listDepartment(map)
    }
}
