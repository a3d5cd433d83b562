/*
 * Runs the recharge screen. The user types an amount, picks WeChat, Alipay or corporate transfer
 * from a list, and confirms, which sends a recharge request through RechargePresenter. For WeChat
 * and Alipay the returned URL is opened in a WebView through PayUtil. For a transfer, a voucher
 * image is first picked, uploaded by UploadImagePresenter, and then sent with the recharge
 * request. The returned order number is kept in mOrder, and each onResume with a non-empty order
 * polls its status through InquireOrderPresenter, up to MAX_INQUIRE_COUNT queries. The
 * customer-service number comes from OrderDetailPresenter.getDk, and onDestroy detaches the
 * secondary presenters.
 */
package com.elrovel.enterprise.pay

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.util.H5PayResultModel
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.elrovel.enterprise.R
import com.elrovel.enterprise.pay.mvp.InquireOrderContract
import com.elrovel.enterprise.pay.mvp.InquireOrderPresenter
import com.yz.baselib.adapter.RechargeTypeAdapter
import com.yz.baselib.api.InquireOrderBean
import com.yz.baselib.api.PayUrlBean
import com.yz.baselib.api.RechargeType
import com.yz.baselib.api.UploadBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.showToast
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.mvp.contract.RechargeContact
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.RechargePresenter
import com.yz.baselib.mvp.presenter.UploadImagePresenter
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.FormatUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.bean.DkData
import com.yz.enterprise.bean.OrderDetailBean
import com.yz.enterprise.mvp.contract.OrderDetailContact
import com.yz.enterprise.mvp.presenter.OrderDetailPresenter
import kotlinx.android.synthetic.main.activity_recharge.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 充值页面
 */
