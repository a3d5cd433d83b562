/*
 * Builds a small popup offering two tags, shows it below a target view, and reports the chosen
 * label string to a listener. The window is built once in init, so showWindow can be called again
 * and again. Each tap passes the matching string resource to OnClickTagListener.onClick and then
 * dismisses the popup.
 */
package com.yz.viewlibrary.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView

import com.yz.viewlibrary.R

class DutyOrCompanyPopupWindow constructor(private val context: Context,
                                           private val targetView: View,
                                           private val onClickTagListener: OnClickTagListener) {

    private lateinit var popupWindow: PopupWindow

    init {
        initWindow()
    }

    private fun initWindow() {
        val layout = LayoutInflater.from(context).inflate(R.layout.view_duty_or_company, null)
        layout.measure(0, 0)
        popupWindow = PopupWindow(layout, dp2px(context, 80f).toInt(), dp2px(context, 90f).toInt(), false)
        layout.findViewById<AppCompatTextView>(R.id.tv_view_duty_or_company_duty).setOnClickListener {
            onClickTagListener.onClick(context.resources.getString(R.string.duty_label))
            popupWindow.dismiss()
        }
        layout.findViewById<AppCompatTextView>(R.id.tv_view_duty_or_company_company).setOnClickListener {
            onClickTagListener.onClick(context.resources.getString(R.string.company_label))
            popupWindow.dismiss()
        }

        popupWindow.apply {
            // A non-null background drawable together with isOutsideTouchable lets taps outside
            // the popup dismiss it.
            setBackgroundDrawable(ColorDrawable())
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            animationStyle = R.style.SearchPopupWindowAnim
        }
    }

    fun showWindow() {
        popupWindow.showAsDropDown(targetView, -dp2px(context, 15f).toInt(), dp2px(context, 5f).toInt())
    }

    private fun dp2px(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 so the caller's toInt() rounds to the nearest pixel; for example, 15dp at
        // density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23.
        return dp * scale + 0.5f
    }

    interface OnClickTagListener{
        fun onClick(msg: String)
    }

}
