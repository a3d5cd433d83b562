/*
 * Loads one job posting by id and submits postings through the enterprise service. postAddPublish
 * flattens its many arguments into string form fields. It leaves out the id when it is not
 * positive and the house number when it is blank, so the server receives only the keys that apply.
 */
package com.yz.enterprise.mvp.model

import android.text.TextUtils

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.ReleaseRecruitmentContact

import io.reactivex.Observable

import java.util.HashMap

class ReleaseRecruitmentModel : BaseModel(), ReleaseRecruitmentContact.Model {

    /**
     * The id goes straight to the service call rather than through a map.
     */
    override fun getPublish(id: Int): Observable<HttpResult<RecommendJobBean.JobPublish>>? {
       return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getPublish(id)
    }

    override fun postAddPublish(
        id: Int,
        cityid: Int,
        category: Int,
        job_name: String,
        job_content: String,
        job_number: Int,
        job_state: Int,
        work_year: Int,
        education: Int,
        job_good: String,
        salary: Int,
        address: String,
        latitude: Double,
        longitude: Double,
        houseNumber: String?,
        job_department: String,
        job_content_remarks: String
    ): Observable<HttpResult<Any>>? {

        val map = HashMap<String, String>(15)
        // A positive id such as 42 is sent as "42". Zero or a negative id omits the "id" key
        // entirely.
        if (id > 0) {
            map["id"] = id.toString()
        }
        map["cityid"] = cityid.toString()
        map["category"] = category.toString()
        map["job_name"] = job_name
        map["job_content"] = job_content
        map["job_number"] = job_number.toString()
        map["job_state"] = job_state.toString()
        map["work_year"] = work_year.toString()
        map["education"] = education.toString()
        map["job_good"] = job_good
        map["salary"] = salary.toString()
        map["address"] = address
        // Double.toString is used, so 31.2 becomes "31.2", while a magnitude below 0.001 would
        // appear in exponent form such as "1.0E-4".
        map["latitude"] = latitude.toString()
        map["longitude"] = longitude.toString()
        // TextUtils.isEmpty is true for both null and "", so the non-null assertion below runs
        // only on a non-empty value.
        if (!TextUtils.isEmpty(houseNumber))
            map["house_number"] = houseNumber!!
        map["job_department"] = job_department
        map["job_content_remarks"] = job_content_remarks
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.postAddPublish(map)

    }

}
