/*
 * Defines the Gson-mapped shapes of job, HR search, upload and user responses, with
 * `RecommendJobBean` as the only type here that implements `Parcelable`. Gson fills these classes
 * from JSON, and `@SerializedName` maps snake_case keys to camelCase properties.
 * `RecommendJobBean`'s parcel constructor and `writeToParcel` move the same 25 values in one fixed
 * order. `CREATOR` rebuilds instances from a parcel through that constructor. The nested classes
 * are plain data holders. `JobList` and `HrSerch` share `Pages` for paging.
 */
package com.yz.enterprise.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendJobBean(
    val address: String?,
    val category: Int,
    @SerializedName("cityid")
    val cityId: Int,
    val company_id: Int,
    val education: Int,
    @SerializedName("end_time")
    val endTime: Int,
    @SerializedName("hr_id")
    val hrId: Int,
    val id: Int,
    @SerializedName("job_content")
    val jobContent: String?,
    @SerializedName("job_content_remarks")
    val jobContentRemarks: String?,
    @SerializedName("job_department")
    val jobDepartment: String?,
    @SerializedName("job_good")
    val jobGood: String?,
    @SerializedName("job_name")
    val jobName: String?,
    @SerializedName("job_number")
    val jobNumber: Int,
    @SerializedName("job_state")
    val jobState: Int,
    val keyword: String?,
    @SerializedName("recruit_kind")
    val recruitKind: Int,
    val salary: Int,
    @SerializedName("salary_month")
    val salaryMonth: Int,
    @SerializedName("start_time")
    val startTime: Int,
    val stat: Int,
    val state: Int,
    @SerializedName("update_time")
    val updateTime: String?,
    val cityName: String?,
    @SerializedName("work_year")
    val workYear: Int

): Parcelable{
    /**
     * A Parcel has no field tags, so these 25 reads are matched to values purely by position and
     * must mirror `writeToParcel` exactly. For example, swapping the `jobNumber` int read with the
     * `keyword` string read would misread that value and shift every value after it.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    /**
     * `with(dest)` sends each write to the parcel. When adding a property, add its write here at
     * the same position as its read in the parcel constructor, or every later field decodes
     * wrongly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeInt(category)
        writeInt(cityId)
        writeInt(company_id)
        writeInt(education)
        writeInt(endTime)
        writeInt(hrId)
        writeInt(id)
        writeString(jobContent)
        writeString(jobContentRemarks)
        writeString(jobDepartment)
        writeString(jobGood)
        writeString(jobName)
        writeInt(jobNumber)
        writeInt(jobState)
        writeString(keyword)
        writeInt(recruitKind)
        writeInt(salary)
        writeInt(salaryMonth)
        writeInt(startTime)
        writeInt(stat)
        writeInt(state)
        writeString(updateTime)
        writeString(cityName)
        writeInt(workYear)
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RecommendJobBean> = object : Parcelable.Creator<RecommendJobBean> {
            override fun createFromParcel(source: Parcel): RecommendJobBean = RecommendJobBean(source)
            // Returns an array of the requested size holding only nulls, which the caller fills.
            override fun newArray(size: Int): Array<RecommendJobBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds a profile response with all-non-null string fields. It is not `Parcelable`, unlike the
     * outer class.
     */
    data class UserInfo(
        val img: String,
        val phone: String,
        val sex: String,
        val birthday: String,
        val email: String,
        val name: String,
        @SerializedName("job_name")
        val jobName: String,
        @SerializedName("company_name")
        val companyName: String,
        @SerializedName("last_login")
        val lastLogin: String
    )

    /**
     * Wraps one page of job results. `pages` carries the paging counters and `query` carries the
     * filter values. `page` is typed `Any`, so Gson keeps whatever JSON type arrives, such as a
     * number, a string or an object.
     */
    data class JobList(
        val datas: List<Data>,
        val page: Any,
        val pages: Pages,
        val query: Query,
        val total: Int
    )

    /**
     * Represents one job entry whose property names equal the JSON keys. It carries the
     * `RecommendJobBean` job fields plus company details, a salary range and coordinates held as
     * strings.
     */
    data class Data(
        val address: String,
        val category: Int,
        val cityid: Int,
        val company_category: Int,
        val company_id: Int,
        val company_industry_id: Int,
        val company_name: String,
        val company_state: Int,
        val company_type: Int,
        val ctime: Int,
        val education: Int,
        val end_time: Int,
        val hr_id: Int,
        val id: Int,
        val job_content: String,
        val job_content_remarks: String,
        val job_department: String,
        val job_good: String,
        val job_name: String,
        val job_number: Int,
        val job_state: Int,
        val keyword: String,
        val latitude: String,
        val logo: String,
        val logo_name: String,
        val longitude: String,
        val numbers: Int,
        val recruit_kind: Int,
        val rongzi: Int,
        val salary: Int,
        val salary_max: Int,
        val salary_min: Int,
        val salary_month: Int,
        val start_time: Int,
        val stat: Int,
        val state: Int,
        val type: Int,
        val update_time: String,
        val cityName: String,
        val work_year: Int
    )

    /**
     * Comparing `current_page` with `last_page` shows how many pages remain. For example, 2 and 5
     * leave three more.
     */
    data class Pages(
        val current_page: Int,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    )

    data class Query(
        val company_id: Int,
        val px: String
    )

    /**
     * Reuses `Pages` for paging, but here `page` is a `String` rather than `Any` as in `JobList`.
     */
    data class HrSerch(
        val datas: List<HrSerchData>,
        val page: String,
        val pages: Pages,
        val query: HrSerchQuery,
        val total: Int
    )

    /**
     * Holds one person record from the HR search response, including contact, resume, video and
     * work-history fields keyed exactly as in the JSON.
     */
    data class HrSerchData(
        val ability: String,
        val birthday: Int,
        val city: Int,
        val city_id: Int,
        val complete: Int,
        val create_time: String,
        val education: Int,
        val email: String,
        val grade: Int,
        val id: Int,
        val img: String,
        val industry_id: Int,
        val job_cityid: Int,
        val job_cityid_nd: Int,
        val job_cityname: String,
        val job_state: Int,
        val job_want: Int,
        val mobile: String,
        val name: String,
        val pro_count: Int,
        val resume_file: String,
        val salary: Int,
        val salary_max: Int,
        val salary_min: Int,
        val sex: Int,
        val study_state: Int,
        val update_time: String,
        val user_id: Int,
        val video: String,
        val video_cpm: Int,
        val video_stat: Int,
        val video_up: Int,
        val work_desc: String,
        val work_find_state: Int,
        val work_name: String,
        val work_off_state: Int,
        val work_on_state: Int,
        val work_time: String,
        val work_year: Int,
        val work_year_new: String,
        val www: String
    )

    data class HrSerchQuery(
        val px: String
    )

    /**
     * Returns the name and url of an uploaded file.
     */
    data class UploadBack(
        val name: String,
        val url: String
    )

    /**
     * Only `latitude`, `longitude` and `house_number` are nullable, so those keys may be absent.
     * Every other field is declared non-null.
     */
    data class JobPublish(
        val address: String,
        val category: Int,
        val cityid: Int,
        val company_id: Int,
        val ctime: Int,
        val education: Int,
        val end_time: Int,
        val hr_id: Int,
        val id: Int,
        val job_content: String,
        val job_content_remarks: String,
        val job_department: String,
        val job_good: String,
        val job_name: String,
        val job_number: Int,
        val job_state: Int,
        val keyword: String,
        val latitude: String?,
        val longitude: String?,
        val house_number: String?,
        val recruit_kind: Int,
        val salary: Int,
        val salary_max: Int,
        val salary_min: Int,
        val salary_month: Int,
        val start_time: Int,
        val stat: Int,
        val state: Int,
        val update_time: String,
        val work_year: Int
    )
}
