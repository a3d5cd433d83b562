/*
 * Shows the account settings screen with the user's name and company email, a link to change the
 * password and an account cancellation entry behind a confirmation dialog. Two presenters work
 * together: the base class owns AccountSetPresenter, which performs cancellation and reports
 * logout or cancellation success, while UserInfoPresenter fetches user info only when UserInfoHelp
 * has none cached. Either path ends in showData, and either success callback logs out through
 * OccupyAccountHelp.
 */
package com.yz.enterprise.ui.main.activity

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.login.OccupyAccountHelp
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.AccountSetContact
import com.yz.enterprise.mvp.presenter.AccountSetPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView

class AccountSetActivity : BaseMvpActivity<AccountSetContact.View, AccountSetPresenter>(), AccountSetContact.View , UserInfoContract.View {

    /**
     * Created and attached in createPresenter alongside the main presenter,
     * detached in onDestroy, so it is non-null only between creation and destruction.
     */
    private var mUserInfoPresenter:UserInfoPresenter ?= null

    /**
     * Set from the UserInfoHelp cache in createLater, or later by onGetUserInfoSuccess; showData
     * reads it through safe calls, so a null bean or company leaves the fields empty.
     */
    private var userInfo : HrBean? = null

    /**
     * Reached only after the network request made when the cache was empty; stores the result and
     * redraws the two fields.
     */
    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        userInfo = hrBean
        showData()
    }

    override fun getLayoutRes(): Int {
        return  R.layout.activity_account_set
    }

    override fun createPresenter(): AccountSetPresenter {
        // The second presenter is built and attached here, before createLater asks it for the
        // user info; the base class only manages the returned AccountSetPresenter.
        mUserInfoPresenter = UserInfoPresenter().apply { attachView(this@AccountSetActivity) }
        return AccountSetPresenter()
    }


    override fun onDestroy() {
        super.onDestroy()
        mUserInfoPresenter?.detachView()
        mUserInfoPresenter = null
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))

        setToolbarNavigationTitle(
            findViewById<ToolbarNavigationView>(R.id.account_set_toolbar),
            isClose = false
        )

        findViewById<ToolbarNavigationView>(R.id.account_set_toolbar).setTitle(resources.getString(R.string.e_account_set_label))

        // Cleared first, so the name stays blank until showData fills it, at once from the cache
        // or later from the network callback.
        this.findViewById<TextView>(R.id.user_name_tv).text = ""

        setOnClickListener()

        // The cache is preferred; a network request is made only when it returns null.
        userInfo = UserInfoHelp.getUserInfo()
        if (userInfo == null)
            mUserInfoPresenter?.getUserInfo()
        else
            showData()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    /**
     * Logs out but does not finish this activity itself, unlike onAccountCancelSuccess.
     */
    override fun OnLogoutSuccess(str: String) {
        showMsg(str)
        OccupyAccountHelp.logout(this@AccountSetActivity)
    }

    private
    fun showData() {
        this.findViewById<TextView>(R.id.user_name_tv).text = userInfo?.username
        this.findViewById<TextView>(R.id.email_tv).text = userInfo?.company?.email
    }

    private
    fun setOnClickListener() {

        this.findViewById<TextView>(R.id.update_pwd_tv).setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/update_password").navigation()
        }

        this.findViewById<TextView>(R.id.clean_account_tv).setOnClickListener {

            alertShow()
        }
    }

    /**
     * After cancellation the session is logged out and this screen is closed, so the user cannot
     * act on the cancelled account from here.
     */
    override fun onAccountCancelSuccess(info: String) {
        showMsg(info)
        OccupyAccountHelp.logout(this@AccountSetActivity)
        finish()
    }


    /**
     * The negative button carries the confirming label and is the only one that calls
     * accountCancel; the positive button just dismisses, so a mistaken tap does nothing.
     */
    private fun alertShow(){
        val dialog = AlertDialog.Builder(this@AccountSetActivity)
            .setTitle("提示")
            .setMessage("注销全城互动企业端账号是不可恢复的操作，请谨慎操作！")
            .setNegativeButton(
                "确认"
            ) { di: DialogInterface, i: Int ->
                di.dismiss()
                mPresenter?.accountCancel()
            }
            .setPositiveButton(
                "点错了"
            ) { di: DialogInterface, i: Int ->
                di.dismiss()
            }
            .show()
        // Colours are applied after show(), because AlertDialog creates its buttons only when
        // shown and getButton returns null before that.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this,R.color.text_color_666666))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this,R.color.text_color_D4562B))
    }

}
