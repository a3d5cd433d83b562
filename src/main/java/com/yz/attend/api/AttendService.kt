/*
 * Declares the Retrofit contract for the attendance backend. Every method is a form-encoded POST:
 * its HashMap entries become the request's form fields, and the reply is parsed into an HttpResult
 * that wraps the bean named in the return type. The calls mostly come as reads and writes over the
 * same areas, such as time slots, departments, managers, check-in addresses, week and day
 * calendars, staff and statistics. Calling a method sends nothing; the request starts only when
 * the returned Observable is subscribed. Write endpoints return HttpResult<Any>, so callers read
 * only the wrapper and no typed payload.
 */
package com.yz.attend.api

import com.yz.attend.bean.AddressBean
import com.yz.attend.bean.AttendanceSetIndexBean
import com.yz.attend.bean.AuthListBean
import com.yz.attend.bean.CalendarBean
import com.yz.attend.bean.CompanyattendanceIndexBean
import com.yz.attend.bean.DayCalendarResp
import com.yz.attend.bean.DayReportDetailsBean
import com.yz.attend.bean.DepartmentAuthList
import com.yz.attend.bean.DepartmentBean
import com.yz.attend.bean.DepartmentData
import com.yz.attend.bean.DimDetailBean
import com.yz.attend.bean.FootHistoryBean
import com.yz.attend.bean.LeaveDetailsBean
import com.yz.attend.bean.LeaveRecordResp
import com.yz.attend.bean.MonthCountBean
import com.yz.attend.bean.PermissionsDeailsBean
import com.yz.attend.bean.StaffGetResp
import com.yz.attend.bean.StaffMonthCountBean
import com.yz.attend.bean.StaffResp
import com.yz.attend.bean.StatisticsDayBean
import com.yz.attend.bean.StatisticsDayStatusDetailBean
import com.yz.attend.bean.TimeSetBean
import com.yz.attend.bean.WorkTimeBean
import com.yz.attend.bean.statisticsMonthAllDetailBean
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit generates the implementation at runtime and resolves each annotation path below against
 * the base URL configured on that Retrofit instance; paths without a leading slash are appended to
 * it.
 */
interface AttendService{

    /**
     * Shares the timeSet endpoint with listTimeSet. The two differ only in how the payload is
     * typed, one TimeSetBean here and a list there, so each caller must use the method whose shape
     * matches what the server returns for the fields it sends.
     */
    @FormUrlEncoded
    @POST("api/Companyattendance/timeSet")
    fun getTimeSet(@FieldMap map: HashMap<String,String>): Observable<HttpResult<TimeSetBean>>

    @FormUrlEncoded
    @POST("api/Companyattendance/timeSet")
    fun listTimeSet(@FieldMap map: HashMap<String,String>): Observable<HttpResult<ArrayList<TimeSetBean>>>

