/*
 * Collects a text evaluation and submits it through the presenter, using the id, type and apply_id
 * from the intent extras. The presenter reads the text back through getMsg and reports either
 * onValueEmpty or onEvaluateDemandSuccess; on success the screen sets result 111 and finishes. The
 * toolbar back arrow and the system back key both open the same discard confirmation.
 */
package com.yz.labour.ui.activity

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.yz.baselib.base.BaseMvpActivity
import com.yz.labour.R
import com.yz.labour.mvp.contract.EvaluateContact
import com.yz.labour.mvp.presenter.EvaluatePresenter
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_evaluate.*

class EvaluateActivity : BaseMvpActivity<EvaluateContact.View, EvaluatePresenter>(), EvaluateContact.View {

    var id: Int = 0
    override fun createPresenter(): EvaluatePresenter = EvaluatePresenter()


    // The default of 1 only holds when there are no extras at all; if extras exist without "type",
    // getInt sets it to 0.
    var type: Int = 1
    var apply_id: Int = 0

    override fun getLayoutRes(): Int = R.layout.activity_evaluate

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "评价", onBackListener = object : ToolbarNavigationView.OnBackListener {
            override fun onBack(view: View) {
                alertShow()
            }
        })
        intent?.extras?.let {
            id = it.getInt("id")
            type = it.getInt("type")
            apply_id = it.getInt("apply_id")
        }
        setOnclick()
    }

    override fun onEvaluateDemandSuccess(bean: String) {
        showMsg(bean)
        setResult(111)
        finish()
    }

    private fun setOnclick() {
        commit_tv.setOnClickListener {
            mPresenter?.evaluateDemand(id, type, apply_id)
        }
    }

    override fun onValueEmpty(str: String) {
        showMsg(str)
    }

    // The text is trimmed before the presenter sees it, so surrounding whitespace is not
    // submitted.
    override fun getMsg(): String = message_et.text.toString().trim()

    fun alertShow() {
        val dialog = AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("您正在对此处交易进行评价，是否放弃本次评价？")
            .setNegativeButton("取消") { dialog, which ->
                dialog?.dismiss()
            }
            .setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
                finish()
            }
            .show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this@EvaluateActivity, R.color.text_color_666666))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this@EvaluateActivity, R.color.text_color_D4562B))

    }

    // super is not called, so back never closes the screen directly; only the alert's positive
    // button finishes it.
    override fun onBackPressed() {
        alertShow()
    }
}
