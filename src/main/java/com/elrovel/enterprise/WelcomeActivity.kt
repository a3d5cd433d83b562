/*
 * Runs the app's startup screen as a chain of network callbacks: once the root view has been laid
 * out it requests banners, then the update check, then the configuration list, and each step
 * starts the next from its own success or failure callback. One activity serves as the view for
 * three presenters. The banner step writes the landing image URL to SPUtils, and jumpActivity
 * later reads it back to pick the next screen. When configuration fails and no local Realm data
 * exists, an error dialog leads to a retry view that restarts the chain at the update check.
 */
package com.elrovel.enterprise

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.ApkUpdateBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.configuration.ConfigurationContract
import com.yz.baselib.configuration.ConfigurationPresenter
import com.yz.baselib.ext.loge
import com.yz.baselib.mvp.contract.ApkUpdateContract
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.presenter.ApkUpdatePresenter
import com.yz.baselib.mvp.presenter.BannerPresenter
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SPUtils
import com.yz.realmelibrary.RealmUtils

class WelcomeActivity : BaseMvpActivity<ConfigurationContract.View, ConfigurationPresenter>(),
        ConfigurationContract.View, ApkUpdateContract.View, BannerContract.View {

    override fun warn(msg: Int) {
        showMsg(resources.getString(msg))
    }

    /**
     * Built once and reused by showErrorAlertView; vNetworkView is inflated lazily from its
     * ViewStub on first use.
     */
    private var errorAlertView: AlertDialog? = null
    private var vNetworkView: View? = null

    private var mApkUpdatePresenter: ApkUpdatePresenter? = null
    private var mBannerPresenter: BannerPresenter? = null
    /**
     * First banner of the latest result; it is handed to the landing page route, which is only
     * chosen when this banner had an image URL.
     */
    private var mBannerBean: AllBannerBean? = null

    /**
     * Besides returning the main configuration presenter, this creates and attaches the update and
     * banner presenters, which onDestroy detaches again.
     */
    override fun createPresenter(): ConfigurationPresenter {
        mApkUpdatePresenter = ApkUpdatePresenter().apply {
            attachView(this@WelcomeActivity)
        }

        mBannerPresenter = BannerPresenter().apply {
            attachView(this@WelcomeActivity)
        }
        return ConfigurationPresenter()
    }


    override fun onDestroy() {
        mApkUpdatePresenter?.detachView()
        mBannerPresenter?.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        loge("api->https://backend.example")
        // Queued on the root view so the banner request, and with it the whole startup chain,
        // begins after the current setup has finished.
        findViewById<ImageView>(R.id.fl_welcome_root).post {
            mBannerPresenter?.getBanner(6)
        }
    }

    override fun onFailure() {
        // A non-empty list from local Realm storage means earlier data can stand in for the failed
        // request, so routing continues; otherwise the user sees the error dialog.
        if (RealmUtils.getSexList(realmManager.localInstance).isNotEmpty()) {
            jumpActivity()
        } else {
            showErrorAlertView()
        }
    }

    override fun getConfigurationListSuccess() {
        jumpActivity()
    }

    /**
     * 获取更新信息
     */
    override fun onGetApkUpdateBeanSuccess(bean: ApkUpdateBean) {
        val versionCode = AppUtils.getAppVersionCode()
        loge("versionCode!=2$versionCode")
        // Example: installed version 120 and bean.number 121 takes the update path; with
        // bean.number 120 or lower the chain continues to configuration.
        if (versionCode >= bean.number) {
            mPresenter?.getConfigurationList()
        } else {
            // Type 2 opens the update page directly with no way to skip; every other type shows a
            // dialog that the user can decline.
            if (bean.type != 2) {
                loge("type!=2,显示升级信息")
                showApkUpdateAlert(bean)
            } else {
                loge("type==2,跳转到升级APP页面")
                jumpApkUpdateActivity(bean)
            }
        }
    }

    /**
     * 失败信息
     * @param msg 失败信息
     * @param code 错误码
     */
    override fun onGetApkUpdateBeanUnsuccessful(msg: String, code: Int) {
        // Only code 1 counts as a hard failure; any other error code skips the update check and
        // still loads configuration.
        if (code == 1) {
            onFailure()
        } else {
            mPresenter?.getConfigurationList()
        }
    }

    override fun onGetBannerSuccess(bean: ArrayList<AllBannerBean>?) {
        // Cleared first so that a URL left from an earlier launch cannot trigger the landing page;
        // it is set again only when the first banner has a non-empty img_m.
        SPUtils.put("landing_pages_image_url", "")
        if (bean?.isNotEmpty() == true) {
            mBannerBean = bean.first()
            if (mBannerBean != null) {
                if (!TextUtils.isEmpty(mBannerBean!!.img_m)) {
                    SPUtils.put("landing_pages_image_url", mBannerBean!!.img_m)
                }
            }
        }
        // Whatever the banner result, the chain always moves on to the update check.
        mApkUpdatePresenter?.getApkUpdateBean(false)
    }

    /**
     * 获取广告图失败时，回调此接口
     * @param msg 失败信息
     * @param code 错误码
     */
    override fun onGetBannerFailed(msg: String, code: Int) {
        SPUtils.put("landing_pages_image_url", "")
        mApkUpdatePresenter?.getApkUpdateBean()
    }

    /**
     * 显示网络异常视图，点击后重新获取更新信息
     */
    private fun showNetWorkView() {
        val errorMsg = "${resources.getString(R.string.http_error_welcome_configuration_retry)}\n" +
                resources.getString(R.string.customer_service_hotline)
        // A ViewStub can only be inflated once, so the inflated view is kept and reused on later
        // failures.
        if (vNetworkView == null) {
            vNetworkView = findViewById<ViewStub>(R.id.vs_welcome_network).inflate()
        }
        vNetworkView?.findViewById<AppCompatTextView>(R.id.tv_view_network_unusual)?.text = errorMsg
        // A tap restarts the chain from the update check, which leads back to configuration.
        vNetworkView?.setOnClickListener {
            mApkUpdatePresenter?.getApkUpdateBean(false)
        }
    }

    private fun showErrorAlertView() {
        val errorMsg = "${resources.getString(R.string.http_error_configuration)}\n" +
                resources.getString(R.string.customer_service_hotline)
        // Whenever the dialog is dismissed, by the button or otherwise, the network retry view is
        // shown.
        if (errorAlertView == null) {
            errorAlertView = AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(errorMsg)
                    .setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .setOnDismissListener {
                        showNetWorkView()
                    }
                    .create()
        }
        // The guard stops repeated failures from stacking the same dialog; the button colour is
        // set after show because the button exists only once the dialog has been shown.
        if (errorAlertView?.isShowing == false) {
            errorAlertView?.show()
            errorAlertView?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                    ContextCompat.getColor(this, R.color.text_color_D4562B)
            )
        }
    }

    /**
     * 显示 升级弹窗
     * @param bean 升级数据
     */
    private fun showApkUpdateAlert(bean: ApkUpdateBean) {

        // Declining stores bean.number, and the dialog reappears only for a higher number.
        // Example: stored 121 skips an offer of 121 but prompts for 122; the default of -1 lets
        // any non-negative version prompt.
        val ignoreVersionCode = SPUtils["ignore_apk_update_version", -1] as Int
        if (bean.number > ignoreVersionCode) {
            val dialog = AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("发现新版本是否前往更新")
                    .setPositiveButton("前往") { dialog, _ ->
                        dialog.dismiss()
                        jumpApkUpdateActivity(bean)
                    }.setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                        SPUtils.put("ignore_apk_update_version", bean.number)
                        mPresenter?.getConfigurationList()
                    }.setOnCancelListener {
                        mPresenter?.getConfigurationList()
                    }.show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.text_color_D5462B))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
        } else {
            mPresenter?.getConfigurationList()
        }

    }

    /**
     * The checks run in priority order, and finish removes the welcome screen from the back stack
     * whichever route is taken.
     */
    private fun jumpActivity() {
        when {
            isJumpAppIntroduction() -> jumpAppIntroduction()
            isJumpLandingPages() -> jumpLandingPages()
            isLogin() -> jumpMain()
            else -> jumpLogin()
        }
        finish()
    }

    private fun isJumpLandingPages(): Boolean {
        // True only when a banner callback stored a non-empty image URL during this launch.
        return (SPUtils["landing_pages_image_url", ""] as String).isNotEmpty()
    }

    private fun isLogin(): Boolean {
        return (SPUtils["token", ""] as String).isNotEmpty()
    }

    private fun jumpAppIntroduction() {
        ARouter.getInstance().build("/app/ChooseRoleActivity")
                .navigation(this)
    }

    private fun jumpLandingPages() {
        ARouter.getInstance().build("/app/landingPages")
                .withParcelable("parameter_banner_bean", mBannerBean)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(this)
    }

    private fun jumpLogin() {
        ARouter.getInstance().build("/enterprise/activity/login")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(this)
    }

    private fun jumpMain() {
        ARouter.getInstance().build("/enterprise/activity/main_v2")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(this)
    }

    private fun jumpApkUpdateActivity(bean: ApkUpdateBean) {
        ARouter.getInstance().build("/app/ApkUpdateActivity")
                .withParcelable("parameter_bean", bean)//升级新APP使用
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(this)
    }

    /**
     * 是否前往引导页
     */
    private fun isJumpAppIntroduction() = false

    override fun getLayoutRes() = R.layout.welcome_activity

    override fun useRealm() = true

    /**
     * These callbacks are required by BannerContract.View; this screen takes no action on them.
     */
    override fun onGetThemeBannerSuccess(bean: ArrayList<AllBannerBean>?) {}
    /**
     * 获取失败返回
     * @param msg 错误信息
     * @param code 错误码
     */
    override fun onGetThemeBannerFailed(msg: String, code: Int) {}

}
