/*
 * Maps staff fetch, save and delete requests onto AttendService calls and returns the service's
 * Observable, or null when the factory or service is absent. Each call converts every argument to
 * a string in a new map. Fetch and save go through the public service, while delete goes through
 * the enterprise service.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.StaffGetResp
import com.yz.attend.mvp.contract.StaffContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class StaffModel : BaseModel(), StaffContact.Model {
    override fun getStaffBean(id: String,type:Int): Observable<HttpResult<StaffGetResp>>? {
        val map = HashMap<String, String>()
        map.put("id", id)
        map.put("type", type.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.staffGet(map)
    }

    override fun saveStaffBean(id: String, name: String, sex: Int, department_id: Int, position: String,
                               phone: String, join_time: String, test_num: Int, contact_num: Int,type:Int): Observable<HttpResult<Any>>? {
        // All ten arguments are always sent, with ints as decimal text: sex 1 becomes "1" and
        // test_num 0 becomes "0". No field is skipped when it is empty.
        val map = HashMap<String, String>()
        map.put("id", id)
        map.put("name", name)
        map.put("sex", sex.toString())
        map.put("department_id", department_id.toString())
        map.put("position", position.toString())
        map.put("phone", phone)
        map.put("join_time", join_time)
        map.put("test_num", test_num.toString())
        map.put("contact_num", contact_num.toString())
        map.put("type", type.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.staffSave(map)
    }

    override fun staffDel(id: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        // The id is sent under the plural key "ids".
        map.put("ids", id.toString())
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(AttendService::class.java)
                ?.staffDel(map)
    }

}
