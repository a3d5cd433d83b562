/*
 * A cashier screen. It reads the purchase details from the intent extras, shows the order name and
 * amount, and lists the payment methods allowed for the kind of purchase. When the user confirms,
 * it sends a PayPresenter request picked by payType and buyType. Each success callback keeps the
 * returned order number in orderId and passes the returned url to toPay. toPay either opens a
 * WeChat or Alipay H5 page in a WebView, or, for in-app balances, finishes at once with
 * RESULT_CODE. Once orderId is non-empty, every onResume polls the order status through
 * InquireOrderPresenter and stops after at most MAX_INQUIRE_COUNT queries.
 */
package com.elrovel.enterprise.pay

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.util.H5PayResultModel
import com.elrovel.enterprise.R
import com.elrovel.enterprise.pay.mvp.InquireOrderContract
import com.elrovel.enterprise.pay.mvp.InquireOrderPresenter
import com.yz.baselib.adapter.PayTypeAdapter
import com.yz.baselib.api.Cashier
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.InquireOrderBean
import com.yz.baselib.api.PayTypeBean
import com.yz.baselib.api.PayUrlBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.api.VIPPriceBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.mvp.contract.PayContact
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.PayPresenter
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.MyStatusBarUtil
import kotlinx.android.synthetic.main.activity_pay.*

/**
 * 描述: 支付界面
 */
