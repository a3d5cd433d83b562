/*
 * Signs the user out by clearing the saved token and user info, then routing to the login
 * activity.
 */
package com.yz.baselib.login

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.utils.SPUtils

/**
 * @Description  抢占账号帮助类
 */
object OccupyAccountHelp {

    fun logout(activity: Activity) {
        SPUtils.put("token", "")
        UserInfoHelp.saveUserInfo(null)

        // The login route gets login_close_main set to true as an extra; the activity is the
        // navigation context.
        ARouter.getInstance()
                .build("/enterprise/activity/login")
                .withBoolean("login_close_main", true)
                .navigation(activity)

    }

}
