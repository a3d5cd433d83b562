/*
 * Collects a document-drafting request and a contact phone number, then hands the submit to the
 * presenter, which calls back with the outcome. The phone field is filled from the stored user
 * info, and a text watcher keeps the request at 800 characters or fewer while showing a live
 * character count. The keyboard is hidden before each submit and on touches that no view takes. A
 * successful submit opens the success screen and closes this one.
 */
package com.yz.legal.ui.writ

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.legal.R
import com.yz.legal.mvp.contract.AgencyWritContract
import com.yz.legal.mvp.presenter.AgencyWritPresenter

class AgencyWritActivity : BaseMvpActivity<AgencyWritContract.View, AgencyWritPresenter>(), AgencyWritContract.View {

    /**
     * Activity.onTouchEvent runs only for touches that no view consumed, so taps on empty areas
     * dismiss the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        hideSoftKeyboard()
        return super.onTouchEvent(event)
    }

    override fun createPresenter(): AgencyWritPresenter {
        return AgencyWritPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_agency_writ
    }

    /**
     * Both getters read the fields at call time and trim surrounding whitespace.
     */
    override fun getContent(): String {
        return findViewById<AppCompatEditText>(R.id.et_agency_writ_request).text.toString().trim()
    }

    override fun getPhone(): String {
        return findViewById<AppCompatEditText>(R.id.et_agency_writ_phone).text.toString().trim()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume so dark status-bar text comes back when returning from another
        // screen.
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        // The transparent status bar is set first; the top view then takes its place in the
        // immersive layout.
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(
                findViewById(R.id.toolbar_agency_writ), "代拟文书")
        initEvent()
        // Null when no user info is stored.
        val phone = UserInfoHelp.getUserInfo()?.mobile
        findViewById<AppCompatEditText>(R.id.et_agency_writ_phone).setText(phone)
        findViewById<AppCompatEditText>(R.id.et_agency_writ_request).addTextChangedListener(object : TextWatcher {

            // Hard cap on request length; the counter and the trimming below both use it.
            private var maxLength = 800
            private var enterWords: CharSequence? = null
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0
            private var enteredWords: Int = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 无实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged always runs before afterTextChanged, so enterWords is set by the
                // time it is read with !!.
                enterWords = s
            }

            override fun afterTextChanged(s: Editable) {
                // enteredWords holds the remaining room, so the counter shows the current length:
                // 120 characters give 800-680 and display "120/800".
                enteredWords = maxLength - s.length
                this@AgencyWritActivity.findViewById<TextView>(R.id.et_agency_writ_request_num).text =
                        "${maxLength - enteredWords}/$maxLength"
                selectionStart =
                        this@AgencyWritActivity.findViewById<AppCompatEditText>(R.id.et_agency_writ_request).selectionStart
                selectionEnd =
                        this@AgencyWritActivity.findViewById<AppCompatEditText>(R.id.et_agency_writ_request).selectionEnd
                // Over the cap, the text from one before the selection start up to the selection
                // end is deleted; with a bare cursor that is the single character just typed.
                if (enterWords!!.length > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    findViewById<AppCompatEditText>(R.id.et_agency_writ_request)?.let {
                        // Setting the text fires this watcher again, which refreshes the counter
                        // for the shorter text.
                        it.text = s
                    }
                    findViewById<AppCompatEditText>(R.id.et_agency_writ_request)?.let {
                        it.setSelection(tempSelection)
                    }
                }
            }
        })
    }

    override fun warn(msg: Int) {
        showMsg(resources.getString(msg))
    }

    override fun onSubmitSuccess() {
        jumpAgencyWritSuccess()
        // Finishing here means Back from the success screen skips the submitted form.
        finish()
    }

    private fun initEvent() {
        findViewById<AppCompatTextView>(R.id.btn_agency_writ_confirm).let {
            it.setOnClickListener {
                // Hides the keyboard before the request starts.
                hideSoftKeyboard()
                mPresenter?.httpSubmit()
            }
        }
    }

    private fun hideSoftKeyboard() {
        SoftKeyboardUtil.hideSoftKeyboard(
                this, findViewById(R.id.et_agency_writ_request))
        SoftKeyboardUtil.hideSoftKeyboard(
                this, findViewById(R.id.et_agency_writ_phone))
    }

    private fun jumpAgencyWritSuccess() {
        ARouter.getInstance()
                .build("/legal/activity/agencyWritSuccess")
                .navigation(this)
    }

}
