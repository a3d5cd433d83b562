/*
 * Turns the staff, insurance-check, order and invitation requests into string maps for
 * InsuranceService. Every call goes through the public Retrofit service except getstaffinvList,
 * which uses the enterprise one and calls getStaffPageList. Integers are sent through toString.
 * Some requests add fixed fields the caller cannot change.
 */
package com.yz.insurance.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.utils.L
import com.yz.enterprise.api.InsuranceService
import com.yz.insurance.bean.CompanyStaffListBean
import com.yz.insurance.bean.addOrderBean
import com.yz.insurance.mvp.contract.PersonListContact
import io.reactivex.Observable
import org.json.JSONArray

class PersonListModel : BaseModel() ,PersonListContact.Model{
    override fun getstaffinvList(page: Int): Observable<HttpResult<CompanyStaffListBean>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("page",page.toString())
            // emptytype is always "1" here, so callers can choose only the page.
            put("emptytype","1")
        }
        // This is the only method here that uses obtainRetrofitEnterpriseService, so this request
        // goes through the enterprise service rather than the public one.
        return retrofitFactory?.obtainRetrofitEnterpriseService(InsuranceService::class.java)?.getStaffPageList(paramsMap)
    }

    override fun sendInvitationMsg(ids: String): Observable<HttpResult<Any>>? {
        val paramsMap = HashMap<String, String>().apply {
            // ids is sent unchanged as one field.
            put("ids",ids)
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.sendInvitationMsg(paramsMap)
    }

    override fun addOrder(city: Int, safe: Int, price_id: Int, yl_time: String, sy_time: String, yls_time: String, gs_time: String, sys_time: String, mark:JSONArray): Observable<HttpResult<addOrderBean>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("city",city.toString())
            put("safe",safe.toString())
            put("price_id",price_id.toString())
            // The five time strings are passed through untouched, so they must already be in the
            // form the server expects.
            put("yl_time",yl_time)
            put("sy_time",sy_time)
            put("yls_time",yls_time)
            put("gs_time",gs_time)
            put("sys_time",sys_time)
            // mark is logged through L.e and added only for a non-empty array, serialized with
            // JSONArray.toString. An array of two objects therefore goes as one JSON text, while
            // an empty array leaves the key out entirely.
            if(mark.length()>0){
                L.e("添加mark参数")
                put("mark",mark.toString())
            }
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.addOrder(paramsMap)
    }

    override fun isInsurance(city_id: Int, safe: Int): Observable<HttpResult<Any>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("city_id",city_id.toString())
            put("safe",safe.toString())
            // type is always "1", so callers choose only the city and safe values.
            put("type","1")
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.isInsurance(paramsMap)
    }

    override fun companyStaff(safe_id: Int, page: Int):Observable<HttpResult<CompanyStaffListBean>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("safe_id",safe_id.toString())
            // page is sent as its decimal string, so page 3 becomes "3".
            put("page",page.toString())
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.companyStaff(paramsMap)
    }

    override fun getReducesafestaff(city_id: Int, safe_id: Int, page: Int): Observable<HttpResult<CompanyStaffListBean>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("city_id",city_id.toString())
            put("safe_id",safe_id.toString())
            put("page",page.toString())
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.getreducesafestaff(paramsMap)
    }
}
