/*
 * Drives a shop dashboard screen: it shows whether the user has entered as a shop, today's sales
 * figures, two banner carousels, and tiles that open shop pages only when the shop status allows
 * it. A load runs through getData and doGetData, which asks IndexPresenter for the shop status,
 * asks BannerPresenter for the top banners and fetches the bottom banners directly. The status
 * result, held in shopCode, drives setShop, which toggles the entry prompt and, on success,
 * fetches the shop record for setData. Every shop tile click goes through checkShopIn against that
 * same shopCode, and a QR scan flow returns through onActivityResult.
 */
package com.yz.enterprise.ui.shop

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.youth.banner.indicator.CircleIndicator
import com.yz.baselib.adapter.BannerAdapter
import com.yz.baselib.api.ActivityBean
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.BannerBean
import com.yz.baselib.api.ProvinceBeanHelp
import com.yz.baselib.api.PublicService
import com.yz.baselib.base.yfc.FailedListener
import com.yz.baselib.base.yfc.MyFragment
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setSignClickListener
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.presenter.BannerPresenter
import com.yz.commonlib.view.MyBanner
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.GetinfomsgBean
import com.yz.enterprise.bean.IndexTool
import com.yz.enterprise.bean.ShopBean
import com.yz.enterprise.mvp.contract.IndexContact
import com.yz.enterprise.mvp.presenter.IndexPresenter
import kotlinx.android.synthetic.main.fragment_shop.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import com.yz.baselib.http.ErrorStatus

/**
 * PermissionsDispatcher generates the onXxxWithPermissionCheck and onRequestPermissionsResult
 * helpers used below from the NeedsPermission and OnPermissionDenied methods.
 */
@RuntimePermissions
class ShopFragment: MyFragment(), ShopConstant, BannerContract.View, IndexContact.View {
    /**
     * Last shop record from getShop; isValidData treats it as usable only when its id is non-null.
     */
    private var shopBean: ShopBean? = null

    private lateinit var indexPresenter: IndexPresenter

    /**
     * Holds DEFAULT_SHOP_CODE until onShopHrResult stores the server code; setShop and checkShopIn
     * both branch on it.
     */
    var shopCode = DEFAULT_SHOP_CODE

    /**
     * Message from the status call; setShop shows it only for codes outside the handled cases.
     */
    var shopMsg: String? = null

    private var bannerViewTop: MyBanner<BannerBean, BannerAdapter>? = null
    /**
     * Backs the top banner's click positions, so it must hold the same items, in the same order,
     * as the data given to bannerViewTop.
     */
    private val bannersTop = mutableListOf<BannerBean>()

    private var bannerViewBottom: MyBanner<BannerBean, BannerAdapter>? = null
    private val bannersBottom = mutableListOf<BannerBean>()

