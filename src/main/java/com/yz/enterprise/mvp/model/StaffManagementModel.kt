/*
 * Builds parameter maps for fetching, preparing and saving one staff record, and sends them
 * through the public Retrofit service rather than the enterprise one. Every request goes to the
 * service with an "op" entry whose value is "get", "add" or "save". Results come back as
 * Observables that callers must subscribe to. A null factory or service makes each method return
 * null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.StaffSaveBean
import com.yz.enterprise.mvp.contract.StaffManagementContact
import io.reactivex.Observable

class StaffManagementModel : BaseModel(), StaffManagementContact.Model {

    /**
     * Both server_type and id are required here, and id is sent unchanged.
     */
    override fun getStaffSaveBean(
        server_type: Int,
        id: String
    ): Observable<HttpResult<StaffSaveBean>>? {
        val data: HashMap<String, String> = HashMap()
        data["op"] = "get"
        data["server_type"] = server_type.toString()
        data["id"] = id
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.staffGet(data)
    }

    /**
     * No id is sent, and the result wraps the same StaffSaveBean type as the get call.
     */
    override fun addStaffSaveBean(server_type: Int): Observable<HttpResult<StaffSaveBean>>? {
        val data: HashMap<String, String> = HashMap()
        data["op"] = "add"
        data["server_type"] = server_type.toString()
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)
            ?.staffAdd(data)
    }

    /**
     * Each of the 28 parameters is stored under a key of the same name, and "op" is added, so the
     * map holds 29 entries. Integer fields become decimal strings, for example salary 5000 becomes
     * "5000". Strings are stored as given, so empty values are sent rather than left out.
     */
    override fun saveStaffSaveBean(
        server_type: Int,
        id: String,
        name: String,
        sex: Int,
        id_card: String,
        mobile: String,
        position: String,
        join_company_time: String,
        type: Int,
        end_time: String,
        try_time: String,
        department_id: Int,
        attendance_detail_type: Int,
        first_join_time: String,
        insurances: String,
        insurances_str: String,
        nation: String,
        salary: Int,
        identity: Int,
        residence: Int,
        diploma: Int,
        img_front: String,
        img_back: String,
        insurances_max_old: Int,
        remark: String,
        trade_type: Int,
        bank_name: String,
        bank_card: String
    ): Observable<HttpResult<Any>>? {
        val data: HashMap<String, String> = HashMap()
        data["op"] = "save"
        data["server_type"] = server_type.toString()
        data["id"] = id
        data["name"] = name.toString()
        data["sex"] = sex.toString()
        data["id_card"] = id_card.toString()
        data["mobile"] = mobile.toString()
        data["position"] = position.toString()
        data["join_company_time"] = join_company_time.toString()
        data["type"] = type.toString()
        data["end_time"] = end_time.toString()
        data["try_time"] = try_time.toString()
        data["department_id"] = department_id.toString()
        data["attendance_detail_type"] = attendance_detail_type.toString()
        data["first_join_time"] = first_join_time.toString()
        data["insurances"] = insurances.toString()
        data["insurances_str"] = insurances_str.toString()
        data["nation"] = nation.toString()
        data["salary"] = salary.toString()
        data["identity"] = identity.toString()
        data["residence"] = residence.toString()
        data["diploma"] = diploma.toString()
        data["img_front"] = img_front.toString()
        data["img_back"] = img_back.toString()
        data["insurances_max_old"] = insurances_max_old.toString()
        data["remark"] = remark.toString()
        data["trade_type"] = trade_type.toString()
        data["bank_name"] = bank_name.toString()
        data["bank_card"] = bank_card.toString()
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)
            ?.staffSave(data)
    }
}
