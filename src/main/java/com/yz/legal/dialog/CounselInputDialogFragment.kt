/*
 * Shows a dialog with a text field and a button, and hands the typed text back through a listener
 * registered with the setter. A tap dismisses the dialog, reads and trims the field, then calls
 * the listener; with no listener set, the text is dropped.
 */
package com.yz.legal.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.yz.baselib.base.BaseDialogFragment
import com.yz.legal.R

/**
 * 回访问题Dialog
 */
class CounselInputDialogFragment : BaseDialogFragment() {
    //监听
    private var mListener: OnCounselInputDialogFragmentListener? = null

    override fun attachLayoutRes(): Int = R.layout.dialog_counsel_input

    /**
     * The dp_217 dimension is converted to pixels and truncated to Int.
     */
    override fun settingHeight(): Int = this.resources.getDimension(R.dimen.dp_217).toInt()

    override fun initViews(view: View) {
        initEvent()
    }

    private fun initEvent() {
        view!!.findViewById<AppCompatTextView>(R.id.btn_dialog_counsel_input)
                .setOnClickListener {
                    dismiss()
                    val content = view!!.findViewById<AppCompatEditText>(R.id.et_dialog_counsel_input)
                            .text.toString().trim()
                    // A blank field yields an empty string, which is still passed on.
                    mListener?.onCounsel(content)
                }
    }

    /**
     * 输入内容回调监听
     */
    interface OnCounselInputDialogFragmentListener {
        fun onCounsel(content: String)
    }

    fun setOnCounselInputDialogFragmentListener(listener: OnCounselInputDialogFragmentListener) {
        mListener = listener
    }
}