class PayActivity: BaseMvpActivity<PayContact.View, PayPresenter>(), PayContact.View,
    InquireOrderContract.View, UserInfoContract.View {
    // Payment type codes that are compared against PayTypeBean.id and passed to the presenter as
    // payType; the adapter items built in initData carry these same numbers, so every == check in
    // this class depends on them matching.
    object Config {
        //支付宝支付类型
        var PAY_TYPE_ZFB = 2
        //微信支付类型
        var PAY_TYPE_WX = 3
        //保币
        var PAY_TYPE_BB = 7
        //互动币
        var PAY_TYPE_HDB = 8
        //积分
        var PAY_TYPE_HDD = 9

        /**
         * mInquireCount starts at 1 and is post-incremented before the compare, so counts 1 to 9
         * trigger a re-query and count 10 stops: the onResume query plus 9 repeats gives 10
         * queries in all.
         */
        const val MAX_INQUIRE_COUNT = 10//查询最多次
    }
    // Taken from the extras and handed out through getOrderId; it is separate from orderId, which
    // comes from the pay responses.
    private var insuranceOrderId = ""//购买的订单ID
    private var increment = ""
    private var signId = 0//购买的网签id
    private var productId = 0//商品id
    // Updated only by the extras and onCashierSuccess; what the screen shows and multiplies is
    // showMoney.
    private var payMoney = 0.0//支付金额（原价）
    // Source of every amount written to money_tv. It stays 0.0 for purchase types 2 and 6 until
    // their price callback arrives.
    private var showMoney = 0.0//显示的金额
    private var title = ""//购买的标题
    private var companyMoney = 0.0//支付的公司账户中的钱
    private var resumeId = ""//购买的简历Id
    // Points multiplier used only for the points display. It is 0.0 until cached or fetched user
    // info supplies it, so points would show 0.0 before then.
    private var money_bl:Double = 0.0 //积分倍率
    // Chooses the payment list, how the amount is loaded and which presenter call confirm makes.
    // Any value outside 2 to 6, including the default 0, loads no amount.
    private var buyType = 0//购买的类型--2：保险，3：网签，4：招聘简历，5：商城，6：VIP
    // Defaults to PAY_TYPE_WX, so confirm works as a WeChat payment even if no list item is ever
    // tapped.
    private var payType = 3//支付类型，默认微信
    private var payTypeBeanList:ArrayList<PayTypeBean> = ArrayList()
    private var mAdapter: PayTypeAdapter? = null
    private var aliPayWebView: WebView?= null
    private var mInquireOrderPresenter: InquireOrderPresenter?= null
    private var mUserInfoPresenter: UserInfoPresenter?= null
    // Poll counter checked in onInquireOrderSuccess; it is reset to 1 by the WeChat result
    // callback.
    var mInquireCount = 1//轮询个数(调用多次都没结果时，停止)
    // Written by the WeChat result callback; the polling here reads orderId through getOrder
    // instead.
    var mOrder = ""//返回的orderId
    companion object {
        const val RESULT_CODE = 111
    }

    // Returns the order number from the last pay response. onResume treats a non-empty value as
    // the signal to start polling.
    override fun getOrder(): String {
        loge("getOrder orderId=" + orderId)
        return orderId
    }
    // Returns the id passed in through the extras, not the one from pay responses.
    override fun getOrderId(): String {
        loge("调用了getOrderId insuranceOrderId=" + insuranceOrderId)
        return insuranceOrderId
    }
    // Empty until a pay response carries a non-empty order. After that it is never cleared, so
    // every later onResume polls again.
    private var orderId = ""
    // The user-info presenter is attached here so it is ready before createLater schedules
    // getUserInfo.
    override fun createPresenter(): PayPresenter {
        mUserInfoPresenter = UserInfoPresenter()
        mUserInfoPresenter?.attachView(this)
        return PayPresenter()
    }

    override fun getLayoutRes() = R.layout.activity_pay

    // Order matters here. Extras must be read before initData, because initData branches on
    // buyType, and initRecyclerView must run before initData, because setNewData goes through
    // mAdapter.
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle("收银台")
        // With no intent or no extras, every field keeps its default, so buyType stays 0 and only
        // the two external payment methods are listed.
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                buyType = bundle.getInt("buyType", 0)
                insuranceOrderId = bundle.getString("insuranceOrderId", "")
                increment = bundle.getString("increment", "")
                payMoney = bundle.getDouble("payMoney", 0.0)
                title = bundle.getString("title", "")
                companyMoney = bundle.getDouble("company_money", 0.0)
                resumeId = bundle.getString("resumeId", "")
                signId = bundle.getInt("signId", 0)
                productId = bundle.getInt("product_id", 0)
                loge("支付页面收到的参数：" +
                    "\nbuyType = " + buyType +
                    "\ninsuranceOrderId = " + insuranceOrderId +
                    "\nincrement = " + increment +
                    "\npayMoney = " + payMoney +
                    "\ntitle = " + title +
                    "\ncompany_money = " + companyMoney +
                    "\nresumeId = " + resumeId +
                    "\nsignId = " + signId +
                    "\nproduct_id = " + productId)
            }
        }
        setOnclickListener()
        initRecyclerView()
        initData()
        // Types 3, 4 and 5 show the passed-in amount at once. Types 2 and 6 fill it in later from
        // onCashierSuccess or onGetVIPPriceSuccess.
        when(buyType) {
            //保险购买,调接口获取
            2 -> {
                loge("购买保险要调接口获取信息 getOrderId = " + insuranceOrderId)
                mPresenter?.cashier()
            }
            //网签不调接口，显示上一步传过来的金额
            3 -> {
                loge("网签不调接口,显示上一步传过来的金额 getOrderId = " + insuranceOrderId)
                order_name_tv.text = title
                money_tv.text = "$payMoney"
                showMoney = payMoney
            }
            //招聘简历购买不调接口，显示上一步传过来的金额
            4 -> {
                loge("招聘简历购买，直接显示金额")
                order_name_tv.text = "查看联系方式"
                money_tv.text = "$payMoney"
                showMoney = payMoney
            }
            //商城购买不调接口，显示上一步传过来的金额
            5 -> {
                loge("商城购买，直接显示金额")
                order_name_tv.text = title
                money_tv.text = "$payMoney"
                showMoney = payMoney
            }
            //VIP购买，需要先获取VIP价格
            6 -> {
                loge("购买VIP，需要先获取VIP价格")
                mPresenter?.getVIPPrice()
            }
        }
        // Uses the cached user's multiplier if one exists. Otherwise it asks the presenter after a
        // 50 ms delay; the no-argument Handler posts on the looper of the current thread.
        UserInfoHelp.getUserInfo()?.let {
            money_bl = it.money_bl
        } ?: let {
            Handler().postDelayed({
                mUserInfoPresenter?.getUserInfo()
            }, 50)
        }
    }

    // Routes confirm by payType first, then buyType. Where an id for the purchase is present, a
    // dedicated endpoint is used; with no id it falls back to orderPay. A pair with no branch
    // sends no request, for example interaction coins with buyType 2, or points outside buyTypes 4
    // and 5.
    fun setOnclickListener() {
        confirm_pay_tv.setOnClickListener {
            loge("payType=" + payType)
            if (payType == Config.PAY_TYPE_WX) {//微信
                loge("选择了微信支付")
                when(buyType) {
                    //微信支付——保险
                    2 -> {
                        loge("选择了微信支付--保险")
                        mPresenter?.orderPay(payType)
                    }
                    //微信支付——网签
                    3 -> {
                        // signId 0 means no id was passed, so the generic order payment is used
                        // instead.
                        if (signId > 0) {
                            loge("选择了微信支付--网签有id")
                            mPresenter?.signPriceBuy(signId, payType)
                        } else {
                            loge("选择了微信支付--网签无id，调orderPay")
                            mPresenter?.orderPay(payType)
                        }
                    }
                    //微信支付——招聘简历
                    4 -> {
                        if (TextUtils.isEmpty(resumeId)) {
                            loge("选择了微信支付--简历无id，调orderPay")
                            mPresenter?.orderPay(payType)
                        } else {
                            loge("选择了微信支付--简历有id")
                            mPresenter?.hrPay(resumeId, payType)
                        }
                    }
                    //微信支付——商城
                    5 -> {
                        if (productId > 0) {
                            loge("选择了微信支付--商城有id")
                            mPresenter?.buyProduct(productId, payType)
                        } else {
                            loge("选择了微信支付--商城无id，调orderPay")
                            mPresenter?.orderPay(payType)
                        }
                    }
                    //微信支付——VIP
                    6 -> {
                        //商品购买  支付宝 2  微信 3  保币 7  互动币 8
                        mPresenter?.getPayCommodity(payType)
                    }
                }
            } else if (payType == Config.PAY_TYPE_ZFB) {//支付宝
                when(buyType) {
                    //支付宝支付——保险
                    2 -> {
                        mPresenter?.orderPay(payType)
                    }
                    //支付宝支付——网签
                    3 -> {
                        if (signId > 0) {
                            mPresenter?.signPriceBuy(signId, payType)
                        } else {
                            mPresenter?.orderPay(payType)
                        }
                    }
                    //支付宝支付——招聘简历
                    4 -> {
                        if (TextUtils.isEmpty(resumeId)) {
                            mPresenter?.orderPay(payType)
                        } else {
                            mPresenter?.hrPay(resumeId, payType)
                        }
                    }
                    //支付宝支付——商城
                    5 -> {
                        if (productId > 0) {
                            mPresenter?.buyProduct(productId, payType)
                        } else {
                            mPresenter?.orderPay(payType)
                        }
                    }
                    //支付宝支付——VIP
                    6 -> {
                        //商品购买  支付宝 2  微信 3  保币 7  互动币 8
                       mPresenter?.getPayCommodity(payType)
                    }
                }
            } else if (payType == Config.PAY_TYPE_HDB) {//互动币支付
                when(buyType) {
                    //互动币支付——网签
                    3 -> {
                        if (signId > 0) {
                            loge("选择了互动币支付--网签有id")
                            mPresenter?.signPriceBuy(signId, payType)
                        } else {
                            loge("选择了互动币支付--网签无id")
                            mPresenter?.orderPay(payType)
                        }
                    }
                    //互动币支付——招聘简历
                    4 -> {
                        if (TextUtils.isEmpty(resumeId)) {
                            loge("选择了互动币支付--简历无id")
                            mPresenter?.orderPay(payType)
                        } else {
                            loge("选择了互动币支付--简历有id")
                            mPresenter?.hrPay(resumeId, payType)
                        }
                    }
                    //互动币支付——商城
                    5 -> {
                        if (productId > 0) {
                            loge("选择了互动币支付--商城有id")
                            mPresenter?.buyProduct(productId, payType)
                        } else {
                            loge("选择了互动币支付--商城无id")
                            mPresenter?.orderPay(payType)
                        }
                    }
                    //互动币支付——VIP
                    6 -> {
                        //商品购买  支付宝 2  微信 3  保币 7  互动币 8
                        mPresenter?.getPayCommodity(payType)
                    }
                }
            } else if (payType == Config.PAY_TYPE_HDD) {//积分支付
                when(buyType) {
                    //积分支付——招聘简历
                    4 -> {
                        if (TextUtils.isEmpty(resumeId)) {
                            loge("选择了积分支付--简历无id")
                            mPresenter?.orderPay(payType)
                        } else {
                            loge("选择了积分支付--简历有id")
                            mPresenter?.hrPay(resumeId, payType)
                        }
                    }
                    //积分支付——商城
                    5 -> {
                        if (productId > 0) {
                            loge("选择了积分支付--商城有id")
                            mPresenter?.buyProduct(productId, payType)
                        } else {
                            loge("选择了积分支付--商城无id")
                            mPresenter?.orderPay(payType)
                        }
                    }
                }
            } else if (payType == Config.PAY_TYPE_BB) {//保币支付
                // Only restores the plain amount in the display. A request is sent only when
                // buyType is 2, the one case where initData offers this method.
                money_tv.text = "$showMoney"
                if (buyType == 2) {//保险购买才调支付接口
                    loge("选择了保币支付--保险支付")
                    mPresenter?.orderPay(payType)
                }
            }
        }
    }
    /**
     * 方法介绍：RecyclerView初始化
     */
    private fun initRecyclerView() {
        // Tapping a method updates payType and the display. The tips line shows only for the two
        // external payments. Points show showMoney times money_bl, e.g. 50.0 × 10.0 displays
        // "500.0".
        mAdapter = PayTypeAdapter()
        mAdapter?.setViewCheckListener(object : PayTypeAdapter.OnItemClickListener {
            override fun onViewCheck(data: PayTypeBean) {
                payType = data.id
                //根据支付类型显示金额
                if (payType == Config.PAY_TYPE_ZFB) {//支付宝支付
                    tips_tv.visibility = View.VISIBLE
                    money_tv.text = "$showMoney"
                } else if (payType == Config.PAY_TYPE_WX) {//微信支付
                    tips_tv.visibility = View.VISIBLE
                    money_tv.text = "$showMoney"
                } else if (payType == Config.PAY_TYPE_HDB) {//互动币支付
                    tips_tv.visibility = View.GONE
                    money_tv.text = "$showMoney"
                } else if (payType == Config.PAY_TYPE_HDD) {//积分支付
                    tips_tv.visibility = View.GONE
                    money_tv.text = "${showMoney * money_bl}"
                } else if (payType == Config.PAY_TYPE_BB) {//保币支付
                    tips_tv.visibility = View.GONE
                    money_tv.text = "$showMoney"
                }
            }
        })
        insurance_pay_recycler.layoutManager = LinearLayoutManager(this)
        insurance_pay_recycler.adapter = mAdapter
    }

    /***
     * 方法介绍：添加数据源
     */
    private fun initData() {
        // Clearing first stops repeated calls from adding duplicate entries. WeChat and Alipay are
        // always present; the rest depends on buyType, and VIP (6) gets only those two.
        payTypeBeanList.clear()
        payTypeBeanList.add(PayTypeBean(Config.PAY_TYPE_WX, "微信支付", "使用微信支付订单", true, true))
        payTypeBeanList.add(PayTypeBean(Config.PAY_TYPE_ZFB, "支付宝支付", "使用支付宝支付订单", false, true))

        when (buyType) {//保币只用于保险支付
            //保险购买，添加保币
            2 -> {
                payTypeBeanList.add(PayTypeBean(Config.PAY_TYPE_BB, "保币支付", "保险专用账户", false, true))
            }
            //网签购买，添加互动币
            3 -> payTypeBeanList.add(PayTypeBean(Config.PAY_TYPE_HDB, "互动币支付", "联系专属客户经理，可享更多优惠", false, true))
            //简历购买
            4 -> {
                payTypeBeanList.add(PayTypeBean(Config.PAY_TYPE_HDB, "互动币支付", "联系专属客户经理，可享更多优惠", false, true))
                payTypeBeanList.add(PayTypeBean(Config.PAY_TYPE_HDD, "积分支付", "积分/平台赠送", false, true))
            }
            //商城购买
            5 -> {
                payTypeBeanList.add(PayTypeBean(Config.PAY_TYPE_HDB, "互动币支付", "联系专属客户经理，可享更多优惠", false, true))
                payTypeBeanList.add(PayTypeBean(Config.PAY_TYPE_HDD, "积分支付", "积分/平台赠送", false, true))
            }
        }
       // Hands the built list to the adapter created in initRecyclerView; if initRecyclerView had
       // not run, mAdapter would be null and the list would never show.
       mAdapter?.setNewData(payTypeBeanList)
    }

    // Late answer to the delayed getUserInfo; it only sets the multiplier. The points amount
    // already on screen is not recomputed until the method is tapped again.
    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        money_bl = hrBean.money_bl
    }
    override fun onOrderPayError(str: String) {
        showMsg(str)
    }
    // Insurance order details. This sets showMoney, companyMoney and payMoney together, so all
    // three follow the server amount instead of the extras.
    override fun onCashierSuccess(cashier: Cashier) {
        loge("获取成功 cashier=" + cashier)
        order_name_tv.text = cashier.order_name
        money_tv.text = "${cashier.order_money}"
        showMoney = cashier.order_money //显示的金额
        companyMoney = cashier.company_money//金额
        payMoney = cashier.order_money //金额
    }
    // VIP price. Only showMoney is set; payMoney keeps the value from the extras.
    override fun onGetVIPPriceSuccess(vipPriceBean: VIPPriceBean) {
        loge("获取成功 vipPriceBean=" + vipPriceBean)
        order_name_tv.text = vipPriceBean.name
        money_tv.text = "${vipPriceBean.money}"
        showMoney = vipPriceBean.money //显示的金额
    }

    // This and the other pay-success callbacks keep the previous orderId when the response order
    // is empty, then pass the url on to toPay.
    override fun onOrderPaySuccess(payUrlBean: PayUrlBean) {
        if (!TextUtils.isEmpty(payUrlBean.order)) {
            orderId = payUrlBean.order  //订单号
        }
        toPay(payUrlBean.url)
    }

    override fun onSignPriceBuy(payUrlBean: PayUrlBean) {
        if (!TextUtils.isEmpty(payUrlBean.order)) {
            orderId = payUrlBean.order  //订单号
        }
        toPay(payUrlBean.url)
    }
    //商品购买返回成功
    override fun onPayCommoditySuccess(payUrlBean: PayUrlBean) {
        if (!TextUtils.isEmpty(payUrlBean.order)) {
            orderId = payUrlBean.order  //订单号
        }
        toPay(payUrlBean.url)
    }
    /**
     * 方法介绍：跳转
     */
    private fun toPay(bean: String) {
        if (payType == Config.PAY_TYPE_WX) {//微信支付
            loge("跳转到微信去支付")
            goWeChatPay(bean)
        } else if (payType == Config.PAY_TYPE_ZFB) {
            loge("准备跳支付宝支付")
            goAliPay(bean)
        } else if (payType == Config.PAY_TYPE_HDB) {//互动币支付
            loge("互动币支付成功")
            showMsg("支付成功")
            setResult(RESULT_CODE)
            finish()
        } else if (payType == Config.PAY_TYPE_HDD) {//积分支付
            loge("积分支付成功")
            showMsg("支付成功")
            setResult(RESULT_CODE)
            finish()
        } else if (payType == Config.PAY_TYPE_BB) {//保币支付
            loge("保币支付成功")
            showMsg("支付成功")
            setResult(RESULT_CODE)
            finish()
        }
    }
    //查询订单返回
    override fun onInquireOrderSuccess(info: InquireOrderBean) {
        loge("查询订单返回")
        when(info.stat) {
            //0：未付款
            0 -> {
                //10次后停止查询
                if (mInquireCount++ < Config.MAX_INQUIRE_COUNT) {
                    mInquireOrderPresenter?.httpInquireOrder()
                } else {
                    showMsg("未付款")
                    hideLoading()
                }
            }
            //1：支付成功(pass)2：订单已支付完毕
            1, 2 -> {
                showMsg("支付成功")
                hideLoading()
                setResult(RESULT_CODE)
                finish()
            }
            //3：订单支付异常,请重新申请支付
            3 -> {
                showMsg("订单支付异常")
                hideLoading()
            }
            //4：订单已失效,请重新申请订单支付
            4 -> {
                showMsg("订单已失效，请重新申请订单支付")
                hideLoading()
            }
            //-1：未登陆标识
            -1 -> {
                hideLoading()
            }
        }
    }
    /**
     * 方法介绍：跳支付宝支付
     */
    private fun goAliPay(url: String) {
        // Passes the WebView already held, if any, and keeps the one returned, so later payments
        // and the back key use the same view.
        aliPayWebView = PayUtil.INSTANCE.aliH5Pay(this, pay_root_view, aliPayWebView, url, mPayListener)
    }

    // Same flow as goAliPay but through the WeChat H5 helper, and it also stores the returned
    // WebView.
    private fun goWeChatPay(url: String) {
        aliPayWebView = PayUtil.INSTANCE.weChatH5Pay(this, pay_root_view, aliPayWebView, url, mPayListener)
    }
    //商品购买成功
    override fun onBuyProductSuccess(payUrlBean: PayUrlBean) {
        loge("商品购买返回成功")
        if (!TextUtils.isEmpty(payUrlBean.order)) {
            orderId = payUrlBean.order  //订单号
        }
        toPay(payUrlBean.url)
    }
    //简历购买成功
    override fun onHrPaySuccess(payUrlBean: PayUrlBean) {
        loge("简历购买返回成功")
        if (!TextUtils.isEmpty(payUrlBean.order)) {
            orderId = payUrlBean.order  //订单号
        }
        toPay(payUrlBean.url)
    }
    //支付回调
    private val mPayListener: PayUtil.PayListener by lazy {
        object : PayUtil.PayListener {
            override fun onAliResult(h5PayResultModel: H5PayResultModel) {
                loge("支付宝回调--resultCode=" + h5PayResultModel.resultCode + " returnUrl=" + h5PayResultModel.returnUrl)
            }

            override fun onWeChatResult(order: String) {
                loge("微信回调===" + order)
                mInquireCount = 1
                mOrder = order
            }
        }
    }
    // Back first goes back through the payment page's history and only leaves the screen when the
    // WebView has none.
    override fun onBackPressed() {
        if (aliPayWebView?.canGoBack() == true) {
            aliPayWebView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    // This also runs on first display, when orderId is still empty, so no poll happens then. After
    // coming back from an external payment app, it creates and attaches the inquiry presenter on
    // first need and starts the status polling.
    override fun onResume() {
        super.onResume()
        loge("PayActivity", "onResume")
        if (getOrder().isNotEmpty()) {
            if (mInquireOrderPresenter == null) {
                mInquireOrderPresenter = InquireOrderPresenter()
                mInquireOrderPresenter?.attachView(this)
            }
            showLoading()
            mInquireOrderPresenter?.httpInquireOrder()
        }
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    // Child views are removed before destroy. Any error thrown by destroy is swallowed so that the
    // presenters are still detached and super.onDestroy still runs.
    override fun onDestroy() {
        aliPayWebView?.let {
            it.removeAllViews()
            try {
                aliPayWebView!!.destroy()
            } catch (e: Throwable) {
            }
            aliPayWebView = null
        }
        mInquireOrderPresenter?.detachView()
        mInquireOrderPresenter = null
        mUserInfoPresenter?.detachView()
        mUserInfoPresenter = null
        super.onDestroy()
    }
}