    private lateinit var bannerPresenter: BannerPresenter

    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop
    }

    /**
     * Both presenters attach to this fragment but are kept apart from the presenter returned by
     * super; onDestroyView detaches them.
     */
    override fun createPresenter(): BasePresenter<BaseModel, BaseContract.View> {
        indexPresenter = IndexPresenter().apply {
            attachView(this@ShopFragment)
        }
        bannerPresenter = BannerPresenter().apply {
            attachView(this@ShopFragment)
        }
        return super.createPresenter()
    }

    /**
     * Lets onResume skip a reload until the flag has been cleared, either by createLater or by an
     * earlier onResume.
     */
    private var isFirst = true

    /**
     * Reloads on each resume once isFirst is false, so coming back from a shop page refreshes the
     * status and figures.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            getData()
        } else {
            isFirst = false
        }

    }

    /**
     * Clearing the banner references lets createLater bind the banners of a newly created view
     * again, since its setup is guarded by null checks.
     */
    override fun onDestroyView() {
        indexPresenter.detachView()
        bannerPresenter.detachView()
        bannerViewTop = null
        bannerViewBottom = null
        super.onDestroyView()
    }

    /**
     * Only the first shopHr call gets true; doGetData clears it right after that call.
     */
    private var isShowLoading = true

    override fun createLater() {
        isFirst = false
        // The spinner is cleared after a fixed 1000 ms, whether or not the requests have finished.
        srl.setupDefaultColors().setOnRefreshListener {
            getData()
            srl.postDelayed({
                srl.isRefreshing = false
            }, 1000)
        }

        // The entry prompt stays hidden until setShop receives a status that needs it.
        showShopIn(false)

        actv_city.text = ProvinceBeanHelp.selectCityName

        actv_city.setSignClickListener {
            ARouter.getInstance().build("/enterprise/activity/ChooseCity").navigation(context)
        }

        aciv_scan.setSignClickListener {
            onScanImageWithPermissionCheck()
        }

        // This listener only checks the status; setData later replaces it with one that opens the
        // QR code page once valid shop data arrives.
        llc_qr_code.setOnClickListener {
            checkShopIn()
        }

        llc_left.setOnClickListener {
            if (checkShopIn()) {
                ARouter.getInstance().build("/enterprise/activity/shop_earnings_v2").navigation()
            }
        }

        llc_right.setOnClickListener {
            if (checkShopIn()) {
                ARouter.getInstance().build("/enterprise/activity/shop_order").navigation()
            }
        }

        llc_promotion_revenue.setOnClickListener {
            if (checkShopIn()) {
                ARouter.getInstance().build("/enterprise/activity/shop_promote").navigation()
            }
        }

        llc_promote_order.setOnClickListener {
            if (checkShopIn()) {
                ARouter.getInstance().build("/enterprise/activity/shop_promote_order").navigation()
            }
        }

        llc_my_fans.setOnClickListener {
            if (checkShopIn()) {
                ARouter.getInstance().build("/enterprise/activity/shop_fans").navigation()
            }
        }

        llc_user_invitation.setOnClickListener {
            if (checkShopIn()) {
                ARouter.getInstance().build("/enterprise/activity/shop_user_invitation").navigation()
            }
        }

        llc_goods_type.setOnClickListener {
            if (checkShopIn()) {
                ARouter.getInstance().build("/enterprise/activity/shop_goods_type").navigation()
            }
        }

        llc_goods.setOnClickListener {
            if (checkShopIn()) {
                ARouter.getInstance().build("/enterprise/activity/shop_goods").navigation()
            }
        }

        // Runs only while the reference is null, so the banner is set up once per view.
        if (bannerViewTop == null) {
            bannerViewTop = banner_top as MyBanner<BannerBean, BannerAdapter>
            bannerViewTop?.let { banner ->
                val adapter = BannerAdapter(banner.context, null)
                banner.setAdapter(adapter)
                // Binds banner auto-play to this fragment's view lifecycle.
                banner.addBannerLifecycleObserver(viewLifecycleOwner)
                banner.setIndicator(CircleIndicator(banner.context))
                // Slides change every 4 * 1000 = 4000 ms.
                banner.setLoopTime(4 * 1000L)
                // Positions map into bannersTop through onBannerListener.
                banner.setOnBannerListener { data, position ->
                    onBannerListener(position, true)
                }
            }
        }

        if (bannerViewBottom == null) {
            // Uses the same setup as the top banner, but clicks map into bannersBottom.
            bannerViewBottom = banner as MyBanner<BannerBean, BannerAdapter>
            bannerViewBottom?.let { banner ->
                val adapter = BannerAdapter(banner.context, null)
                banner.setAdapter(adapter)
                banner.addBannerLifecycleObserver(viewLifecycleOwner)
                banner.setIndicator(CircleIndicator(banner.context))
                banner.setLoopTime(4 * 1000L)
                banner.setOnBannerListener { data, position ->
                    onBannerListener(position, false)
                }
            }
        }
    }

    /**
     * Set to true on the first getData so the permission prompt is shown only once.
     */
    private var isPermissionAsked = false

    /**
     * Opens a web page for the tapped slide and does nothing when its url is empty. need_token is
     * true only when isToken is 2, so an isToken of 1 opens the page without a token.
     */
    private fun onBannerListener(position: Int, isTop: Boolean) {
        val bean: BannerBean = if (isTop) {
            bannersTop[position]
        } else {
            bannersBottom[position]
        }
        if (!TextUtils.isEmpty(bean.url)) {
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", bean.name)
                .withBoolean("fixed_init_title", true)
                .withString("url", bean.url)
                .withBoolean("need_token", bean.isToken == 2)
                .navigation()
        }
    }

    private fun showShopIn(isShow: Boolean) {
        llc_shop_in.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun getData() {
        // Data loads whether the permission is granted or denied, since both callbacks call
        // doGetData; the check only prompts the user, and only on the first load.
        if (isPermissionAsked) {
            doGetData()
        } else {
            isPermissionAsked = true
            onGetVoicePermissionWithPermissionCheck()
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun doGetData() {
        // Posting on rl_root queues the requests on the main thread after the current work rather
        // than running them inline.
        rl_root.post {
            indexPresenter.shopHr(isShowLoading)
            isShowLoading = false
            // Top banners use theme type 3 through the presenter, and bottom banners use type 9
            // through a direct call; both reach setBannerData.
            bannerPresenter.getThemeBanner(3)
            getThemeBannerBottom()
        }
    }

    private fun getThemeBannerBottom() {
        val parameterMap = HashMap<String, String>()
        parameterMap["type"] = "9"
        parameterMap["limit"] = ""

        val service = obtainPublicService(PublicService::class.java)
        // If no service is returned, the bottom banner is left as it is.
        val observable = service?.getThemeBanner(parameterMap) ?: return
        // On failure the bottom carousel is cleared through setBannerData(null, false).
        httpRequest(observable, false, object : FailedListener() {
            override fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {
                super.onError(errorCode, errorMsg, error)
                setBannerData(null, false)
            }
        }) {
            setBannerData(it.data, false)
        }
    }

    override fun onGetThemeBannerSuccess(bean: ArrayList<AllBannerBean>?) {
        setBannerData(bean, true)
    }

    override fun onGetThemeBannerFailed(msg: String, code: Int) {
        setBannerData(null, true)
    }

    /**
     * A non-empty list replaces the backing list, restarts the carousel and shows it. A null or
     * empty list stops and clears the carousel, and in the bottom branch it also hides the banner
     * and its card cv_banner.
     */
    private fun setBannerData(bean: ArrayList<AllBannerBean>?, isTop: Boolean) {
        if (isTop) {
            if (bean != null && bean.isNotEmpty()) {
                // Clearing before addAll keeps click positions lined up with the new slides
                // instead of with leftover ones.
                bannersTop.clear()
                val list = bean.map {
                    // Only the mobile image and url fields are carried into the banner item.
                    BannerBean(it.name, it.img_m, it.url_m, it.is_token)
                }
                bannersTop.addAll(list)

                bannerViewTop?.let { banner ->
                    banner.setDatas(bannersTop)
                    banner.start()
                    banner.visibility = View.VISIBLE
                }

                cv_banner_top.visibility = View.VISIBLE
            } else {
                bannerViewTop?.let { banner ->
                    banner.stop()
                    banner.setDatas(null)
                }
            }
        } else {
            if (bean != null && bean.isNotEmpty()) {
                bannersBottom.clear()
                val list = bean.map {
                    BannerBean(it.name, it.img_m, it.url_m, it.is_token)
                }
                bannersBottom.addAll(list)

                bannerViewBottom?.let { banner ->
                    banner.setDatas(bannersBottom)
                    banner.start()
                    banner.visibility = View.VISIBLE
                }

                cv_banner.visibility = View.VISIBLE
            } else {
                bannerViewBottom?.let { banner ->
                    banner.stop()
                    banner.setDatas(null)
                    banner.visibility = View.GONE
                }
                cv_banner.visibility = View.GONE
            }
        }
    }

    /**
     * Shop data counts as present only when the record has an id.
     */
    private fun isValidData(): Boolean {
        return shopBean?.id != null
    }

    /**
     * Invalid or null data resets both counters to 0 and returns the QR tile to the status check.
     * Valid data shows sumMoney and countOrder and makes the QR tile open the code page.
     */
    private fun setData(bean: ShopBean?) {
        shopBean = bean
        val isValidData = isValidData()
        if (!isValidData) {
            actv_today_money.text = 0.toString()
            actv_today_order.text = 0.toString()
            llc_qr_code.setOnClickListener { checkShopIn() }
        } else {
            shopBean?.let { data ->
                actv_today_money.text = data.sumMoney

                // A null countOrder is shown as 0.
                actv_today_order.text = (data.countOrder ?: 0).toString()

                llc_qr_code.setOnClickListener {
                    createQRCode(data.codeImg)
                }

            }
        }
    }

    /**
     * A null code image leaves the tap with no effect.
     */
    private fun createQRCode(qrCode: String?) {
        qrCode?.let {
            ARouter.getInstance().build("/enterprise/activity/shop_qr_code")
                .withString("shop_qr_code", it)
                .navigation()
        }
    }

    /**
     * Forwards the result to the generated handler so the NeedsPermission or OnPermissionDenied
     * method for the request runs.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Granting and denying both load the data, so the screen fills in either way.
     */
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onGetVoicePermission() {
        doGetData() //联网请求网络数据
    }

    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onGetVoicePermissionDenied() {
        doGetData() //联网请求网络数据
    }

    /**
     * Shared reload entry, also used by the shop-entry event.
     */
    override fun onNeedRefresh() {
        super.onNeedRefresh()
        getData()
    }

    /**
     * Stores the status first, because setShop and later tile clicks read shopCode and shopMsg.
     */
    override fun onShopHrResult(code: Int, msg: String?) {
        shopCode = code
        shopMsg = msg
        setShop()
    }

    /**
     * The click listener is cleared first so that only the ERROR branch leaves the prompt
     * clickable.
     */
    private fun setShop() {
        actv_shop_in.setOnClickListener(null)
        when (shopCode) {
            DEFAULT_SHOP_CODE -> {
                showShopIn(false)
            }
            ErrorStatus.SUCCESS -> {
                showShopIn(false)
            }
            // This code hides the prompt like success, but it gets no shop fetch below, so its
            // counters are reset by setData(null).
            405 -> {
                showShopIn(false)
            }
            // Only this status shows the prompt that leads to the shop entry page.
            ErrorStatus.ERROR -> {
                showShopIn(true)
                actv_shop_in.setOnClickListener {
                    gotoShopIn()
                }
            }
            else -> {
                showShopIn(false)
                showError(shopMsg)
            }
        }

        // The shop record is fetched only on success; every other status clears the figures
        // through setData(null).
        if (shopCode == ErrorStatus.SUCCESS) {
            val service = obtainEnterpriseService(EnterpriseService::class.java)
            // If no service is returned, the method exits with the previous figures left
            // unchanged.
            val observable = service?.getShop() ?: return
            httpRequest(observable, isShowLoading,null) {
                setData(it.data)
            }
        } else {
            setData(null)
        }

    }

    private fun gotoShopIn() {
        ARouter.getInstance().build("/enterprise/activity/shop_in").navigation(mContext)
    }

    /**
     * Returns true only for 200 or 405. While the status is still DEFAULT_SHOP_CODE it returns
     * false without a dialog; for example, a tap before the first response does nothing, and a tap
     * after a 500 shows the join dialog.
     */
    private fun checkShopIn(): Boolean {
        var isAllow = false
        when (shopCode) {
            DEFAULT_SHOP_CODE -> {
            }

            200, 405 -> {
                isAllow = true
            }

            else -> {
                showShopInDialog()
            }
        }
        return isAllow
    }

    /**
     * Builds the join dialog by hand. Any exception thrown here, including one from mContext!!
     * when the context is null, is logged instead of propagated.
     */
    private fun showShopInDialog() {
        try {

            val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
            @SuppressLint("InflateParams") val payView = View.inflate(mContext!!, R.layout.dialog_forgot_password2, null)
            payView.findViewById<AppCompatTextView>(R.id.actv_content).text = "全城互动欢迎您的加入"
            // Swallows clicks so they don't reach the dialog background
            payView.findViewById<RelativeLayout>(R.id.rl_root).setOnClickListener {

            }

            payView.findViewById<AppCompatTextView>(R.id.actv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            payView.findViewById<AppCompatTextView>(R.id.actv_go).text = "立即入驻"
            // Opens the shop entry page, then dismisses the dialog.
            payView.findViewById<AppCompatTextView>(R.id.actv_go).setOnClickListener {
                gotoShopIn()
                dialog.dismiss()
            }

            requireActivity().window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setContentView(payView)
            val window = dialog.window
            window?.let { w ->
                w.setGravity(Gravity.CENTER)
                w.setWindowAnimations(R.style.racharge_dialog_animation)
                // The dialog is 250dp wide, with its height fitted to the content.
                w.setLayout(resources.getDimension(R.dimen.dp_250).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            dialog.show()
        } catch (ex: Exception) {
            loge(ex)
        }
    }

    /**
     * Request code 112 is the code onActivityResult matches to handle the scan result.
     */
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onScanImage() {
        ARouter.getInstance().build("/app/QrcodeActivity")
            .navigation(requireActivity(), 112)
    }

    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onScanImageDenied() {
        showMsg(getString(R.string.text_scan_lack_authority_label))
    }

    @SuppressLint("LogNotTimber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //扫描回来的处理
        if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                val result_type = bundle.getInt("result_type", -1)
                if (result_type == 1) {
                    val result_string = bundle.getString("result_string")
                    loge("扫描结果：$result_string")
                    val split = result_string?.split(",")
                    // The string needs at least three comma-separated parts. The first 4
                    // characters of part 0 and the first 8 characters of part 2 are dropped.
                    if (split != null && split.size > 2 && split[0].length >= 4 && split[2].length >= 8) {
                        // For example, "abcdXYZ,q,abcdefgh1" gives pem "XYZ" and pcLogin "1",
                        // which opens the scan login page.
                        val pem = split[0].substring(4, split[0].length)
                        val pcLogin = split[2].substring(8, split[2].length)
                        loge("pem: $pem pcLogin: $pcLogin")
                        // The login page opens only with a non-empty pem and a pcLogin of exactly
                        // "1".
                        if (TextUtils.isEmpty(pem) || !TextUtils.equals("1", pcLogin)) {
                            showMsg("请扫描正确的二维码")
                        } else {
                            ARouter.getInstance().build("/enterprise/activity/scan_code_login").withString("pem", pem)
                                .navigation()
                        }

                    } else {
                        showMsg("请扫描正确的二维码")
                    }
                } else if (result_type == 2) {
                    showMsg("图片扫描失败")
                }
            }
        }
    }

    /**
     * Received because useEventBus returns true; once a shop entry succeeds, the status and
     * figures reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shopInSuccess(shopInSuccess: ShopInSuccess) {
        onNeedRefresh()
    }

    /** 保存选择的城市成功 */
    fun savedSelectCityName() {
        // The safe call on actv_city skips the update when the view is not present.
        actv_city?.text = ProvinceBeanHelp.selectCityName
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * These empty overrides satisfy the presenter view contracts whose callbacks this screen does
     * not use.
     */
    override fun showLoading() {

    }

    override fun onGetActivitySuccess(bean: ActivityBean) {

    }

    override fun onGetBannerSuccess(bean: ArrayList<AllBannerBean>?) {

    }

    override fun onGetBannerFailed(msg: String, code: Int) {

    }

    override fun onGetInfoMsgBeanSuccess(bean: GetinfomsgBean) {

    }

    override fun onGetMobileIndexSuccess(data: ArrayList<IndexTool>) {

    }

    companion object {
        /**
         * A sentinel that marks "no status received yet" and keeps it apart from any server code.
         */
        const val DEFAULT_SHOP_CODE = -10086 // 默认的状态吗
    }

}
