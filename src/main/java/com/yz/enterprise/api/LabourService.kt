/*
 * Declares a Retrofit API for the labour module: demand postings, contract bidding, favourites,
 * applications, evaluations and a notification send. Most methods are form-encoded POSTs that take
 * a caller-built HashMap and return an RxJava Observable of HttpResult with a typed or untyped
 * payload. Two calls instead take a single Int bound to the form field "id" and use paths without
 * a leading slash. Nothing is sent until the returned Observable is subscribed.
 */
package com.yz.enterprise.api

import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.ApplyDemandBean
import com.yz.labour.bean.ContractListBean
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.bean.DemandApplyBean
import com.yz.labour.bean.DemandBean
import com.yz.labour.bean.DemandPageListBean
import com.yz.labour.bean.EvaluateBean
import com.yz.labour.bean.JoinContractResp
import com.yz.labour.bean.LabourDetailsBean
import com.yz.labour.bean.MyCollectBean
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths starting with "/" replace any path part of the Retrofit base URL, while the two
 * "api/Workcontract" paths are appended to it. The two styles therefore reach the same location
 * only when the base URL has no path segment.
 */
interface LabourService {

    /**
     * This applyDemand posts to the Companycontract group and returns ApplyDemandBean, whereas
     * applyForJoinOrder below hits Workcontract's applyDemand with only an id and gets no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/applyDemand")
    fun applyDemand(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ApplyDemandBean>>

    /**
     * 竞价
     */
    @FormUrlEncoded
    @POST("api/Workcontract/applyDemand")
    fun applyForJoinOrder(@Field("id") order_id:Int): Observable<HttpResult<Any>>

    /**
     * 收藏项目合同
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/collectContract")
    fun collectContract(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 获取 收藏项目合同 列表
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/collectContractList")
    fun collectContractList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<MyCollectBean>>

    /**
     * 收藏零工
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/collectDemand")
    fun collectDemand(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 获取 收藏零工 列表
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/collectDemandList")
    fun collectDemandList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<MyCollectBean>>

    /**
     * 合同列表
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/contractList")
    fun contractList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ContractListBean>>

    /**
     * 删除需求详情
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/deleteDemand")
    fun deleteDemand(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 工作通知
     */
    @FormUrlEncoded
    @POST("/api/index/send")
    fun send(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 评价
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/evaluateDemand")
    fun evaluateDemand(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 需求管理
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/demandPageList")
    fun demandPageList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DemandPageListBean>>

    /**
     * 刷新需求和我的需求
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/refreshDemand")
    fun refreshDemand(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * applyDelete, like most calls here, is typed HttpResult<Any>, so no response model is parsed
     * for it.
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/applyDelete")
    fun applyDelete(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 需求详情
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/getDemand")
    fun getDemand(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DemandBean>>

    /**
     * 获取合同详情
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/getContract")
    fun getContract(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ContractorDetailBean>>

    /**
     * 审核报名
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/getDemandApply")
    fun getDemandApply(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DemandApplyBean>>

    /**
     * 查询评价
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/getEvaluate")
    fun getEvaluate(@FieldMap map: HashMap<String, String>): Observable<HttpResult<EvaluateBean>>


    /**
     * 投标校验合同
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/joinContract")
    fun joinContract(@FieldMap map: HashMap<String, String>): Observable<HttpResult<JoinContractResp>>

    /**
     * 我的需求
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/myDemandApply")
    fun myDemandApply(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DemandPageListBean>>

    /**
     * The Int parameter is converted to its decimal text and sent as the single form field "id";
     * for example, order_id 42 becomes id=42, and the name order_id itself never reaches the
     * server.
     */
    @FormUrlEncoded
    @POST("api/Workcontract/getDemand")
    fun getLabourDetails(@Field("id") order_id:Int): Observable<HttpResult<LabourDetailsBean>>

    /**
     * 报名需求和招标合同审核
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/handleApply")
    fun handleApply(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 发布需求和招标合同
     */
    @FormUrlEncoded
    @POST("/api/Companycontract/handleDemand")
    fun handleDemand(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

}