    @FormUrlEncoded
    @POST("api/Companyattendance/departmentManageSet")
    fun getDepartment(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DepartmentData>>

    @FormUrlEncoded
    @POST("api/Attendanceset/index")
    fun attendancesetIndex(@FieldMap map: HashMap<String,String>): Observable<HttpResult<AttendanceSetIndexBean>>

    /**
     * The payload is a list of MonthCountBean, so the month figures arrive as separate entries
     * rather than as one object.
     */
    @FormUrlEncoded
    @POST("api/Attendancecompany/monthCount")
    fun monthCount(@FieldMap map: HashMap<String,String>): Observable<HttpResult<ArrayList<MonthCountBean>>>

    @FormUrlEncoded
    @POST("api/Attendancecompany/dimDetail")
    fun dimDetail(@FieldMap map: HashMap<String,String>): Observable<HttpResult<ArrayList<DimDetailBean>>>

    @FormUrlEncoded
    @POST("api/Attendancecompany/staffMonthCount")
    fun staffMonthCount(@FieldMap map: HashMap<String,String>): Observable<HttpResult<ArrayList<StaffMonthCountBean>>>

    /**
     * The Kotlin name differs from the endpoint: the request goes to Attendancecompany/dimCount
     * and yields a single StatisticsDayBean, while dimDetail above returns a list of entries.
     */
    @FormUrlEncoded
    @POST("api/Attendancecompany/dimCount")
    fun statisticsDay(@FieldMap map: HashMap<String,String>): Observable<HttpResult<StatisticsDayBean>>// 公司.统计月_按日统计

    @FormUrlEncoded
    @POST("api/Attendancevacate/vacateList")
    fun vacateList(@FieldMap map: HashMap<String,String>): Observable<HttpResult<LeaveRecordResp>>// 公司.部门_请假记录列表

    @FormUrlEncoded
    @POST("api/Attendancevacate/vacateGet")
    fun getVacateDetails(@FieldMap map: HashMap<String, String>): Observable<HttpResult<LeaveDetailsBean>> /**获取休假详情*/


    @FormUrlEncoded
    @POST("api/Attendancevacate/vacateClear")
    fun clearVacate(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>> /**清空请假信息*/


    /**
     * Posts to the same authList endpoint as getAuthList below but decodes the payload as
     * DepartmentAuthList instead of AuthListBean, so a change to that server reply affects both.
     */
    @FormUrlEncoded
    @POST("api/Attendanceset/authList")
    fun departmentAuthList(@FieldMap map: HashMap<String,String>): Observable<HttpResult<DepartmentAuthList>>// 考勤设置.部门; 获取考勤负责人部门和管理人员

    @FormUrlEncoded
    @POST("api/Attendancecompany/index")
    fun companyattendanceIndex(@FieldMap map: HashMap<String,String>): Observable<HttpResult<CompanyattendanceIndexBean>>//  公司.月报表;获取各考勤数量

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, unlike the relative paths around it.
     */
    @FormUrlEncoded
    @POST("/api/Companystaff/changeCompanyServer")
    fun changeCompanyServer(@FieldMap map: HashMap<String,String>): Observable<HttpResult<Any>> //切换公司


    @FormUrlEncoded
    @POST("api/Attendancestatistics/statisticsMonthAllDetail")
    fun statisticsMonthAllDetail(@FieldMap map: HashMap<String,String>): Observable<HttpResult<ArrayList<statisticsMonthAllDetailBean>>> //统计.月_每月所有员工统计详情

    /**
     * Leading slash again, so this resolves from the host root as changeCompanyServer does.
     */
    @FormUrlEncoded
    @POST("/api/Attendanceset/calendarGet")
    fun getCalendar(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<CalendarBean>>>

    /**
     * Write half of the work-time pair: getWorkTime reads back a list of WorkTimeBean, while this
     * call returns only the wrapper.
     */
    @FormUrlEncoded
    @POST("api/Attendanceset/workTimeSet")
    fun setWorkTime(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Attendanceset/workTimeGet")
    fun getWorkTime(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<WorkTimeBean>>>

    @FormUrlEncoded
    @POST("api/Attendanceset/departmentSet")
    fun saveDepartment(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Attendanceset/authSet")
    fun saveDepartmentManageSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Removes what authSet saves; both take their selection only from the form fields, so the map
     * must carry whatever identifiers the server expects.
     */
    @FormUrlEncoded
    @POST("api/Attendanceset/authDel")
    fun deleteDepartmentManageSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>
    /**获取部门列表*/
    @FormUrlEncoded
    @POST("api/Attendanceset/departmentGet")
    fun listDepartment(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DepartmentBean>>

    /**获取考勤负责人部门和管理人员*/
    @FormUrlEncoded
    @POST("api/Attendanceset/authList")
    fun getAuthList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<AuthListBean>>

    /**
     * The payload is a bare list of integers rather than a bean; weekCalendarSet is the matching
     * write.
     */
    @FormUrlEncoded
    @POST("api/Attendanceset/getWeekCalendar")
    fun getWeekCalendar(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<Int>>>

    @FormUrlEncoded
    @POST("api/Attendanceset/weekCalendarSet")
    fun weekCalendarSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Attendanceset/getDayCalendar")
    fun getDayCalendar(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DayCalendarResp>>

    @FormUrlEncoded
    @POST("api/Kqstaff/footHistory")
    fun footHistory(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<FootHistoryBean>>>

    @FormUrlEncoded
    @POST("api/Attendanceset/dayCalendarSet")
    fun dayCalendarSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Attendanceset/dayCalendarDel")
    fun dayCalendarDel(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Attendanceset/departmentDel")
    fun delADepartment(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>
    /**获取打卡点*/
    @FormUrlEncoded
    @POST("api/Attendanceset/addressGet")
    fun getAddressBean(@FieldMap map: HashMap<String, String>): Observable<HttpResult<AddressBean>>

    @FormUrlEncoded
    @POST("api/Attendanceset/addressSet")
    fun saveAddress(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Attendanceset/addressDel")
    fun delAaddress(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Attendanceset/authGet")
    fun getPermissionsDetails(@FieldMap map: HashMap<String, String>): Observable<HttpResult<PermissionsDeailsBean>>

    /**
     * This path has a leading slash, as do staffGet and staffDel below, so these three staff calls
     * ignore any base-URL path, while staffList and staffInvite stay relative.
     */
    @FormUrlEncoded
    @POST("/api/Kqstaff/staffSet")
    fun staffSave(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Kqstaff/staffList")
    fun staffList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffResp>>

    @FormUrlEncoded
    @POST("/api/Kqstaff/staffGet")
    fun staffGet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffGetResp>>

    @FormUrlEncoded
    @POST("/api/Kqstaff/staffDel")
    fun staffDel(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Kqstaff/staffInvite")
    fun staffInvite(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("api/Attendancestatistics/statisticsDayStatusDetail")
    fun statisticsDayStatusDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<StatisticsDayStatusDetailBean>>>

    /**
     * The Kotlin name says statistics, but the request goes to Attendancecompany/recordDetailDay
     * and returns a list of DayReportDetailsBean.
     */
    @FormUrlEncoded
    @POST("api/Attendancecompany/recordDetailDay")
    fun statisticsDayAllDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<DayReportDetailsBean>>>
}
