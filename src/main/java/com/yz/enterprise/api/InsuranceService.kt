/*
 * Declares a Retrofit API for insurance, order, payment and staff-invitation calls. Every method
 * is a form-encoded POST whose HashMap entries become the request fields, and it returns an RxJava
 * Observable of HttpResult wrapping the payload type; the request is made only when a caller
 * subscribes. Paths start with "/", so each resolves against the host root of the base URL. They
 * span the Insurance, Order, fadadacompany and Companystaff groups.
 */
package com.yz.enterprise.api

import com.yz.baselib.mvp.HttpResult
import com.yz.insurance.bean.Cashier
import com.yz.insurance.bean.CompanyStaffListBean
import com.yz.insurance.bean.GetsafeorderResp
import com.yz.insurance.bean.SafeListBean
import com.yz.insurance.bean.SafehomeBean
import com.yz.insurance.bean.SignPriceBuyBean
import com.yz.insurance.bean.SubmitOrderResp
import com.yz.insurance.bean.addOrderBean
import com.yz.insurance.bean.getOrderListBean
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InsuranceService {

    @FormUrlEncoded
    @POST("/api/Insurance/safehome")
    fun safehome(@FieldMap map: HashMap<String, String>):Observable<HttpResult<ArrayList<SafehomeBean>>>

    /**
     * 购买保险
     */
    @FormUrlEncoded
    @POST("/api/Insurance/safeList")
    fun safeList(@FieldMap map: HashMap<String, String>):Observable<HttpResult<ArrayList<SafeListBean>>>


    /**
     * 判断是否可以投保以及可购保险
     */
    @FormUrlEncoded
    @POST("/api/Insurance/insuranceList")
    fun insuranceList(@FieldMap map: HashMap<String, String>):Observable<HttpResult<ArrayList<String>>>

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("/api/Insurance/addOrder")
    fun addOrder(@FieldMap map: HashMap<String, String>):Observable<HttpResult<addOrderBean>>

    /**
     * Endpoints typed HttpResult<Any> map the payload to no model, so callers get no typed data
     * back from them.
     */
    @FormUrlEncoded
    @POST("/api/Insurance/addInsurance")
    fun addInsurance(@FieldMap map: HashMap<String, String>):Observable<HttpResult<Any>>

    /**
     * 企业添加安全员
     */
    @FormUrlEncoded
    @POST("/api/Insurance/companyStaff")
    fun companyStaff(@FieldMap map: HashMap<String, String>): Observable<HttpResult<CompanyStaffListBean>>

    /**
     * 购买历史
     */
    @FormUrlEncoded
    @POST("/api/Insurance/getOrderlist")
    fun getOrderlist(@FieldMap map: HashMap<String, String>): Observable<HttpResult<getOrderListBean>>


    /**
     * 获取员工列表
     */
    @FormUrlEncoded
    @POST("/api/Insurance/getstaffinvlist")
    fun getStaffPageList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<CompanyStaffListBean>>


    @FormUrlEncoded
    @POST("/api/Insurance/getStaffSafe")
    fun getStaffSafe(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("/api/Insurance/getsafeorder")
    fun getsafeorder(@FieldMap map: HashMap<String, String>): Observable<HttpResult<GetsafeorderResp>>


    @FormUrlEncoded
    @POST("/api/Insurance/isInsurance")
    fun isInsurance(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Unlike its neighbours, this call goes to the fadadacompany group rather than Insurance,
     * while still sharing this service's base URL.
     */
    @FormUrlEncoded
    @POST("/api/fadadacompany/signPriceBuy")
    fun signPriceBuy(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignPriceBuyBean>>

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("/api/Order/submitOrder")
    fun submitOrder(@FieldMap map: HashMap<String, String>):Observable<HttpResult<SubmitOrderResp>>

    /**
     * orderPay and cashier sit under the Order group alongside submitOrder. The fields sent are
     * whatever map the caller builds, since this interface fixes none of them.
     */
    @FormUrlEncoded
    @POST("/api/Order/orderPay")
    fun orderPay(@FieldMap map: HashMap<String, String>):Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("/api/Companystaff/sendInvitationMsg")
    fun sendInvitationMsg(@FieldMap map: HashMap<String, String>):Observable<HttpResult<Any>>
    /**
     * Returns the same CompanyStaffListBean as companyStaff and getStaffPageList, so the same
     * handling code can consume all three.
     */
    @FormUrlEncoded
    @POST("/api/Insurance/getreducesafestaff")
    fun getreducesafestaff(@FieldMap map: HashMap<String, String>):Observable<HttpResult<CompanyStaffListBean>>



    @FormUrlEncoded
    @POST("/api/Insurance/isusufruct")
    fun isusufruct(@FieldMap map: HashMap<String, String>):Observable<HttpResult<Any>>

    /**
     * 退保
     */
    @FormUrlEncoded
    @POST("/api/Insurance/postreducesafe")
    fun postreducesafe(@FieldMap map: HashMap<String, String>):Observable<HttpResult<Any>>
    /**
     * 收银台
     */
    @FormUrlEncoded
    @POST("/api/Order/cashier")
    fun cashier(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Cashier>>
}
