/*
 * Declares the Retrofit contract for the enterprise side of the app's HTTP backend. Each method
 * maps one endpoint path to an RxJava Observable of an HttpResult wrapper around the decoded
 * payload. Retrofit builds the implementation at runtime. Nothing is sent until the Observable is
 * subscribed, and each new subscription issues a fresh request, so subscribing twice posts twice.
 * Most methods post a form body built from a HashMap the caller fills, so the field names each
 * endpoint expects are chosen at the call sites, not here. The interface keeps no state between
 * calls; logout and getJobList pass the token as an explicit field, while map-based calls carry
 * whatever the caller supplies.
 */
package com.yz.enterprise.api

import com.yz.attend.bean.StaffResp
import com.yz.baselib.api.ActivityBean
import com.yz.baselib.api.ScoreSourceBean
import com.yz.baselib.mvp.HttpPageResult
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.ActivityDetailsBean
import com.yz.enterprise.bean.BeginVerifyBean
import com.yz.enterprise.bean.CityThemeBean
import com.yz.enterprise.bean.CollectBean
import com.yz.enterprise.bean.CompanyData
import com.yz.enterprise.bean.CompanyMsgBean
import com.yz.enterprise.bean.CompanyMsgDetail
import com.yz.enterprise.bean.ContractDetailBean
import com.yz.enterprise.bean.ContractListBean
import com.yz.enterprise.bean.DefaultData
import com.yz.enterprise.bean.DkData
import com.yz.enterprise.bean.EmployeeOnBoardingListBean
import com.yz.enterprise.bean.EmployeeResignationListBean
import com.yz.enterprise.bean.ExplaBean
import com.yz.enterprise.bean.GetIsPushBean
import com.yz.enterprise.bean.GetinfomsgBean
import com.yz.enterprise.bean.GoodsData
import com.yz.enterprise.bean.HrBannerBean
import com.yz.enterprise.bean.IndexTool
import com.yz.enterprise.bean.InsuranceReceiptBean
import com.yz.enterprise.bean.InterviewBaan
import com.yz.enterprise.bean.IsPayBean
import com.yz.enterprise.bean.LabourMessageDetailBean
import com.yz.enterprise.bean.NotificationBean
import com.yz.enterprise.bean.OrderDetailBean
import com.yz.enterprise.bean.OrderListBean
import com.yz.enterprise.bean.OrderTypeBean
import com.yz.enterprise.bean.RechargeDetailBean
import com.yz.enterprise.bean.RechargeListBean
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.bean.ResetPasswordBean
import com.yz.enterprise.bean.ResumeDetailBean
import com.yz.enterprise.bean.SafeFrozenBean
import com.yz.enterprise.bean.ShopBannerBean
import com.yz.enterprise.bean.ShopBean
import com.yz.enterprise.bean.ShopDetailsBean
import com.yz.enterprise.bean.ShopEarningsBean
import com.yz.enterprise.bean.ShopEarningsTopBean
import com.yz.enterprise.bean.ShopFansBean
import com.yz.enterprise.bean.ShopGoodsBean
import com.yz.enterprise.bean.ShopGoodsTypeBean
import com.yz.enterprise.bean.ShopOrderBean
import com.yz.enterprise.bean.ShopPromoteBean
import com.yz.enterprise.bean.ShopPromoteOrderBean
import com.yz.enterprise.bean.ShopRangeMainBean
import com.yz.enterprise.bean.ShopUserInvitationBannerBean
import com.yz.enterprise.bean.SignHelpBean
import com.yz.enterprise.bean.SignHelpDetail
import com.yz.enterprise.bean.SignIndexBean
import com.yz.enterprise.bean.SignPriceListBean
import com.yz.enterprise.bean.SignSearchBean
import com.yz.enterprise.bean.SignSetpOneBean
import com.yz.enterprise.bean.SignSetpThreeBean
import com.yz.enterprise.bean.SignSetpTwoBean
import com.yz.enterprise.bean.StaffPageList
import com.yz.enterprise.bean.StaffSaveBean
import com.yz.enterprise.bean.TalentsBean
import com.yz.enterprise.bean.TemplateListBean
import com.yz.enterprise.bean.UploadTemplateBean
import com.yz.enterprise.bean.VideoUp
import com.yz.enterprise.bean.WithdrawBalanceBean
import com.yz.enterprise.bean.WithdrawBean
import com.yz.enterprise.bean.WithdrawBindDetailsBean
import com.yz.enterprise.bean.WithdrawRecordBean
import com.yz.enterprise.bean.WithdrawResultBean
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface EnterpriseService {

    //企业注册
    @FormUrlEncoded
    @POST("/api/reghr/postReg")
    fun register(@FieldMap map: HashMap<String, String>): Observable<HttpResult<String>>

    //企业登录
    @FormUrlEncoded
    @POST("/api/reghr/postLogin")
    fun login(@FieldMap map: HashMap<String, String>): Observable<HttpResult<String>>

    /**
     * Posts to the same postLogin path as login, with the same map-to-form shape and String
     * payload, so the server receives an ordinary login request. Anything that sets this call
     * apart from login has to come from the fields the caller puts into the map. Changing either
     * path changes only that one method, since Retrofit reads each annotation separately.
     */
    @FormUrlEncoded
    @POST("/api/reghr/postLogin")
    fun getUserInfo(@FieldMap map: HashMap<String, String>): Observable<HttpResult<String>>

    /**
     * Unlike most calls here, the token and its tokentype are passed as two named form fields
     * rather than a map, so both names are fixed by this declaration. From Kotlin code neither can
     * be null, because both are non-null String parameters. The payload is typed Any, so nothing
     * is decoded into a model, and callers can act only on the HttpResult wrapper itself.
     */
    @FormUrlEncoded
    @POST("/api/reghr/logout")
    fun logout(@Field("token") token: String, @Field("tokentype") tokentype: String): Observable<HttpResult<Any>>

    //忘记密码
    @FormUrlEncoded
    @POST("/api/reghr/forget_pwd_hr")
    fun forgotPassword(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ResetPasswordBean>>

    //获取验证码
    @FormUrlEncoded
    @POST("api/hr/get_mobile_code")
    fun get_mobile_code(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>


    //设置公司资料
    @FormUrlEncoded
    @POST("/api/hr/set_company")
    fun setCompany(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //申请劳工企业认证
    @FormUrlEncoded
    @POST("/api/hr/authentication")
    fun hr_authentication(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //修改密码
    @FormUrlEncoded
    @POST("/api/hr/pwd")
    fun updagePwd(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取个人资料
    @POST("/api/hr/company")
    fun company(): Observable<HttpResult<CompanyData>>

    //获取简历
    @FormUrlEncoded
    @POST("/api/hr/worker")
    fun hr_worker(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ResumeDetailBean>>

    //邀请面试
    @FormUrlEncoded
    @POST("/api/apply/invite_interviews")
    fun invite_interviews(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //人才简历投递
    @FormUrlEncoded
    @POST("/api/apply/resume")
    fun apply_resume(@FieldMap map: HashMap<String, String>): Observable<HttpResult<InterviewBaan>>

    //获取人才库列表
    @FormUrlEncoded
    @POST("/api/apply/library")
    fun getTalentsList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<TalentsBean>>

    //查看是否支付
    @FormUrlEncoded
    @POST("/api/apply/is_pay")
    fun is_pay(@FieldMap map: HashMap<String, String>): Observable<HttpResult<IsPayBean>>

    //是否支付下载简历
    @FormUrlEncoded
    @POST("/api/apply/down_resume")
    fun down_resume(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DefaultData>>

    //人才库入库
    @FormUrlEncoded
    @POST("/api/apply/library_add")
    fun library_add(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取入库列表
    @FormUrlEncoded
    @POST("/api/apply/collect")
    fun getInBoxList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<CollectBean>>

    //是否发布过招聘
    @POST("/api/hr/is_job")
    fun whetherIssueJob(): Observable<HttpResult<Any>>

    //入库简历已读
    @FormUrlEncoded
    @POST("/api/apply/resume_stat")
    fun resume_stat(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //入库后已读
    @FormUrlEncoded
    @POST("/api/apply/collect_stat")
    fun collect_stat(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //修改手机号码
    @FormUrlEncoded
    @POST("/api/hr/edit_mobile")
    fun edit_mobile(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取公告列表
    @FormUrlEncoded
    @POST("/api/hrnews/getlists")
    fun getlists(@FieldMap map: HashMap<String, String>): Observable<HttpResult<HttpPageResult<NotificationBean>>>

    //获取公告详情
    @FormUrlEncoded
    @POST("/api/hrnews/newsOne")
    fun newsOne(@FieldMap map: HashMap<String, String>): Observable<HttpResult<List<NotificationBean>>>

    //修改主页图片
    @FormUrlEncoded
    @POST("/api/hr/video_up")
    fun video_up(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //设置新消息通知
    @FormUrlEncoded
    @POST("/api/hrnews/set_news")
    fun setNews(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //是否认证视频
    @FormUrlEncoded
    @POST("/api/hr/is_video_up")
    fun is_video_up(@FieldMap map: HashMap<String, String>): Observable<HttpResult<VideoUp>>

    //设置推送别名
    @GET
    fun myAlias(
        @Url url: String,
        @Query("registration_id") registration_id: String,
        @Query("aliases") aliases: String
    ): Observable<HttpResult<Any>>

    //首页获取招聘列表
    @FormUrlEncoded
    @POST("/api/job/mylist")
    fun getJobList(@Field("search") search: String,
                   @Field("token") token: String,
                   @Field("page") page: Int,
                   @Field("emptytype") emptytype: String = "1"): Observable<HttpResult<RecommendJobBean.JobList>>


    //获取单个招聘
    @FormUrlEncoded
    @POST("/api/job/publish")
    fun getPublish(@Field("id") id: Int): Observable<HttpResult<RecommendJobBean.JobPublish>>


    //更改在线状态
    @FormUrlEncoded
    @POST("/api/job/set_stat")
    fun set_stat(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //修改招聘信息
    @FormUrlEncoded
    @POST("/api/job/set_state")
    fun set_state(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //置顶招聘信息
    @FormUrlEncoded
    @POST("/api/job/update_job_time")
    fun refresh_job(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //删除招聘信息
    @FormUrlEncoded
    @POST("/api/job/del_job")
    fun del_job(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取劳务员列表
    @FormUrlEncoded
    @POST("/api/hr/search")
    fun getHrSerch(@FieldMap map: HashMap<String, String>): Observable<HttpResult<RecommendJobBean.HrSerch>>

    //申请电子签约认证
    @FormUrlEncoded
    @POST("/api/hr/authentication_wts")
    fun postApplyOfBailmentAuthentication(@Field("img") img: String): Observable<HttpResult<Any>>

    //申请电子签约企业认证
    @FormUrlEncoded
    @POST("/api/hr/authentication_new")
    fun postApplyOfEnterpriseAuthentication(@Field("img") img: String): Observable<HttpResult<Any>>

    /**
     * Posts the caller's map to job/postAddPublish, in the same job path family as getJobList,
     * getPublish, set_state, refresh_job and del_job. The Any payload means the call returns no
     * record, so a caller that needs the stored entry must read it back with another call.
     * Retrofit does not allow a null key or value in a field map, so every entry must hold a
     * non-null string.
     */
    @FormUrlEncoded
    @POST("/api/job/postAddPublish")
    fun postAddPublish(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Sends the caller's map to fadadacompany/delSign. That path group also serves signSearch,
     * isSign, getBeginVerify, the template and contract lists, and the signSetp steps. The
     * response carries no typed data, so a screen that shows sign records has to request them
     * again with another call to reflect the deletion.
     */
    @FormUrlEncoded
    @POST("/api/fadadacompany/delSign")
    fun delSign(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //提交签约记录
    @FormUrlEncoded
    @POST("/api/fadadacompany/signSearch")
    fun signSearch(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignSearchBean>>

    //劳工端强制接单
    @FormUrlEncoded
    @POST("/api/fadadacompany/isSign")
    fun isSign(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取工地公告列表
    @FormUrlEncoded
    @POST("/api/Insure_Msg/companymsglist")
    fun getCompanyMsg(@FieldMap map: HashMap<String, String>): Observable<HttpResult<CompanyMsgBean>>

    /**
     * Reads from the Insure_Msg group alongside getCompanyMsg, deleteMsg and getCompanyMsgDetail.
     * It decodes into its own GetinfomsgBean rather than the list or detail models those calls
     * use. As with the other map-based methods, the request fields are set entirely by the caller,
     * so an empty map posts a form with no fields.
     */
    @FormUrlEncoded
    @POST("/api/Insure_Msg/getinfomsg")
    fun getinfomsg(@FieldMap map: HashMap<String, String>): Observable<HttpResult<GetinfomsgBean>>

    //消息页面删除通知
    @FormUrlEncoded
    @POST("/api/Insure_Msg/msgdelete")
    fun deleteMsg(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取工地公告详情
    @FormUrlEncoded
    @POST("/api/Insure_Msg/msgdet")
    fun getCompanyMsgDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<CompanyMsgDetail>>


    //获取劳务端合同编号
    @FormUrlEncoded
    @POST("/api/fadadacompany/beginVerify")
    fun getBeginVerify(@FieldMap map: HashMap<String, String>): Observable<HttpResult<BeginVerifyBean>>


    //获取电子合同义务说明
    @FormUrlEncoded
    @POST("/api/index/explain")
    fun getExplain(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ExplaBean>>

    //获取首页轮播图
    @POST("/api/index/cityTheme")
    fun cityTheme(): Observable<HttpResult<CityThemeBean>>

    /**
     * Decodes into the same CompanyMsgBean type as getCompanyMsg, even though it reads the
     * Demandhrmsg group, so one model serves both lists. The two calls differ only in path and in
     * the fields the caller sends. The path segment getDenandList is sent exactly as written, so
     * renaming it here changes the request URL, not just the method.
     */
    @FormUrlEncoded
    @POST("/api/Demandhrmsg/getDenandList")
    fun getDenandList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<CompanyMsgBean>>

    /**
     * Reads from the same Demandhrmsg group as getDenandList but decodes into
     * LabourMessageDetailBean, not the CompanyMsgDetail that getCompanyMsgDetail uses. The list
     * rows of the two groups therefore share a model while their detail payloads do not. The path
     * segment getDenadndMsgDet is sent verbatim.
     */
    @FormUrlEncoded
    @POST("/api/Demandhrmsg/getDenadndMsgDet")
    fun getDenadndMsgDet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<LabourMessageDetailBean>>

    //首页第三个特色服务
    @POST("/api/job/goods")
    fun goods(): Observable<HttpResult<LinkedList<GoodsData>>>

     /**
      * Posts to job/goods_add, in the same goods path family as goods and goods_del. goods takes
      * no parameters and goes out as a bare POST, while goods_add and goods_del carry form fields
      * from the map the caller names hashMap. Neither write returns data, so the LinkedList that
      * goods returns must be requested again to show the change.
      */
     @FormUrlEncoded
    @POST("/api/job/goods_add")
    fun goods_add(@FieldMap hashMap: HashMap<String,String>):Observable<HttpResult<Any>>

    //删除特色服务
    @FormUrlEncoded
    @POST("/api/job/goods_del")
    fun goods_del(@FieldMap hashMap: HashMap<String,String>):Observable<HttpResult<Any>>

    //    获取首页配置
    @FormUrlEncoded
    @POST("/api/index/getMobileIndex")
    fun getMobileIndex(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<IndexTool>>>

    /**
     * Reads the Order group's list into a single OrderListBean. It does not use the shared
     * HttpPageResult wrapper that getlists, getShopFans and the staff page lists use, so any
     * paging depends on fields inside OrderListBean and on page values the caller puts into the
     * map.
     */
    @FormUrlEncoded
    @POST("/api/Order/order")
    fun getOrderList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<OrderListBean>>


    /**
     * Fetches one order from Order/getordersdet into OrderDetailBean. No parameter here names the
     * order; which record comes back depends only on the identifying field the caller places in
     * the map, so a missing key reaches the server as an absent form field rather than a
     * client-side error.
     */
    @FormUrlEncoded
    @POST("/api/Order/getordersdet")
    fun getOrderDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<OrderDetailBean>>


    /**
     * Reads recharge records from the Order group into RechargeListBean. Like getOrderList, it
     * returns its own list bean instead of HttpPageResult. It sits beside getrechargedet, which
     * reads a single recharge record into a separate detail model.
     */
    @FormUrlEncoded
    @POST("/api/Order/getrechargelist")
    fun getrechargeList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<RechargeListBean>>


    /**
     * Reads one recharge record into RechargeDetailBean from Order/getrechargedet. The method name
     * keeps that lowercase path segment as written. The record is chosen only by the fields the
     * caller supplies in the map.
     */
    @FormUrlEncoded
    @POST("/api/Order/getrechargedet")
    fun getrechargedet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<RechargeDetailBean>>

    /**
     * Returns the order types as a bare ArrayList inside HttpResult, with no page wrapper. The
     * whole set therefore arrives in one response, and there is no page field to advance. It still
     * requires form fields from the caller's map, unlike parameterless calls such as dk.
     */
    @FormUrlEncoded
    @POST("/api/Order/getordertype")
    fun getOrderType(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<OrderTypeBean>>>

    //人才库自定义伤害领取字段
    @POST("/api/index/dk")
    fun dk(): Observable<HttpResult<DkData>>

    //    获取保证金详情
    @FormUrlEncoded
    @POST("/api/safe_frozen/index")
    fun getSafeFrozen(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SafeFrozenBean>>

    /**
     * Posts to safe_frozen/cashDrawal, the same group whose state getSafeFrozen reads into
     * SafeFrozenBean. The Any payload returns no updated amounts. To show new figures after the
     * request, a screen must ask for them again, for example through getSafeFrozen.
     */
    @FormUrlEncoded
    @POST("/api/safe_frozen/cashDrawal")
    fun cashDrawal(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //电子签下列项二
    @FormUrlEncoded
    @POST("/api/fadadacompany/index")
    fun getSignIndex(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignIndexBean>>

    @POST("/api/Helpshop/shopOrderCount")
    fun getShop(): Observable<HttpResult<ShopBean>>

    // 接口提交文件
    @FormUrlEncoded
    @POST("/api/fadadacompany/uploadTemplate")
    fun uploadTemplate(@FieldMap map: HashMap<String, String>): Observable<HttpResult<UploadTemplateBean>>

    // 模板列表
    @FormUrlEncoded
    @POST("/api/fadadacompany/templateList")
    fun getTemplateList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<TemplateListBean>>

    // 合同列表
    @FormUrlEncoded
    @POST("/api/fadadacompany/contractList")
    fun getContractList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ContractListBean>>

    // 合同详情
    @FormUrlEncoded
    @POST("/api/fadadacompany/contractDetail")
    fun getContractDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ContractDetailBean>>

    // 电子签协助列表
    @FormUrlEncoded
    @POST("/api/fadadacompany/signHelp")
    fun getSignHelp(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignHelpBean>>

    // 协助说明
    @FormUrlEncoded
    @POST("/api/fadadacompany/SignHelpDetail")
    fun getSignHelpDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignHelpDetail>>

    // 电子签价格列表
    @FormUrlEncoded
    @POST("/api/fadadacompany/signPriceList")
    fun getSignPriceList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignPriceListBean>>

    // 修改电子签价格
    @FormUrlEncoded
    @POST("/api/fadadacompany/signSetpFive")
    fun getSignSetpFive(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    // 生成合同第一步
    @FormUrlEncoded
    @POST("/api/fadadacompany/signSetpOne")
    fun getSignSetpOne(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignSetpOneBean>>

    // 生成合同第三步
    @FormUrlEncoded
    @POST("/api/fadadacompany/signSetpThree")
    fun getSignSetpThree(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignSetpThreeBean>>

    // 生成合同第二步
    @FormUrlEncoded
    @POST("/api/fadadacompany/signSetpTwo")
    fun getSignSetpTwo(@FieldMap map: HashMap<String, String>): Observable<HttpResult<SignSetpTwoBean>>



    //店铺 - 提交店铺
    @FormUrlEncoded
    @POST("/api/Helpshop/addShop")
    fun addShop(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //店铺 - 获取店铺详情
    @FormUrlEncoded
    @POST("/api/Helpshop/shopDetails")
    fun shopDetails(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ShopDetailsBean>>

    //店铺 - 业绩 - 总览
    @POST("/api/Helpshop/shopHrCount")
    fun getShopEarningsTop(): Observable<HttpResult<ShopEarningsTopBean>>

    //店铺 - 业绩 - 明细
    @FormUrlEncoded
    @POST("/api/Helpshop/shopOrderDetails")
    fun getShopEarningsList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ShopEarningsBean>>

    //店铺 - 粉丝列表
    @FormUrlEncoded
    @POST("/api/Helpshop/getFansList")
    fun getShopFans(@FieldMap map: HashMap<String, String>): Observable<HttpResult<HttpPageResult<ShopFansBean>>>

    //店铺 - 激励设置 - 推荐人数金额明细
    @FormUrlEncoded
    @POST("/api/Helpshop/getTypeShop")
    fun getShopRange(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ShopRangeMainBean>>

    //店铺 - 订单列表
    @FormUrlEncoded
    @POST("/api/Helpshop/shopOrderDetails")
    fun getShopOrderList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ShopOrderBean>>

    //店铺 - 推广首页
    @FormUrlEncoded
    @POST("/api/Helpshop/getRecommendList")
    fun getShopPromoteList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ShopPromoteBean>>

    //店铺 - 推广订单列表
    @FormUrlEncoded
    @POST("/api/Helpshop/getRecommendDateList")
    fun getShopPromoteOrderList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ShopPromoteOrderBean>>


    //用户推广邀请二维码
    @POST("/api/Helpshop/getCodeUrl")
    fun getShopUserInvitationBannerList(): Observable<HttpResult<ArrayList<ShopUserInvitationBannerBean>>>

    //店铺 - 提示横幅list
    @POST("/api/Helpshop/getBannerList")
    fun getShopBannerList(): Observable<HttpResult<List<ShopBannerBean>>>

    //商品 - 获取分类列表
    //店铺 - 面试安排 - 更多 - 分组 - 列表
    @POST("/api/Helpshop/GoodsTypeList")
    fun goodsTypeList(): Observable<HttpResult<HttpPageResult<ShopGoodsTypeBean>>>

    //商品 - 获取分类-下拉列表
    @POST("/api/Helpshop/getGoodsTypeAll")
    fun getGoodsTypeAll(): Observable<HttpResult<List<ShopGoodsTypeBean>>>

    //商品 - 获取简单详情
    //店铺 - 面试安排 - 更多 - 分组 - 唯一(就是一个简单的详情)
    @FormUrlEncoded
    @POST("/api/Helpshop/goodsTypeDetails")
    fun goodsTypeDetails(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ShopGoodsTypeBean>>

    //商品 - 删除分类
    @FormUrlEncoded
    @POST("/api/Helpshop/goodsTypeDelete")
    fun goodsTypeDelete(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //商品 - 提交修改 - 单个分类
    //店铺 - 面试安排 - 更多 - 添加分组 - 添加
    @FormUrlEncoded
    @POST("/api/Helpshop/addGoodsType")
    fun addGoodsType(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //商品 - 商品列表
    //店铺 - 面试安排 - 列表
    @FormUrlEncoded
    @POST("/api/Helpshop/shopGoodsList")
    fun shopGoodsList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<HttpPageResult<ShopGoodsBean>>>

    //商品 - 商品删除
    @FormUrlEncoded
    @POST("/api/Helpshop/shopGoodsDelete")
    fun shopGoodsDelete(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //商品 - 提交修改 - 单个商品
    //店铺 - 面试安排 - 发布安排
    @FormUrlEncoded
    @POST("/api/Helpshop/addShopGoods")
    fun addShopGoods(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //提交意向店铺
    @POST("/api/Helpshop/shopHr")
    fun shopHr(): Observable<HttpResult<Any>>

    //员工 - 员工列表
    @FormUrlEncoded
    @POST("/api/Kqstaff/staffList")
    fun getStaffPageList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffResp>>

    //员工 - 删除员工
    @FormUrlEncoded
    @POST("/api/Kqstaff/staffDel")
    fun staffDel(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //员工 - 员工入职
    @FormUrlEncoded
    @POST("/api/Helpshop/inductionListPage")
    fun getEmployeeOnBoardingList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<HttpPageResult<EmployeeOnBoardingListBean>>>

    //员工 - 员工离职
    @FormUrlEncoded
    @POST("/api/Helpshop/quitListPage")
    fun getEmployeeResignationList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<HttpPageResult<EmployeeResignationListBean>>>

    //员工 - 员工列表
    @FormUrlEncoded
    @POST("/api/Companystaff/staffPageList")
    fun getStaffPageListOld(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffPageList>>

    //提现绑定 - 获取绑定信息
    @POST("/api/Helpshop/withdrawalBindingGet")
    fun withdraw(): Observable<HttpResult<WithdrawBean>>

    //员工 - 表单提交
    @FormUrlEncoded
    @POST("/api/Companystaff/staffSave")
    fun staffSave(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //员工 - 编辑-获取信息
    @FormUrlEncoded
    @POST("/api/Companystaff/staffSave")
    fun staffGet(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffSaveBean>>

    //员工 - 批量删除
    @FormUrlEncoded
    @POST("api/Companystaff/staffDelAll")
    fun staffDelAll(@Field("ids") ids: Array<String>): Observable<HttpResult<Any>>

    //推荐 - 设置是否接收推荐人员
    @FormUrlEncoded
    @POST("/api/Companystaff/updatePush")
    fun updatePush(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //员工 - 添加员工
    @FormUrlEncoded
    @POST("/api/Companystaff/staffSave")
    fun staffAdd(@FieldMap map: HashMap<String, String>): Observable<HttpResult<StaffSaveBean>>

    //推荐 - 是否已经设置接收推荐
    @FormUrlEncoded
    @POST("/api/Companystaff/getIsPush")
    fun getIsPushy(@FieldMap map: HashMap<String, String>): Observable<HttpResult<GetIsPushBean>>

    //提现绑定 - 获取信息
    @POST("/api/Helpshop/shopMy")
    fun withdrawBalance(): Observable<HttpResult<WithdrawBalanceBean>>

    //提现绑定
    @FormUrlEncoded
    @POST("/api/Helpshop/bindingWithdrawal")
    fun withdrawBind(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //提现绑定 - 信息回显
    @POST("/api/Helpshop/withdrawalBindingDetails")
    fun withdrawBindDetails(): Observable<HttpResult<WithdrawBindDetailsBean>>

    //提现
    @FormUrlEncoded
    @POST("/api/Helpshop/postMoney")
    fun withdrawPostMoney(@FieldMap map: HashMap<String, String>): Observable<HttpResult<WithdrawResultBean>>

    //提现 - 日志
    @FormUrlEncoded
    @POST("/api/Helpshop/withdrawalLog")
    fun withdrawRecordList(@FieldMap map: HashMap<String, String>): Observable<HttpResult<HttpPageResult<WithdrawRecordBean>>>

    //推广动作
    @FormUrlEncoded
    @POST("/api/Helpshop/postRecommendMoney")
    fun withdrawPostMoneyPromote(@FieldMap map: HashMap<String, String>): Observable<HttpResult<WithdrawResultBean>>

    //积分来源列表
    @FormUrlEncoded
    @POST("/api/Signhrlog/indexList")
    fun getScoreSource(@FieldMap map: HashMap<String, String>): Observable<HttpResult<HttpPageResult<ScoreSourceBean>>>


    //员工离职或者工人离职
    @FormUrlEncoded
    @POST("/api/Companystaff/changeCompanyServer")
    fun changeCompanyServer(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //活动信息
    @FormUrlEncoded
    @POST("/api/index/activity")
    fun getActivityBean(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ActivityBean>>

    //提交注销
    @FormUrlEncoded
    @POST("/api/user/cancel")
    fun accountCancel(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取足迹，记录
    @FormUrlEncoded
    @POST("/api/Kqstaff/footHistory")
    fun footHistory(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //活动详情
    @FormUrlEncoded
    @POST("/api/index/activity_details")
    fun getActivityDetail(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ActivityDetailsBean>>

   //发送offer给工人
    @FormUrlEncoded
    @POST("/api/apply/launchOffer")
    fun sendOffer(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

   //邀请工人面试详情
    @FormUrlEncoded
    @POST("/api/apply/tj_invite_interviews")
    fun tj_invite_interviews(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //获取工人简历详情
    @FormUrlEncoded
    @POST("/api/apply/tj_down_resume")
    fun tj_down_resume(@FieldMap map: HashMap<String, String>): Observable<HttpResult<DefaultData>>

    //扫码登录 - 保存token
    @FormUrlEncoded
    @POST("/api/Scanlogin/saveToken")
    fun saveToken(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    //首页轮播图
    @FormUrlEncoded
    @POST("/api/index/hr_banner")
    fun getHrBanner(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<HrBannerBean>>>

    //劳工主体备案对外开放
    @FormUrlEncoded
    @POST("/api/Insurance/getreturnorder")
    fun getReturnorder(@FieldMap map: HashMap<String, String>): Observable<HttpResult<InsuranceReceiptBean>>
}
