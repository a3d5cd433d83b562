/*
 * Holds one resume record read from JSON by Gson, covering personal details, contact data, job
 * preferences, salary, work history, and uploaded file and video fields. Each @SerializedName maps
 * a snake_case JSON key to a camelCase Kotlin property, and unannotated properties are matched by
 * their own names. The class only carries values and has no behaviour beyond the members Kotlin
 * generates for data classes.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

/**
 * The -1 defaults on the Int parameters apply when Kotlin code calls the constructor and leaves
 * those arguments out, while education and every String? must always be passed. The mapping for
 * user_id runs the other way from the rest, since the property name is snake_case but it reads the
 * JSON key "userId". salary is an Int, but salaryMin and salaryMax are Strings, so any arithmetic
 * on the range must parse them first.
 */
data class ResumeChildData(
        val ability: String?,
        val birthday: String?,
        val city: String?,
        @SerializedName("city_id")
        val cityId: Int = -1,
        val complete: String?,
        @SerializedName("create_time")
        val createTime: String?,
        val education: Int,
        val email: String?,
        val grade: Int = -1,
        val id: Int = -1,
        val img: String?,
        @SerializedName("img_name")
        val imgName: String?,
        @SerializedName("industry_id")
        val industryId: Int = -1,
        @SerializedName("job_cityid")
        val jobCityId: Int = -1,
        @SerializedName("job_cityid_nd")
        val jobCityIdNd: Int = -1,
        val jobCityName: String?,
        @SerializedName("job_state")
        val jobState: Int = -1,
        @SerializedName("job_want")
        val jobWant: Int = -1,
        val mobile: String?,
        val name: String?,
        val phone: String?,
        @SerializedName("pro_count")
        val proCount: Int = -1,
        @SerializedName("resume_file")
        val resumeFile: String?,
        @SerializedName("resume_file_name")
        val resumeFileName: String?,
        val salary: Int = -1,
        @SerializedName("salary_max")
        val salaryMax: String?,
        @SerializedName("salary_min")
        val salaryMin: String?,
        val sex: Int = -1,
        @SerializedName("study_state")
        val studyState: Int = -1,
        @SerializedName("update_time")
        val updateTime: String?,
        @SerializedName("user_email")
        val userEmail: String?,
        @SerializedName("userId")
        val user_id: Int = -1,
        val video: String?,
        @SerializedName("video_cpm")
        val videoCpm: Int = -1,
        @SerializedName("video_name")
        val videoName: String?,
        @SerializedName("video_stat")
        val videoStat: Int = -1,
        @SerializedName("video_up")
        val videoUp: Int = -1,
        @SerializedName("work_desc")
        val workDesc: String?,
        @SerializedName("work_find_state")
        val workFindState: Int = -1,
        @SerializedName("work_name")
        val workName: String?,
        @SerializedName("work_off_state")
        val workOffState: Int = -1,
        @SerializedName("work_on_state")
        val workOnState: Int = -1,
        @SerializedName("work_time")
        val workTime: String?,
        @SerializedName("work_year")
        val workYear: Int = -1,
        @SerializedName("work_year_new")
        val workYearNew: String?,
        val cityName: String?,
        val cityIdName: String?
)
