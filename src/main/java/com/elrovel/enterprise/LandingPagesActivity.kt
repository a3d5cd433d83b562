/*
 * Shows a launch splash image, taken from a banner passed in the intent or else from a stored URL,
 * and leaves after five seconds, on skip, or on an image tap. The lazy countdown is started once
 * the image view posts, and each exit path cancels it so onFinish cannot navigate again.
 * jumpActivity routes to main or login by whether a token is stored, while jumpBannerWeb opens the
 * banner link.
 */
package com.elrovel.enterprise

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SPUtils

/**
 * 启动页
 */
class LandingPagesActivity : BaseActivity() {

    /**
     * Intent extra key under which callers pass the AllBannerBean parcelable.
     */
    object Config{
        const val parameter_banner_bean = "parameter_banner_bean"
    }

    private var mBannerBean: AllBannerBean? = null

    /**
     * Five-second countdown ticking each second; onTick does nothing, and only onFinish acts, by
     * routing onward.
     */
    private val downTimer:CountDownTimer by lazy {
        object :CountDownTimer(5000,1000){
            override fun onFinish() {
                jumpActivity()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }

    /**
     * Cancelling here stops a pending onFinish from navigating after the activity is destroyed.
     */
    override fun onDestroy() {
        downTimer.cancel()
        super.onDestroy()
    }

    override fun getLayoutRes(): Int = R.layout.activity_landing_pages

    override fun afterLayout() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this,findViewById<View>(R.id.view_top)!!)
        intent.extras?.let {
            mBannerBean = it.getParcelable(Config.parameter_banner_bean)
        }
        loge("LandingPagesActivity-->mBannerBean=$mBannerBean")
        initEvent()
        findViewById<AppCompatImageView>(R.id.iv_landing_pages)!!.glideLoader(null,
                this,null, null, imageUrl,
                R.mipmap.bg_launcher,
                R.mipmap.bg_launcher,
                R.mipmap.bg_launcher)
        // Posting defers starting the countdown to the view's message queue instead of starting it
        // mid-setup.
        findViewById<AppCompatImageView>(R.id.iv_landing_pages)!!.post {
            downTimer.start()
        }
    }

    /**
     * With a banner, its img_m or an empty string if that is null; without one, the value stored
     * under landing_pages_image_url, cast to String.
     */
    private val imageUrl:String
        get() {
            return if(mBannerBean!=null){
                mBannerBean?.img_m ?:""
            }else{
                SPUtils.get("landing_pages_image_url","") as String
            }
        }

    private fun initEvent(){
        if(isClickImage()){
            loge("广告可以点击")
            findViewById<AppCompatImageView>(R.id.iv_landing_pages)!!.setOnClickListener{
                jumpBannerWeb()
                downTimer.cancel()
            }
        }else{
            loge("广告不可以点击")
        }
        findViewById<FrameLayout>(R.id.btn_landing_pages_skip)!!.setOnClickListener {
            jumpActivity()
            downTimer.cancel()
        }
    }

    private fun isClickImage():Boolean{
        if(mBannerBean!=null){
            // A null or empty url_m makes the image non-clickable regardless of login state.
            if(mBannerBean?.url_m?:""==""||mBannerBean?.url_m?.isEmpty()==true) return false
            // When is_token is 2, the tap is enabled only if a token is stored; any other value
            // enables it outright.
            return if (mBannerBean!!.is_token == 2) { //需要登录
                loge("需要token--=${isLogin()}")
                isLogin()
            }else {//不需要登录
                loge("不需要token--=")
                true
            }
        }
        return false
    }

    private fun isLogin():Boolean{
        val account= SPUtils.get("token","")
        return !TextUtils.isEmpty(account as String)
    }

    /**
     * Finishes the splash after routing, so back navigation does not return to it.
     */
    private fun jumpActivity(){
        if(isLogin()){
            jumpMain()
        }else {
            jumpLogin()
        }
        downTimer.cancel()
        finish()
    }

    /**
     * 跳回到登录界面
     */
    private fun jumpLogin() {
        ARouter.getInstance()
                .build("/enterprise/activity/login")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(this)
    }

    /**
     * 跳回到首页 Activity
     */
    private fun jumpMain() {
        ARouter.getInstance()
                .build("/enterprise/activity/main_v2")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(this)
    }

    /**
     * Opens url_m in the web screen with need_token set when is_token is 2; does nothing when no
     * banner was passed in.
     */
    private fun jumpBannerWeb() {
        mBannerBean?.let {
            downTimer.cancel()
            ARouter.getInstance()
                    .build("/app/webActivity")
                    .withString("title", it.name)
                    .withBoolean("fixed_init_title",true)
                    .withString("url", it.url_m)
                    .withBoolean("need_token", it.is_token == 2)
                    .withBoolean("go_to_main_or_login",true)
                    .navigation(this)
            finish()
        }
    }
}