@RuntimePermissions
class RechargeActivity : BaseMvpActivity<RechargeContact.View, RechargePresenter>(),
    RechargeContact.View, InquireOrderContract.View,OrderDetailContact.View,UploadContract.View {


    /**
     * Amount parsed from price_et by the text watcher; it is 0.0 when the field is empty or
     * unparsable, and toRecharge accepts only 0 < money <= 9000000.
     */
    private var money = 0.0
    /**
     * Service charge, computed only when type is RECHARGE_TYPE_BAOB and shown in fee_tv.
     */
    private var fee = 0.0
    /**
     * Page mode read from the "type" extra, defaulting to 3 (RECHARGE_TYPE_HDB); only
     * RECHARGE_TYPE_BAOB (14) changes behaviour, by showing the fee row and computing fee.
     */
    private var type = 3

    // 充值方式
    private var rechargeType = 3

    /**
     * Its check callback writes the selected method id into rechargeType, which the confirm button
     * and onRechargeSuccess branch on.
     */
    private var mAdapter: RechargeTypeAdapter? = null

    /**
     * Filled by initData; WeChat goes in first with true, and rechargeType starts at 3, which
     * equals PAY_TYPE_WX.
     */
    private val rechargeTypeList = ArrayList<RechargeType>()

    //调用支付宝进入页面
    private var aliPayWebView: WebView? = null

    // 上传票证
    private var mUploadImagePresenter : UploadImagePresenter? = null
    /**
     * Local path of the picked voucher image, set by loadImageView; a transfer is refused while it
     * is empty.
     */
    private var mImagePath = ""

    // 查询订单
    private var mInquireOrderPresenter: InquireOrderPresenter? = null

    // 轮询次数
    private var mInquireCount = 1
    /**
     * Order number from the last recharge response or WeChat callback; while it is non-empty,
     * every onResume starts an order query.
     */
    private var mOrder = ""
    /**
     * Lazily built listener handed to PayUtil; the Alipay result is only logged, while the WeChat
     * result primes polling.
     */
    private val mPayListener:PayUtil.PayListener by lazy {
        object :PayUtil.PayListener{
            override fun onAliResult(h5PayResultModel: H5PayResultModel) {
                L.e("支付宝回调--"+h5PayResultModel)
            }

            override fun onWeChatResult(order:String) {
                L.e("微信回调")
                // Resetting to 1 gives a full round of polling: the onResume query is number 1,
                // status 0 bumps the count to 2 and 3 with re-queries, and at 4 it gives up, so
                // three queries in all.
                mInquireCount = 1
                mOrder = order
            }

        }
    }

    /**
     * Payment-method ids (2, 3, 4) match the RechargeType ids in the adapter; RECHARGE_TYPE_*
     * values are compared with the page mode type instead.
     */
    object Config {
        const val MAX_INQUIRE_COUNT = 3
        var PAY_TYPE_ZFB = 2//支付宝
        var PAY_TYPE_WX = 3//微信
        var PAY_TYPE_DG = 4//对公
        var RECHARGE_TYPE_HDB = 3
        var RECHARGE_TYPE_BAOB = 14
    }

    /**
     * The upload presenter is created here next to the main one, but it is attached to this view
     * only in afterLayout.
     */
    override fun createPresenter(): RechargePresenter {
        mUploadImagePresenter = UploadImagePresenter()
        return RechargePresenter()
    }

    override fun afterLayout() {
        super.afterLayout()
        // Attaching routes the upload callbacks (onUploadingSuccess, onUploadFailure,
        // onUploadProgress) to this activity.
        mUploadImagePresenter?.attachView(this)
    }

    /**
     * Created on the first onResume; dkData keeps the response whose kf list supplies the
     * customer-service number.
     */
    private var dkPresenter : OrderDetailPresenter?= null
    private var dkData : DkData? = null

    /**
     * Until this arrives, tapping the contact link only logs.
     */
    override fun onGetDkSuccess(info: DkData) {
        dkData = info
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle("充值")
        // Without extras the page stays in the default mode 3.
        intent.extras?.let {
            type = it.getInt("type",3)
        }
        if (type ==  Config.RECHARGE_TYPE_BAOB) {
            fee_layout.visibility = View.VISIBLE
        }
        // The adapter must exist before initData, because setNewData is called through the
        // nullable mAdapter and would be skipped otherwise.
        initRecyclerView()
        setOnclickListener()
        initData()
    }

    private fun initRecyclerView() {
        mAdapter = RechargeTypeAdapter()
        mAdapter?.setViewCheckListener(object : RechargeTypeAdapter.OnItemClickListener {
            override fun onViewCheck(data: RechargeType) {
                rechargeType = data.id
                // Id 4 is PAY_TYPE_DG: show the voucher upload area and hide the fee row; other
                // methods hide the upload area and restore the fee row in BAOB mode.
                if (data.id == 4) {
                    zfpz_layout.visibility = View.VISIBLE
                    fee_layout.visibility = View.GONE
                } else {
                    zfpz_layout.visibility = View.GONE
                    if (type == Config.RECHARGE_TYPE_BAOB) {
                        fee_layout.visibility = View.VISIBLE
                    }
                }
            }
        })

        recycler_view?.let {
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = mAdapter
        }
    }

    fun setOnclickListener() {
        confirm_tv.setOnClickListener {
            // Clicks are ignored whenever TimeUtils.isFirstCheck() returns false.
            if (!TimeUtils.isFirstCheck()) {
                return@setOnClickListener
            }
            // Maps the method id to toRecharge's code: ZFB 2 → 1, WX 3 → 2, DG 4 → 3.
            if (rechargeType == Config.PAY_TYPE_ZFB) {
                L.e("调接口获取链接跳支付宝")
                toRecharge(1)
            } else if (rechargeType == Config.PAY_TYPE_WX) {
                L.e("微信支付")
                toRecharge(2)
            } else if (rechargeType == Config.PAY_TYPE_DG) {
                toRecharge(3)
            }
        }

        contact_customer_service_tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        contact_customer_service_tv.paint.isAntiAlias = true//抗锯齿
        contact_customer_service_tv.setOnClickListener {
            // Only the first kf entry is dialled; a null or empty list just logs.
            if (dkData?.kf != null && (dkData?.kf?.size ?: 0 > 0)) {
                val kf = dkData?.kf!!
                toPhone(kf[0])
            } else {
                L.e("未获取到客服电话数据")
            }
        }

        add_img.setOnClickListener {
            // PermissionsDispatcher-generated wrapper; it runs onChooseImage once the permissions
            // are granted and onChooseImageDenied on refusal.
            onChooseImageWithPermissionCheck()
        }

        price_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                L.e("beforeTextChanged")
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                L.e("onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                val s1 = s.toString()
                // 判断小数点后只能有两位
                val decimal = s1.indexOf(".")
                // Cuts a third decimal, e.g. "12.345": decimal=2, 6-2-1=3>2, delete(5,6) gives
                // "12.34". Editing s here fires afterTextChanged again, so a paste like "1.23456"
                // loses one digit per pass until two remain. A leading "." (decimal 0) is not
                // trimmed.
                if (decimal > 0 && !TextUtils.isEmpty(s1) && s1.length - decimal - 1 > 2 && s != null) {
                    s.delete(decimal + 3, decimal + 4)
                }
                val price = s.toString().trim()
                if (type == Config.RECHARGE_TYPE_BAOB) {
                    if (TextUtils.isEmpty(price)) {
                        money = 0.0
                        fee = 0.0
                    } else {
                        // Input such as "." fails to parse and counts as 0.
                        money = price.toDoubleOrNull() ?: 0.0
                        // Fee is 0.6% with a floor of 0.1: 10 → 0.06 → 0.1, and 100 → 0.6.
                        if (money > 0) {
                            fee =
                                money * 0.006 //换算手续费 0.6%
                            if (fee < 0.1) {
                                fee = 0.1
                            }
                        }
                        val temp = fee.toString()
                        val i = temp.indexOf(".")
                        // A fee string with more than two decimals is passed through
                        // FormatUtils.getValue as a Float before being displayed.
                        if (i > 0) {
                            L.e("包含小数点---temp=" + temp)
                            if (!TextUtils.isEmpty(temp) && temp.length - i - 1 > 2) {
                                fee = FormatUtils.getValue(temp.toFloat()).toDouble()
                            }
                        }
                    }
                    fee_tv.text = fee.toString()
                } else {
                    // Other page modes take the amount as typed, with no fee.
                    money = if (!TextUtils.isEmpty(price)) price.toDoubleOrNull() ?: 0.0 else 0.0
                }
            }
        })

    }

    /**
     * 去充值
     *
     * @param type 1、支付宝支付 2、微信支付 3、对公转账
     */
    private fun toRecharge(type: Int) {
        if (money <= 0) {
            showMsg("充值金额必须大于0")
            return
        }
        if (money > 9000000) {
            showMsg("充值金额不能大于9000000")
            return
        }
        // Online payments send an empty voucher and pass rechargeType as well.
        if (type == 1 || type == 2) {
            mPresenter?.recharge(type, money, "",rechargeType)
            return
        }
        // 对公转账
        if (type == 3) {
            // A transfer uploads the voucher first; the recharge call happens in
            // onUploadingSuccess with the uploaded name.
            if (TextUtils.isEmpty(mImagePath)) {
                showMsg("请上传支付凭证")
                return
            }
            val filePaths = ArrayList<String>()
            filePaths.add(mImagePath)
            // The loading shown here is hidden in onUploadFailure if the upload fails.
            showLoading()
            mUploadImagePresenter?.upload(list = filePaths)
            return
        }
    }

    private fun goAliPay(url: String) {
        // PayUtil receives and returns the WebView; it is kept so that back navigation and
        // onDestroy can reach it.
        aliPayWebView = PayUtil.INSTANCE.aliH5Pay(this, recharge_root_view, aliPayWebView, url,mPayListener)
    }

    private fun goWeChatPay(url: String) {
        aliPayWebView = PayUtil.INSTANCE.weChatH5Pay(this, recharge_root_view, aliPayWebView, url,mPayListener)
    }

    /**
     * 缴费充值的result
     */
    override fun onRechargeSuccess(info: PayUrlBean) {
        L.e("充值接口返回")
        // The order is stored before branching, so the onResume after returning from payment polls
        // for it.
        mOrder = info.order
        // 获取到链接跳支付宝
        if (rechargeType == Config.PAY_TYPE_ZFB) {
            goAliPay(info.url)
            return
        }
        if (rechargeType == Config.PAY_TYPE_WX) {
            goWeChatPay(info.url)
            return
        }
        if (rechargeType == Config.PAY_TYPE_DG) {
            // A transfer has no online step; the dialog's button closes the activity.
            showRechargeSuccessDialog()
            return
        }
    }

    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, info: UploadBean) {
        runOnUiThread {
            // The first argument here is 3, the transfer method that toRecharge takes. The uploaded file name
            // goes in as the voucher, and onRechargeSuccess then shows the transfer dialog.
            mPresenter?.recharge(3, money, info.name, rechargeType)
        }
    }

    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
        // Long division: 512/1024 gives 0, so this logs 0 until currentSize reaches totalSize.
        L.e("上传进度："+(currentSize/totalSize)+"%")
    }

    override fun onUploadFailure(taskKey: Any?) {
        // Hides the loading shown in toRecharge before the upload started.
        runOnUiThread {
            hideLoading()
            showMsg("上传图片失败，请重试")
        }
    }

    private fun initData() {
        rechargeTypeList.add(RechargeType(Config.PAY_TYPE_WX, "微信支付", true))

        rechargeTypeList.add(RechargeType(Config.PAY_TYPE_ZFB, "支付宝支付", false))
        rechargeTypeList.add(RechargeType(Config.PAY_TYPE_DG, "对公账户", false))
        mAdapter?.setNewData(rechargeTypeList)
    }


    override fun getLayoutRes(): Int {
        return R.layout.activity_recharge
    }

    /**
     * True above 8 MB (8388608 bytes); such images are rejected in onActivityResult.
     */
    private fun whetherImageCompress(size: Long): Boolean {
        return size > uploaderImageSize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //选择图片
                2561 -> {
                    val result: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    for (media in result) {
                        if (whetherImageCompress(media.size)) {
                            showToast("请重新选择图片，图片大小不能大于8MB")
                            continue
                        }
                        // Below Android Q the media path is used directly; from Q on
                        // androidQToPath is needed, and the entry is skipped when it is null.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            loadImageView(media.path)
                        } else {
                            if (media.androidQToPath == null) {
                                showToast("图片上传失败！请联系客服")
                                continue
                            }
                            loadImageView(media.androidQToPath)
                        }
                    }
                }
            }
        }
    }

    private fun loadImageView(path: String) {
        // A later image replaces the earlier one; SINGLE selection mode returns just one.
        mImagePath = path
        add_img.glideLoader(
            this,
            null,
            null,
            null,
            path
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the PermissionsDispatcher-generated handler, which calls onChooseImage or
        // onChooseImageDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * 选择图片
     */
    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * One image from the gallery or camera, compressed, returned straight after selection to
     * onActivityResult under code 2561.
     */
    fun onChooseImage() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createGlideCacheEngine())
            .imageSpanCount(3)
            .compress(true)
            .isCamera(true)
            .isZoomAnim(false)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .forResult(2561)
    }

    @OnPermissionDenied(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onChooseImageDenied() {
        showToast(resources.getString(R.string.text_choose_img_lack_authority_label))
    }


    private fun showRechargeSuccessDialog() {
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val view = View.inflate(mContext!!, R.layout.dialog_recharge_loading, null)
        view?.let {
            val cancel_btn = it.findViewById<Button>(R.id.commit_btn)
            cancel_btn?.setOnClickListener {
                dialog.dismiss()
                // The only exit: it dismisses the dialog and finishes the activity.
                finish()
            }
        }

        // With both cancel paths off, the button is the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // This sets the background of the activity's own window (Activity.window), not the
        // dialog's.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setContentView(view)
        // 设置居中显示
        val dialogWindow = dialog.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        // 设置动画
        dialogWindow.setWindowAnimations(R.style.racharge_dialog_animation)
        // 设置宽高
        dialogWindow.setLayout(resources.getDimension(R.dimen.dp_250).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.show()
    }

    /**
     * InquireOrderPresenter reads the order number through this contract method.
     */
    override fun getOrder(): String {
        return mOrder
    }
    /**
     * 查询订单返回
     */
    override fun onInquireOrderSuccess(info: InquireOrderBean) {
        // 1、2 支付成功 0 未付款 -1 失败 3、支付异常 4订单已失效
        val stat = info.stat
        // Status -1 hides the loading silently, 0 re-queries until the count passes
        // MAX_INQUIRE_COUNT, and 1 or 2 counts as paid; any other value leaves the loading shown.
        when (stat) {
            -1 -> hideLoading()
            0 -> if (++mInquireCount <= Config.MAX_INQUIRE_COUNT) {
                mInquireOrderPresenter?.httpInquireOrder()
            } else {
                showMsg("未付款")
                hideLoading()
            }
            1,2 -> {
                showMsg("支付成功")
                hideLoading()
                // Result code 111 tells the caller the payment went through.
                setResult(111)
                finish()
            }
            3 -> {
                showMsg("订单支付异常")
                hideLoading()
            }
            4 -> {
                showMsg("订单已失效，请重新申请订单支付")
                hideLoading()
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in without placing the call; a failure
     * such as having no dialer app is caught and shown as a message.
     */
    private fun toPhone(phoneNumber: String) {
        try {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$phoneNumber")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            showMsg("拨打失败")
        }
    }

    /**
     * Required by OrderDetailContact.View; nothing is done with the bean here.
     */
    override fun onGetOrderDetailBeanSuccess(bean: OrderDetailBean) {

    }

    override fun onBackPressed() {
        // Back steps through the payment WebView's history before leaving the page.
        if (aliPayWebView != null && aliPayWebView!!.canGoBack()) {
            aliPayWebView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The WebView's child views are removed before destroy, and errors from destroy are swallowed;
     * the secondary presenters are detached and nulled.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (aliPayWebView != null) {
            aliPayWebView?.removeAllViews()
            try {
                aliPayWebView?.destroy()
            } catch (e: Throwable) {
            }
            aliPayWebView = null
        }
        mInquireOrderPresenter?.detachView()
        mInquireOrderPresenter = null

        dkPresenter?.detachView()
        dkPresenter = null

        mUploadImagePresenter?.detachView()
        mUploadImagePresenter = null
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
        LogUtils.eTag("PayActivity", "onResume")
        // Runs on return from the payment app or browser; the showLoading is hidden by the
        // branches in onInquireOrderSuccess.
        if (getOrder().isNotEmpty()) {
            if (mInquireOrderPresenter == null) {
                mInquireOrderPresenter = InquireOrderPresenter()
                mInquireOrderPresenter?.attachView(this)
            }
            showLoading()
            mInquireOrderPresenter!!.httpInquireOrder()
        }
        // The customer-service data is fetched once per activity instance, because the presenter
        // is kept until onDestroy.
        if (dkPresenter == null) {
            dkPresenter = OrderDetailPresenter()
            dkPresenter!!.attachView(this)
            dkPresenter!!.getDk()
        }
    }
    /**
     * 8 * 1024 * 1024 = 8388608 bytes, the limit used by whetherImageCompress.
     */
    private fun uploaderImageSize(): Long {
        return 8 * 1024 * 1024L
    }

}
