/*
 * Holds a job detail response as Gson maps it from JSON: the job record, the company behind it,
 * and two flags about the current user's relation to that job.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

/**
 * Only isFollower and isApply are var, so they can be changed in place while job and company stay
 * fixed.
 */
data class JobDetailsBean(var isFollower: Boolean, var isApply: Boolean, val job: JobBean, val company: CompanyBean) {
    data class JobBean(val id: Int, val state: Int, val salary: Int, val category: Int, val education: Int, val keyword: String, val address: String,
                       @SerializedName("hr_id")
                       val hrId: Int,
                       @SerializedName("cityid")
                       val cityId: Int,
                       @SerializedName("job_number")
                       val jobNumber: Int,
                       @SerializedName("work_year")
                       val workYear: Int,
                       @SerializedName("company_id")
                       val companyId: Int,
                       @SerializedName("job_name")
                       val jobName: String,
                       @SerializedName("job_good")
                       val jobGood: String,
                       @SerializedName("job_content")
                       val jobContent: String,
                       @SerializedName("job_department")
                       val jobDepartment: String,
                       @SerializedName("update_time")
                       val updateTime: String)
    /**
     * Like JobBean, this carries a company_id key, which is read into companyId separately from
     * id.
     */
    data class CompanyBean(val id: Int, val numbers: Int, val city: String, val name: String, val address: String,
                       @SerializedName("img_name")
                       val imgName: String,
                       @SerializedName("industry_id")
                       val industryId: Int,
                       @SerializedName("company_id")
                       val companyId: Int,
                       val type: Int)
}
