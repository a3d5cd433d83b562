/*
 * Sets a status icon beside an ID card input after each text change, choosing the yes or no image
 * from the result of IDCardValidate.validate_effective; the two earlier callbacks only log.
 */
package com.yz.enterprise.ui.main.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView

import com.yz.baselib.utils.IDCardValidate
import com.yz.baselib.utils.L
import com.yz.enterprise.R

/**
 * 身份证
 */
class IdCardStatusWatcher(val idcardStatusIv: ImageView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        L.e("beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        L.e("onTextChanged")


    }

    override fun afterTextChanged(s: Editable?) {
        val IDCard = s.toString()
        if (!TextUtils.isEmpty(IDCard)) {
            // The text counts as valid only when validate_effective returns a string equal to the
            // input; any other returned value shows the no image.
            if (IDCard != IDCardValidate.validate_effective(IDCard)) {
                idcardStatusIv.setImageResource(R.mipmap.ic_input_no)
            } else {
                idcardStatusIv.setImageResource(R.mipmap.ic_input_yes)
            }

        } else {
            idcardStatusIv.setImageResource(R.mipmap.ic_input_no)
        }
    }

}
