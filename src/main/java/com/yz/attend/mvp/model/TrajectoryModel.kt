/*
 * Requests a staff member's location history by putting the id and times into a new string map for
 * the public AttendService footHistory call. It returns that call's Observable, or null when the
 * factory or service is absent.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.FootHistoryBean
import com.yz.attend.mvp.contract.TrajectoryContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class TrajectoryModel : BaseModel(), TrajectoryContact.Model{
    override fun footHistory(id: Int,times:String): Observable<HttpResult<ArrayList<FootHistoryBean>>>? {
        val map = HashMap<String, String>()
        map.put("id", id.toString())
        map.put("times", times.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.footHistory(map)
    }

}
