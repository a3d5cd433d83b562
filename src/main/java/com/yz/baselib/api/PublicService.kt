package com.yz.baselib.api

import com.yz.baselib.mvp.HttpResult
import com.yz.realmelibrary.bean.ConfigurationBean

import io.reactivex.Observable
import io.realm.RealmList

import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * 公共接口
 */
interface PublicService {

    /**
     * 升级更新列表
     * @param type 应用类型
     */
    @POST("/api/index/edition")
    @FormUrlEncoded
    fun updateApk(@Field("type") type: Int): Observable<HttpResult<ApkUpdateBean>>

    /**
     * 获取banner
     */

    @POST("/api/company/getBanner")
    @FormUrlEncoded
    fun getBanner(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<AllBannerBean>>>

    /**
     * 获取主题动画
     */
    @POST("/api/index/getThemeBanner")
    @FormUrlEncoded
    fun getThemeBanner(@FieldMap map: HashMap<String, String>): Observable<HttpResult<ArrayList<AllBannerBean>>>

    /**
     * 发送验证码
     */
    @POST("/api/index/send")
    @FormUrlEncoded
    fun sendVerification(@Field("type") type: String, @Field("phone") phone: String): Observable<HttpResult<Any>>

    /**
     * 发送 意见反馈
     */
    @POST("/api/index/feedback")
    @FormUrlEncoded
    fun postFeedback(@Field("type") type: Int, @Field("mobile") mobile: String, @Field("content") content: String): Observable<HttpResult<Any>>


    /**
     * 获取系统配置信息
     */
    @POST("/api/type/term_mobie")
    @FormUrlEncoded
    fun getConfigurationList(@Field("type") type: String = "all"): Observable<HttpResult<RealmList<ConfigurationBean>>>

    /**
     * 获取招聘列表
     */
    @POST("/api/index/hot_job")
    @FormUrlEncoded
    fun getHotJob(@Field("page") page: Int): Observable<HttpResult<RecruitmentBean>>

    /**
     * 获取招聘详情
     */
    @POST("/api/index/job")
    @FormUrlEncoded
    fun getJobDetails(@Field("id") id: Int): Observable<HttpResult<JobDetailsBean>>

    /**
     * 获取推荐职位列表
     */
    @POST("/api/index/tj_job")
    @FormUrlEncoded
    fun getJobRecommendList(@Field("category") categoryId: Int): Observable<HttpResult<List<RecruitmentChildBean>>>

    /**
     * 上传文件
     */
    @Multipart
    @POST("/api/index/upload_file")
    fun uploadFile(@PartMap map: HashMap<String, RequestBody>): Observable<HttpResult<UploadBean>>

    /**
     * 上传视频
     */
    @Multipart
    @POST("/api/index/upload_video")
    fun uploadingVideo(@PartMap map: HashMap<String, RequestBody>): Observable<HttpResult<UploadBean>>

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/index/upload_image")
    fun uploadingImage(@PartMap map: HashMap<String, RequestBody>): Observable<HttpResult<UploadBean>>

    /**
     * 搜索列表
     */
    @POST("/api/index/search")
    @FormUrlEncoded
    fun getSearchDutyOrCompany(@FieldMap map: HashMap<String, String?>): Observable<HttpResult<RecruitmentBean>>

    /**
     * 搜索热词列表
     */
    @POST("/api/index/search_hot")
    fun getSearchHotList(): Observable<HttpResult<List<String>>>

    /**
     * 获取banner
     */
    @POST("/api/index/banner")
    fun getBanner(): Observable<HttpResult<List<BannerBean>>>

    /**
     * 发布留言
     * @param content 留言内容
     */
    @POST("/api/news/evaluate")
    @FormUrlEncoded
    fun sendNewsEvaluate(@Field("id") id: Int, @Field("content") content: String): Observable<HttpResult<Any>>

    /**
     * 获取招聘信息资讯详情
     */
    @POST("/api/index/news_details ")
    @FormUrlEncoded
    fun getWorkplaceMessageDetailsBean(@Field("id") id: Int): Observable<HttpResult<WorkplaceMessageDetailsBean>>


    /**
     * 获取招聘信息资讯列表
     */
    @POST("/api/index/news")
    @FormUrlEncoded
    fun getWorkplaceMessageList(@Field("page") page: Int, @Field("type") type: Int): Observable<HttpResult<WorkplaceMessageBean>>

    /**
     * 获取招聘信息资讯推荐列表
     */
    @POST("/api/index/news_tj")
    fun getWorkplaceMessageRecommendList(): Observable<HttpResult<WorkplaceMessageBean>>

    /**
     * 获取省市新版 列表
     */
    @POST("/api/index/city_mobile_three")
    fun getProvincesList(): Observable<HttpResult<List<ProvinceBean>>>

    /**
     * 获取用户账户积分信息
     */
    @POST("/api/hr/hr")
    @FormUrlEncoded
    fun hr_hr(@Field("token") token: String): Observable<HttpResult<HrBean>>

    /**
     * 硬钱包充值
     */
    @POST("/api/hr/pay")
    @FormUrlEncoded
    fun hr_pay(@FieldMap map: HashMap<String, String?>): Observable<HttpResult<PayUrlBean>>

    /**
     * 查缺补缺时 选择具体的硬钱包
     */
    @FormUrlEncoded
    @POST("/api/hr/pay_commodity")
    fun getPayCommodity(@FieldMap map: HashMap<String, String?>): Observable<HttpResult<PayUrlBean>>

    /**
     * 订单状态查询
     */
    @FormUrlEncoded
    @POST("/api/hr/get_order")
    fun getInquireOrderStatus(@Field("id") id: String): Observable<HttpResult<InquireOrderBean>>

    /**
     * 获取法律咨询列表
     */
    @POST("/api/legal/index")
    @FormUrlEncoded
    fun getLegalConsultingList(@Field("page") page: Int, @Field("emptytype") emptyTYpe: Int = 1): Observable<HttpResult<LegalConsultingListBean>>

    /**
     * 发布法律咨询 问题
     */
    @POST("/api/legal/add")
    @FormUrlEncoded
    fun sendQuestion(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 就业信息留言
     */
    @POST("/api/index/news_evaluate_lists")
    @FormUrlEncoded
    fun getNewsEvaluateList(@Field("id") id: Int, @Field("page") page: Int): Observable<HttpResult<EvaluateBean>>

    /**
     * 设置资讯点赞
     */
    @POST("/api/news/set_agree")
    @FormUrlEncoded
    fun settingNewsAgree(@Field("id") id: Int, @Field("type") type: Int): Observable<HttpResult<Any>>

    /**
     * 发布  校园招聘留言
     */
    @POST("/api/school_news/evaluate")
    @FormUrlEncoded
    fun sendSchoolEvaluate(@Field("id") id: Int, @Field("content") content: String): Observable<HttpResult<Any>>

    /**
     * 设置  校园招聘 资讯点赞
     */
    @POST("/api/school_news/set_agree")
    @FormUrlEncoded
    fun settingSchoolAgree(@Field("id") id: Int, @Field("type") type: Int): Observable<HttpResult<Any>>

    /**
     * 获取校园招聘留言
     */
    @POST("/api/index/school_evaluate_lists ")
    @FormUrlEncoded
    fun getSchoolEvaluateList(@Field("id") id: Int, @Field("page") page: Int): Observable<HttpResult<EvaluateBean>>

    /**
     * 获取校园招聘列表
     */
    @POST("/api/index/school_news")
    fun getCampusRecruitingList(): Observable<HttpResult<CampusRecruitingBean>>

    /**
     * 获取校园招聘详情
     */
    @POST("/api/index/school_news_details")
    @FormUrlEncoded
    fun getCampusRecruitingDetails(@Field("id") id: Int): Observable<HttpResult<CampusRecruitingDetailsBean>>

    /**
     *  获取法律顾问电话
     */
    @POST("/api/index/lawyer")
    fun getLawyerPhone(): Observable<HttpResult<LawyerBean>>

    /**
     *  获取根据经纬度返回区域信息
     *  @param cityName 输入的城市名字
     *  @param latitude 纬度
     *  @param longitude 经度
     */
    @POST("/api/index/getCity")
    @FormUrlEncoded
    fun getCityInfoBean(@Field("cityname") cityName: String, @Field("longitude") longitude: Double, @Field("latitude") latitude: Double): Observable<HttpResult<CityInfoBean>>

    /**
     *  同意免责
     */
    @POST("/api/Attendance_book/post_book")
    fun agreeDisclaimer(): Observable<HttpResult<Any>>

    /**
     * 获取VIP价格
     */
    @FormUrlEncoded
    @POST("/api/Mall/getMoney")
    fun getVIPPrice(@FieldMap map: HashMap<String, String>): Observable<HttpResult<VIPPriceBean>>

    /**
     * 购买商品
     */
    @FormUrlEncoded
    @POST("/api/Mall/buyProduct")
    fun buyProduct(@FieldMap map: HashMap<String, String>): Observable<HttpResult<PayUrlBean>>

    /**
     * 收银台信息
     */
    @FormUrlEncoded
    @POST("/api/Order/cashier")
    fun cashier(@FieldMap map: HashMap<String, String>): Observable<HttpResult<Cashier>>

    /**
     * 订单支付
     */
    @FormUrlEncoded
    @POST("/api/Order/orderPay")
    fun orderPay(@FieldMap map: HashMap<String, String>): Observable<HttpResult<PayUrlBean>>

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("/api/Order/recharge")
    fun recharge(@FieldMap map: HashMap<String, String>): Observable<HttpResult<PayUrlBean>>

    /**
     * 购买签署次数
     */
    @FormUrlEncoded
    @POST("/api/fadadacompany/signPriceBuy")
    fun signPriceBuy(@FieldMap map: HashMap<String, String>): Observable<HttpResult<PayUrlBean>>

}
