/*
 * Change-mobile screen: the send button asks UpdateMobilePresenter for a verification code and the
 * commit button asks it to change the number. Neither call takes arguments; this view supplies the
 * trimmed mobile and code fields through getMobile and getCode. Messages from the presenter,
 * including empty-field prompts, are shown as plain messages.
 */
package com.yz.enterprise.ui.main.activity

import android.content.Intent

import com.yz.baselib.base.BaseMvpActivity
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.UpdateMobileContact
import com.yz.enterprise.mvp.presenter.UpdateMobilePresenter
import kotlinx.android.synthetic.main.activity_update_mobile.*

/**
 * 更换手机号
 */
class UpdateMobileActivity :
    BaseMvpActivity<UpdateMobileContact.View, UpdateMobilePresenter>(), UpdateMobileContact.View {

    override fun getLayoutRes(): Int {
        return R.layout.activity_update_mobile
    }

    override fun createPresenter(): UpdateMobilePresenter {
        return UpdateMobilePresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "更换手机号码", isShowLine = false)

        setOnclickListener()


    }

    private fun setOnclickListener() {
        send_tv.setOnClickListener {
            mPresenter?.getMobileCode()
        }
        commit_btn.setOnClickListener {
            mPresenter?.editMobile()
        }
    }

    /**
     * 获取验证码成功
     */
    override fun onGetMobileCodeSuccess(str: String) {
        showMsg(str)
    }

    override fun getMobile(): String {
        val trim = mobile_et?.text.toString().trim()
        return trim
    }

    override fun getCode(): String {
        val trim = code_et?.text.toString().trim()
        return trim
    }

    override fun emptyEdit(str: String) {
        showMsg(str)
    }

    override fun onEditMobileSuccess(str: String) {
        showMsg(str)
        val intent = Intent()
        intent.putExtra("mobile", mobile_et.text.toString().trim())
        // Returns result code 112 with the trimmed new number under the "mobile" extra, read the
        // same way getMobile reads it.
        setResult(112, intent)
        finish()
    }
}
