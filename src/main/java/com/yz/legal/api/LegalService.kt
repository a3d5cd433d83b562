/*
 * Declares the Retrofit endpoints for the lawyer module: visit records and their review requests,
 * the lawyer list, consultation types and submissions, power-of-attorney submission with its
 * follow-up recommendations, and home navigation. Each call returns an RxJava Observable of an
 * HttpResult wrapper, so the request runs only when subscribed. Form-encoded methods send their
 * Field or FieldMap values as the POST body.
 */
package com.yz.legal.api

import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths beginning with a slash resolve against the host root of the base URL, while the navigation
 * GET path has none and so resolves against the base URL's own path. The two POSTs without
 * FormUrlEncoded send no form fields, and FieldMap callers must supply every key the server
 * expects, since no names are checked here.
 */
interface LegalService {

    /**
     * 获取律师遇访记录
     */
    @POST("/api/Lawyer/questuonList")
    @FormUrlEncoded
    fun getVisitRecordListBean(
        @Field("page") page: Int
    ): Observable<HttpResult<VisitRecordListBean>>

    /**
     * 获取律师遇访记录 - 详细信息
     */
    @POST("/api/Lawyer/lawyerdetails")
    @FormUrlEncoded
    fun getVisitRecordDetailsBean(@Field("id") id: Int): Observable<HttpResult<VisitRecordDetailsBean>>

    /**
     * 申请律师遇访记录请求审查
     */
    @POST("/api/Lawyer/questioning")
    @FormUrlEncoded
    fun postVisitRecordDetailsExamineMinutely(
        @Field("id") id: Int,
        @Field("content") content: String
    ): Observable<HttpResult<Any>>

    /**
     * 获取律师列表
     */
    @POST("/api/lawyer/lawyerlist")
    @FormUrlEncoded
    fun getAttorneyListBean(@FieldMap map: HashMap<String, String>): Observable<HttpResult<AttorneyListBean>>

    /**
     * 获取律师咨询类型列表
     */
    @POST("/api/lawyer/lawyerquestion")
    fun getListLegalCounselTypeBean(): Observable<HttpResult<List<LegalCounselTypeBean>>>

    /**
     * 律师咨询提交
     */
    @POST("/api/lawyer/postQuestion")
    @FormUrlEncoded
    fun postLegalCounsel(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 更新律师遇访信息状态
     */
    @POST("/api/Lawyer/updatetype")
    @FormUrlEncoded
    fun updateVisitRecordStatus(@Field("id") id: Int): Observable<HttpResult<Any>>

    /**
     * 委托书提交
     */
    @POST("/api/lawyer/postContract")
    @FormUrlEncoded
    fun postWritRequest(@Field("content") content: String, @Field("mobile") mobile: String): Observable<HttpResult<Any>>

    /**
     * 委托书提交成功页面
     */
    @POST("/api/Lawyer/recommendmall")
    fun getListAgencyWritSuccess(): Observable<HttpResult<List<AgencyWritSuccessBean>>>

    /**
     * 获取首页内容
     */
    @GET("api/Lawyernavigation/getLawyerNavigations")
    fun getLawyerNavigations(): Observable<HttpResult<MutableList<LegalMainBean>>>

}
