/*
 * Sets a status icon beside a mobile number input after each text change, showing the yes image
 * for text that passes a length and leading-character check and the no image otherwise; the other
 * two callbacks only log.
 */
package com.yz.enterprise.ui.main.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView

import com.yz.baselib.utils.L
import com.yz.enterprise.R

/**
 * 手机号
 */
class MobileStatusWatcher(val mobileStatusIv: ImageView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        L.e("beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        L.e("onTextChanged")
    }

    override fun afterTextChanged(s: Editable?) {
        val mobile = s.toString()
        if (!TextUtils.isEmpty(mobile)) {
            // Any 11-character text starting with "1" passes, digits or not: "1" plus ten more
            // characters passes, while ten characters in all, or a leading "0", fails.
            if (mobile.length == 11 && "1" == mobile.substring(0, 1)) {
                mobileStatusIv.setImageResource(R.mipmap.ic_input_yes)
            } else {
                mobileStatusIv.setImageResource(R.mipmap.ic_input_no)
            }
        } else {
            mobileStatusIv.setImageResource(R.mipmap.ic_input_no)
        }
    }

}
