/*
 * Shows the result screen after a password reset, filling the user-name label from the USER_NAME
 * extra. When the back button is pressed, it posts a ResetPasswordBean carrying that name on the
 * default EventBus, but only if the name is non-empty, and then closes the screen.
 */
package com.yz.enterprise.ui.login

import android.text.TextUtils

import com.yz.baselib.base.BaseActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.ResetPasswordBean

import kotlinx.android.synthetic.main.activity_reset_password_success.*

import org.greenrobot.eventbus.EventBus

class ResetPasswordSuccessActivity : BaseActivity() {

    companion object {
        const val USER_NAME = "user_name"
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_reset_password_success
    }

    override fun afterLayout() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(toolbar_layout, "找回密码")
        // The intent may lack the extra, so the name stays nullable. A null or empty value blanks
        // the label rather than showing the prefix with nothing after it.
        val loginName: String? = intent?.getStringExtra(USER_NAME)
        if (!TextUtils.isEmpty(loginName)) {
            actv_user_name.text = "登录名：$loginName"

        } else {
            actv_user_name.text = ""
        }
        btn_back.setOnClickListener {
            // TextUtils.isEmpty is true for null, so the !! below is reached only with a non-null,
            // non-empty name. With no name, nothing is posted.
            if (!TextUtils.isEmpty(loginName)) EventBus.getDefault()
                .post(ResetPasswordBean(loginName!!))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so dark status-bar text is applied again each time the screen
        // comes back.
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

}
