/*
 * Change-password screen built on a presenter. The save button hands control to the presenter's
 * updatePwd. The view supplies the trimmed text of the new-password and repeat fields through
 * getPwd and getRepwd. It reports outcomes through emptyEdit for a resource-id message, or through
 * onUpdatePwdSuccess, which shows the text and closes the screen.
 */
package com.yz.enterprise.ui.main.activity

import android.text.InputFilter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.MyTextUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.UpdatePwdContact
import com.yz.enterprise.mvp.presenter.UpdatePwdPresenter
import kotlinx.android.synthetic.main.activity_update_password.*
import java.util.regex.Pattern

/**
 *
 * @ClassName: UpdatePasswordActivity
 * @Description: 作用:修改密码
 */
class UpdatePasswordActivity : BaseMvpActivity<UpdatePwdContact.View, UpdatePwdPresenter>(), UpdatePwdContact.View {

    override fun getPwd(): String {
        // Trimming here means leading or trailing spaces never reach the presenter as part of the
        // password.
        return new_pwd_et.text.toString().trim()
    }

    override fun getRepwd(): String {
        return re_new_pwd_et.text.toString().trim()
    }

    override fun createPresenter(): UpdatePwdPresenter {
        return UpdatePwdPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_update_password
    }

    override fun createLater() {
        //透明状态栏
        MyStatusBarUtil.setTransparent(this)
        // view_top is passed so the immersive status bar setup can adjust the top area under the
        // transparent bar.
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(update_pwd_toolbar)
        update_pwd_toolbar.setTitle(resources.getString(R.string.e_update_pwd_label))
        // The !! throws if the presenter is null when the button is clicked.
        save_btn.setOnClickListener { mPresenter!!.updatePwd() }
        // The pattern matches any character outside ASCII letters and digits, and LengthFilter
        // caps entry at 12 characters.
        new_pwd_et?.filters = arrayOf(MyTextUtils.getFilter(Pattern.compile("[^A-Za-z0-9]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)), InputFilter.LengthFilter(12))
        // It gets the same filters as the first field, so both entries are limited alike.
        re_new_pwd_et?.filters = arrayOf(MyTextUtils.getFilter(Pattern.compile("[^A-Za-z0-9]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)), InputFilter.LengthFilter(12))
    }

    override fun onResume() {
        super.onResume()
        // Dark status bar text is reapplied on every resume, not only at creation.
        MyStatusBarUtil.setStatusBarTextDark(this, true)

    }

    override fun emptyEdit(msg: Int) {
        // msg is a string resource id, resolved to text before it is shown.
        showMsg(resources.getString(msg))
    }

    override fun onUpdatePwdSuccess(info: String) {
        showMsg(info)
        // The screen is closed twice: first through ActivityManage, then directly with finish().
        ActivityManage.getInstance().finishActivity()
        finish()
    }
}
