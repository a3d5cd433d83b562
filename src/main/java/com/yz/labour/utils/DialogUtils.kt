/*
 * Opens the phone dialer with the given number already filled in, and shows a long toast instead
 * if starting the dialer throws.
 */
package com.yz.labour.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils

object DialogUtils {

    fun toCallPage(mActivity: Activity, phoneNumber: String){
        try {
            // 跳转拨号页面
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            // ACTION_DIAL only fills in the number and leaves the user to press call, so no call
            // permission is needed here.
            mActivity.startActivity(intent)
        }catch (ex: Exception){
            ToastUtils.showLong("跳转失败")
        }
    }
}
