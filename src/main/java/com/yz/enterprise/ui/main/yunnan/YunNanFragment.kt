package com.yz.enterprise.ui.main.yunnan

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.youth.banner.indicator.CircleIndicator
import com.yz.baselib.adapter.BannerAdapter
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.BannerBean
import com.yz.baselib.api.ProvinceBeanHelp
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
import kotlinx.android.synthetic.main.fragment_yun_nan.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class YunNanFragment : MyFragment(), BannerContract.View {

    /**
     * Assigned only in createPresenter, so createPresenter must run before getData, doGetData or
     * onDestroyView touch it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var bannerPresenter: BannerPresenter
    /**
     * Nulled in onDestroyView so the destroyed view is not held; a null value also makes the next
     * createLater build the carousel again for the new view.
     */
    private var bannerViewTop: MyBanner<BannerBean, BannerAdapter>? = null

    /**
     * The carousel's click position indexes this list, so it must hold the same items, in the same
     * order, as the last list given to setDatas.
     */
    private val bannersTop: MutableList<BannerBean> = mutableListOf()
    /**
     * Lets the first onResume after creation skip a fetch; createLater also clears it, so only
     * resumes after setup reload.
     */
    private var isFirst = true
    private var isShowLoading = true // 是否显示loading加载中

    override fun getLayoutRes() = R.layout.fragment_yun_nan

    /**
     * Attaches the banner presenter to this view but still returns the superclass presenter, so
     * the base class keeps whatever presenter it creates.
     */
    override fun createPresenter(): BasePresenter<BaseModel, BaseContract.View> {
        bannerPresenter = BannerPresenter()
        bannerPresenter.attachView(this)
        return super.createPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Each resume after the first, for example returning from a screen opened here, reloads
        // the banners.
        if (!isFirst) {
            this.getData()
        } else {
            isFirst = false
        }
    }

    override fun onDestroyView() {
        // Detaching before super stops presenter callbacks from reaching views that are being torn
        // down.
        bannerPresenter.detachView()
        bannerViewTop = null
        super.onDestroyView()
    }

    override fun createLater() {
        isFirst = false

        srl.setupDefaultColors()
            .setOnRefreshListener {
                // getData only starts an asynchronous load, so the spinner is stopped after a
                // fixed 1000 ms whether or not the response has arrived.
                getData()

                // 自己设置刷新时间
                srl.postDelayed({
                    srl.isRefreshing = false
                }, 1000)
            }

        // Read once at setup; savedSelectCityName refreshes the label after the selection changes.
        actv_city.text = ProvinceBeanHelp.selectCityName
        actv_city.setSignClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/ChooseCity")
                .navigation(context)
        }
        aciv_scan.setSignClickListener {
            // The PermissionsDispatcher wrapper asks for CAMERA and WRITE_EXTERNAL_STORAGE, then
            // calls onScanImage if they are granted or onScanImageDenied if they are refused.
            onScanImageWithPermissionCheck()
        }

        // The carousel is set up only once per view, even if createLater runs again.
        if (bannerViewTop == null) {
            // Generic types are erased at runtime, so this cast only checks that the view is a
            // MyBanner, not its element types.
            @Suppress("UNCHECKED_CAST")
            bannerViewTop = banner_top as MyBanner<BannerBean, BannerAdapter>
            bannerViewTop?.let {
                it.setAdapter(BannerAdapter(it.context, null))
                it.addBannerLifecycleObserver(this)
                it.setIndicator(CircleIndicator(it.context))
                // Slides advance every 4000 ms.
                it.setLoopTime(4000)
                it.setOnBannerListener { _, position ->
                    onBannerListener(position)
                }
            }
        }

        // Each shortcut is wired on both its container and its text label, so a tap on either
        // opens the same screen.
        llc1.setSignClickListener { click1() }
        actv1.setSignClickListener { click1() }

        llc2.setSignClickListener { click2() }
        actv2.setSignClickListener { click2() }

        llc3.setSignClickListener { click3() }
        actv3.setSignClickListener { click3() }

        llc4.setSignClickListener { click4() }
        actv4.setSignClickListener { click4() }

        llc5.setSignClickListener { click5() }
        actv5.setSignClickListener { click5() }

        llc6.setSignClickListener { click6() }
        actv6.setSignClickListener { click6() }
    }

    private fun click1() {
        ARouter.getInstance()
            .build("/attend/activity/AttendanceMainActivity")
            .withBoolean("is_yun_nan_key", true)
            .navigation()
    }

    private fun click2() {
        ARouter.getInstance()
            .build("/enterprise/activity/activity_staff_management")
            .navigation()
    }

    private fun click3() {
        ARouter.getInstance()
            .build("/enterprise/activity/activity_employment_management")
            .navigation()
    }

    private fun click4() {
        ARouter.getInstance()
            .build("/legal/activity/legalMain")
            .navigation()
    }

    private fun click5() {
        ARouter.getInstance()
            .build("/enterprise/activity/net_sign_main")
            .navigation()
    }

    private fun click6() {
        ARouter.getInstance()
            .build("/shopcenter/activity/main")
            .navigation()
    }


    // 点击banner回调
    private fun onBannerListener(position: Int) {
        // The position counts into bannersTop, and an item with an empty or null url is ignored on
        // click.
        val bean = bannersTop[position]
        if (!TextUtils.isEmpty(bean.url)) {
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", bean.name)
                .withBoolean("fixed_init_title", true)
                .withString("url", bean.url)
                .withBoolean("need_token", bean.isToken == 2)
                .navigation()
        }
    }

    /**
     * Stays false until the first getData, which takes the permission path; every later call loads
     * directly.
     */
    private var isPermissionAsked = false

    // 从网络获取数据
    private fun getData() {
        // Passes through the RECORD_AUDIO check, but the granted and denied handlers both call
        // doGetData. The banner therefore loads whatever the user chooses; only the first load asks.
        if (isPermissionAsked) {
            doGetData()
        } else {
            isPermissionAsked = true
            onGetVoicePermissionWithPermissionCheck()
        }
    }

    /**
     * The granted handler; it does the same load as the denied handler.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun onGetVoicePermission() {
        doGetData()
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun onGetVoicePermissionDenied() {
        doGetData()
    }

    private fun doGetData() {
        // Posting to rl_root's queue defers the request until pending main-thread work has run; 3
        // is the theme id passed to the presenter.
        rl_root.post {
            isShowLoading = false
            bannerPresenter.getThemeBanner(3)
        }
    }

    /**
     * Left empty: this screen only requests theme banners, so only the theme callbacks do work.
     */
    override fun onGetBannerSuccess(bean: ArrayList<AllBannerBean>?) {

    }

    override fun onGetBannerFailed(msg: String, code: Int) {

    }

    override fun onGetThemeBannerSuccess(bean: ArrayList<AllBannerBean>?) {
        setBannerData(bean)
    }

    override fun onGetThemeBannerFailed(msg: String, code: Int) {
        // A failed load is handled like an empty result, which stops and clears the carousel.
        setBannerData(null)
    }

    override fun showLoading() {

    }


    private fun setBannerData(bean: ArrayList<AllBannerBean>?) {
        // For a null or empty list the carousel is stopped and emptied, while bannersTop and
        // cv_banner_top's visibility stay as they were.
        if (bean.isNullOrEmpty()) {
            bannerViewTop?.apply {
                stop()
                setDatas(null)
            }
            return
        }

        // Clearing first keeps repeated loads from appending duplicates.
        bannersTop.clear()
        bean.forEach {
            // Only the mobile fields (img_m, url_m) and is_token are copied into each slide.
            bannersTop.add(BannerBean(it.name, it.img_m, it.url_m, it.is_token))
        }
        bannerViewTop?.apply {
            setDatas(bannersTop)
            start()
            visibility = View.VISIBLE
        }
        cv_banner_top.visibility = View.VISIBLE
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher routine, which calls the matching granted
        // or denied method.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        // Follows the same path as getData, so a refresh never asks for permission again after the
        // first ask.
        getData()
    }

    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onScanImage() {
        ARouter.getInstance()
            .build("/app/QrcodeActivity")
            .navigation(requireActivity(), REQUEST_CODE)
    }

    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onScanImageDenied() {
        showMsg(resources.getString(R.string.text_scan_lack_authority_label))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode && data != null) {
            val bundle = data.extras
            if (bundle == null) {
                return
            }
            // A missing result_type gives -1 and falls into the empty else branch.
            when (bundle.getInt(
                "result_type",
                -1
            )) {
                1 -> {
                    val scanResult = bundle.getString("result_string")
                    loge("扫描结果：$scanResult")

                    // Example: "pem=AB12,x,pcLogin=1" splits into three parts; the check below
                    // needs at least three, and the middle part is never read.
                    val values = scanResult?.split(",")
                    if (values.isNullOrEmpty() || values.size <= 2) {
                        showMsg("请扫描正确的二维码")
                        return
                    }
                    // 截取pem和pcLogin
                    val pem = values[0].drop(4)
                    val pcLogin = values[2].drop(8)
                    loge("pem: $pem pcLogin: $pcLogin")

                    // Goes on only when pem is non-empty and the remaining pcLogin text is exactly
                    // "1".
                    if (TextUtils.isEmpty(pem) || !TextUtils.equals("1", pcLogin)) {
                        showMsg("请扫描正确的二维码")
                        return
                    }

                    // 扫描pc登录二维码
                    ARouter.getInstance()
                        .build("/enterprise/activity/scan_code_login")
                        .withString("pem", pem)
                        .navigation()
                }
                2 -> {
                    showMsg("图片扫描失败")
                }
                else -> {
                }
            }
        }
    }

    /**
     * actv_city is read with ?., so when the view does not exist the call does nothing.
     */
    fun savedSelectCityName(){
        actv_city?.text = ProvinceBeanHelp.selectCityName
    }

    companion object {
        /**
         * Has to match the code onScanImage starts the scanner with, or onActivityResult ignores
         * the result.
         */
        const val REQUEST_CODE = 113
    }
}
