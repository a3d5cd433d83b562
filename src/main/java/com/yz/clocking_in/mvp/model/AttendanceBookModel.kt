/*
 * Reads and saves a book setting through ClockingInService. Each method sends only an op key and
 * returns the service's Observable, or null if the safe-call chain on retrofitFactory reaches
 * null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.BookSet
import com.yz.clocking_in.mvp.contract.AttendanceBookContact
import io.reactivex.Observable
import java.util.HashMap

class AttendanceBookModel : BaseModel(), AttendanceBookContact.Model {
    /**
     * The save passes no values besides op "save".
     */
    override fun  saveBook(): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "save"
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.saveBook(mapPars)
    }

    override fun  getBook(): Observable<HttpResult<BookSet>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "get"
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.getBook(mapPars)

    }
}
