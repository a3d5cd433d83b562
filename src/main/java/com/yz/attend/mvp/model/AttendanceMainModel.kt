/*
 * Forwards the attendance home-page query to the service using a map built by the caller.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.CompanyattendanceIndexBean
import com.yz.attend.mvp.contract.AttendanceMainContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class AttendanceMainModel : BaseModel(), AttendanceMainContact.Model {
    /**
     * The caller's map is passed on as it is, with no keys added. The result is null when the
     * factory or the service lookup returns null.
     */
    override fun getIndexDataBean(map: HashMap<String, String>): Observable<HttpResult<CompanyattendanceIndexBean>>? {
         return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.companyattendanceIndex(map)
    }
}
