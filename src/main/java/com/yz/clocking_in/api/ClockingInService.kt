/*
 * Declares the attendance and staff-management HTTP API as a Retrofit interface. Each method is a
 * form-encoded POST whose fields come from a String map built by the caller. Each returns an
 * RxJava Observable that emits the server's HttpResult wrapper around a typed payload, and nothing
 * is sent until something subscribes to it. Several paths are shared by a getter, a saver and
 * sometimes a lister or deleter, so the path alone never tells the server which action is wanted.
 * The map's fields do that, and the declared payload type must match what those fields make the
 * server return. Paths with a leading slash resolve against the host root, and the others resolve
 * against the base URL's path.
 */
package com.yz.clocking_in.api

import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.AddressBean
import com.yz.clocking_in.bean.BookSet
import com.yz.clocking_in.bean.CalendarSetBean
import com.yz.clocking_in.bean.CompanyAttendanceIndex
import com.yz.clocking_in.bean.CompanyattendanceIndexBean
import com.yz.clocking_in.bean.DepartmentAuthList
import com.yz.clocking_in.bean.DepartmentBean
import com.yz.clocking_in.bean.DepartmentData
import com.yz.clocking_in.bean.RemindSetBean
import com.yz.clocking_in.bean.StaffListBean
import com.yz.clocking_in.bean.StaffPageList
import com.yz.clocking_in.bean.StaffSaveBean
import com.yz.clocking_in.bean.StatisticsDayAllDetailBean
import com.yz.clocking_in.bean.StatisticsDayBean
import com.yz.clocking_in.bean.StatisticsDayStatusDetailBean
import com.yz.clocking_in.bean.StatisticsMonthBean
import com.yz.clocking_in.bean.TimeSetBean
import com.yz.clocking_in.bean.statisticsMonthAllDetailBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface ClockingInService {


    //更换系统
    @POST("/api/Companystaff/changeCompanyServer")
    @FormUrlEncoded
    fun changeCompanyServer(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Form-encoded index call that takes the caller's fields. The no-argument overload below uses
     * another path and another payload type, so the argument list picks between the two, not the
     * name.
     */
    @POST("api/Companyattendance/index")
    @FormUrlEncoded
    fun companyattendanceIndex(@FieldMap map: HashMap<String, String>): Observable<HttpResult<CompanyattendanceIndexBean>>

    @POST("api/Companyattendance/attendanceIndex")
    fun companyattendanceIndex(): Observable<HttpResult<CompanyAttendanceIndex>>

    //打卡统计详细
    @POST("api/Attendancestatistics/statisticsDayAllDetail")
    @FormUrlEncoded
    fun statisticsDayAllDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<StatisticsDayAllDetailBean>>>

    //日详细打卡统计
    @POST("api/Attendancestatistics/statisticsDayStatusDetail")
    @FormUrlEncoded
    fun statisticsDayStatusDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<StatisticsDayStatusDetailBean>>>

    //日打卡统计
    @POST("api/Attendancestatistics/statisticsDay")
    @FormUrlEncoded
    fun statisticsDay(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StatisticsDayBean>>

    //打卡月统计
    @POST("api/Attendancestatistics/statisticsMonth")
    @FormUrlEncoded
    fun statisticsMonth(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<StatisticsMonthBean>>>

    //打卡月统计详情
    @POST("api/Attendancestatistics/statisticsMonthAllDetail")
    @FormUrlEncoded
    fun statisticsMonthAllDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<statisticsMonthAllDetailBean>>>

    //保存工作日历
    @POST("api/Companyattendance/calendarSet")
    @FormUrlEncoded
    fun saveClendarSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //工作日历
    @POST("api/Companyattendance/calendarSet")
    @FormUrlEncoded
    fun getCalendarSet1(@FieldMap map: HashMap<String, String>): Observable<HttpResult<CalendarSetBean>>

    //通过部门权限
    @POST("api/Companyattendance/departmentAuth")
    @FormUrlEncoded
    fun departmentAuthList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DepartmentAuthList>>

    //获取部门人员列表
    @POST("api/Companyattendance/departmentAuth")
    @FormUrlEncoded
    fun getDepartmentManageSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffListBean>>

    //新增部门权限
    @POST("api/Companyattendance/departmentAuth")
    @FormUrlEncoded
    fun addDepartmentManageSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffListBean>>

    //删除部门权限
    @POST("api/Companyattendance/departmentAuth")
    @FormUrlEncoded
    fun deleteDepartmentManageSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //保存通过部门
    @POST("api/Companyattendance/departmentAuth")
    @FormUrlEncoded
    fun saveDepartmentManageSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * The payload is typed Any, so the caller gets no typed bean and must inspect whatever
     * structure the converter produced before using it.
     */
    @POST("api/Companystaff/getStaffWorkTime")
    @FormUrlEncoded
    fun getStaffWorkTime(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Reads the booking settings. saveBook posts to the same path, so which action the server
     * performs depends only on the fields put into the map.
     */
    @POST("api/Companyattendance/bookSet")
    @FormUrlEncoded
    fun getBook(@FieldMap map: HashMap<String, String>): Observable<HttpResult<BookSet>>

    /**
     * Uses the same endpoint as getBook, but the payload is typed Any, so no settings bean comes
     * back to the caller.
     */
    @POST("api/Companyattendance/bookSet")
    @FormUrlEncoded
    fun saveBook(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Reads reminder settings from the endpoint that saveRremindSet also writes to. The map must
     * carry whatever fields make the server treat the call as a read.
     */
    @POST("api/Companyattendance/remindSet")
    @FormUrlEncoded
    fun getRremindSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<RemindSetBean>>

    //保存打卡提醒设置
    @POST("api/Companyattendance/remindSet")
    @FormUrlEncoded
    fun saveRremindSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取排班设置
    @POST("api/Companyattendance/timeSet")
    @FormUrlEncoded
    fun getTimeSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<TimeSetBean>>

    //修改
    @POST("api/Companyattendance/timeSet")
    @FormUrlEncoded
    fun saveTimeSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>


    /**
     * Third method on the timeSet path, and it expects a list of TimeSetBean rather than one
     * object. The map's fields must lead the server to return an array, or the response will not
     * match this declared type.
     */
    @POST("api/Companyattendance/timeSet")
    @FormUrlEncoded
    fun listTimeSet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<TimeSetBean>>>

    /**
     * Schedule deletion has its own timeDel path instead of sharing timeSet with the get and save
     * calls, and its payload is untyped Any.
     */
    @POST("api/Companyattendance/timeDel")
    @FormUrlEncoded
    fun timeDel(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取打卡地址
    @POST("api/Companyattendance/addressSet")
    @FormUrlEncoded
    fun getAddress(@FieldMap map: HashMap<String, String>): Observable<HttpResult<AddressBean>>

    //保存打卡地址
    @POST("api/Companyattendance/addressSet")
    @FormUrlEncoded
    fun saveAddress(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //删除范围
    @POST("api/Companyattendance/addressDel")
    @FormUrlEncoded
    fun delAaddress(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //地址列表
    @POST("api/Companyattendance/addressSet")
    @FormUrlEncoded
    fun listAddress(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<AddressBean>>>

    //保存部门设置
    @POST("api/Companyattendance/departmentManageSet")
    @FormUrlEncoded
    fun saveDepartment(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取部门设置
    @POST("api/Companyattendance/departmentManageSet")
    @FormUrlEncoded
    fun getDepartment(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DepartmentData>>

    //部门列表
    @POST("api/Companyattendance/departmentManageList")
    @FormUrlEncoded
    fun listDepartment(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DepartmentBean>>

    //删除部门
    @POST("api/Companyattendance/departmentManageSet")
    @FormUrlEncoded
    fun delADepartment(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取员工信息
    @POST("/api/Companystaff/staffSave")
    @FormUrlEncoded
    fun staffGet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffSaveBean>>

    //保存员工
    @POST("/api/Companystaff/staffSave")
    @FormUrlEncoded
    fun staffSave(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //新增员工
    @POST("/api/Companystaff/staffSave")
    @FormUrlEncoded
    fun staffAdd(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffSaveBean>>

    //删除用户
    @POST("api/Companystaff/staffDelAll")
    @FormUrlEncoded
    fun staffDelAll(@Field("ids") ids: Array<String>): Observable<HttpResult<Any>>

    //获取员工列表
    @POST("/api/Companystaff/staffPageList")
    @FormUrlEncoded
    fun getStaffPageList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffPageList>>


    //删除用户
    @POST("/api/Companystaff/staffDel")
    @FormUrlEncoded
    fun staffDel(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>


}
