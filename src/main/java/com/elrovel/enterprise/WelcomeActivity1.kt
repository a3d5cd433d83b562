/*
 * Runs a simpler startup screen: two seconds after setup it requests the configuration list.
 * Success, or failure while local Realm data exists, routes by the stored agreement flag and then
 * by the stored token; otherwise a plain error dialog is shown. scaleImage can fit the launcher
 * bitmap to the screen width and crop it evenly to a view's height before each draw.
 */
package com.elrovel.enterprise

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.uuzuche.lib_zxing.activity.ZXingLibrary
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.configuration.ConfigurationContract
import com.yz.baselib.configuration.ConfigurationPresenter
import com.yz.baselib.utils.L
import com.yz.baselib.utils.SPUtils
import com.yz.realmelibrary.RealmUtils
import kotlin.math.roundToInt

class WelcomeActivity1 : BaseMvpActivity<ConfigurationContract.View, ConfigurationPresenter>(),
    ConfigurationContract.View {

    override fun warn(msg: Int) {
        showMsg(resources.getString(msg))
    }

    override fun createPresenter() = ConfigurationPresenter()

    override fun createLater() {
        ZXingLibrary.initDisplayOpinion(this)
        // Fades from nearly transparent to opaque over 2000 ms and asks for configuration when it
        // ends.
        val mAlphaAnimation = AlphaAnimation(0.01f, 1.0f)
        mAlphaAnimation.duration = 2000
        mAlphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                mPresenter?.getConfigurationList()
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })

        // Independently of the animation, configuration is requested after 2000 ms on the thread
        // that runs createLater.
        Handler().postDelayed({
            mPresenter?.getConfigurationList()
        }, 2000)
    }

    override fun onFailure() {
        if (RealmUtils.getSexList(realmManager.localInstance).isNotEmpty()) {
            jumpActivity()
        } else {
            showErrorAlertView()
        }
    }


    override fun getConfigurationListSuccess() {
        jumpActivity()
    }


    private fun jumpActivity() {
        // Only the exact string "true" counts as agreement; a missing value (the default) or any
        // other value sends the user to role selection.
        val oagree = SPUtils["agreement_enterprise_whether_agree", ""]

        if ("true" == oagree as String) {
            L.e("同意协议")
            checkToken()
        } else {
            L.e("不同意协议跳协议页面")
            ARouter.getInstance().build("/app/ChooseRoleActivity").navigation(this);
        }

        finish()
    }

    /**
     * 根据 token 是否存在跳转主页或登录页
     */
    private fun checkToken() {
        // Stores role value 2 before choosing between the main page (token present) and login (no
        // token).
        SPUtils.put("chooseRole", 2)
        val token = SPUtils.get("token", "")
        if (!TextUtils.isEmpty(token as String)) {
            ARouter.getInstance().build("/enterprise/activity/main_v2")
                .navigation(this)
            finish()

        } else {
            ARouter.getInstance().build("/enterprise/activity/login")
                .navigation(this)
            finish()
        }
    }

    private fun showErrorAlertView() {
        // A new dialog is built on each failure, and closing it offers no retry.
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage(resources.getString(R.string.http_error_configuration))
            .setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()

    }


    override fun getLayoutRes() = R.layout.welcome_activity

    override fun useRealm() = true

    /**
     * 缩放图片
     */
    private fun scaleImage(activity: Activity, view: View) {

        val point = Point()
        activity.window.windowManager.defaultDisplay.getSize(point)

        val oriBitmap = BitmapFactory.decodeResource(
            activity.resources,
            R.mipmap.bg_launcher
        )

        // Keeps the aspect ratio at screen width. Example: a 1080x1920 bitmap on a 720-wide screen
        // gives 1920*720/1080 = 1280.
        val height = (oriBitmap.height * point.x * 1f / oriBitmap.width).roundToInt()
        val scalingBitmap = Bitmap.createScaledBitmap(oriBitmap, point.x, height, false)

        view.viewTreeObserver.addOnPreDrawListener {
            if (scalingBitmap.isRecycled) {
                return@addOnPreDrawListener true
            } else {
                val vh = view.measuredHeight
                // Crops the same amount from top and bottom. Example: 1280 bitmap height and a
                // 1000 view gives 140, leaving 1000; a view taller than the bitmap gives 0 and
                // keeps the full height.
                var clipHeight = (scalingBitmap.height - vh) / 2
                if (clipHeight <= 0) {
                    clipHeight = 0
                }
                val newBitmap = Bitmap.createBitmap(
                    scalingBitmap, 0, clipHeight,
                    scalingBitmap.width, scalingBitmap.height - clipHeight * 2
                )

                if (newBitmap == scalingBitmap) {
                    scalingBitmap.recycle()
                    System.gc()
                }

                view.background =
                    BitmapDrawable(view.context.resources, newBitmap)
                // Returning true lets the pending draw go ahead.
                return@addOnPreDrawListener true
            }
        }
    }



}
