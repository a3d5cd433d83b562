/*
 * Shows a feedback form with a content field and a phone field on an immersive, transparent status
 * bar. getContent and getMobile return trimmed field text through the view contract. Submitting
 * hides the keyboard and then calls the presenter's postFeedback. warn resolves a string resource
 * id into a message, and success shows a confirmation and then closes the screen.
 */
package com.yz.enterprise.ui.setting

import android.view.MotionEvent
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.FeedbackContract
import com.yz.enterprise.mvp.presenter.FeedbackPresenter
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseMvpActivity<FeedbackContract.View,FeedbackPresenter>(),
    FeedbackContract.View {

    override fun getLayoutRes(): Int {
        return R.layout.activity_feedback
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun getContent(): String {
        return et_feedback_content.text.toString().trim()
    }

    override fun getMobile(): String {
        return et_feedback_tel.text.toString().trim()
    }

    // The Activity gets this call only for touches that no view used, so tapping empty space
    // closes the keyboard.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        hideSoftKeyboard()
        return super.onTouchEvent(event)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this,view_top)
        setToolbarNavigationTitle(toolbar_feedback,"信息反馈")

        btn_feedback_submit.setOnClickListener {
            hideSoftKeyboard()
            mPresenter?.postFeedback()
        }
    }

    /**
     * 修改状态栏颜色
     */
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }


    override fun warn(msg: Int) {
        // The presenter passes a resource id rather than text, so it is resolved here with the
        // Activity's resources.
        showMsg(resources.getString(msg))
    }

    override fun onPostFeedbackSuccess() {
        showMsg("反馈成功")
        // The screen closes right after the success message is shown.
        finish()
    }

    private fun hideSoftKeyboard() {
        // Both fields are covered, so the keyboard closes whichever of them has focus.
        SoftKeyboardUtil.hideSoftKeyboard(this,et_feedback_content)
        SoftKeyboardUtil.hideSoftKeyboard(this,et_feedback_tel)
    }
}
