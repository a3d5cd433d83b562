/*
 * Shows the balance string passed in the intent and opens either the recharge page or the recharge
 * list. The recharge page is started for a result, so this page can pass result 111 back to its
 * own caller.
 */
package com.yz.enterprise.ui.center

import android.content.Intent
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.AccountBalanceContact
import com.yz.enterprise.mvp.presenter.AccountBalancePresenter
import kotlinx.android.synthetic.main.activity_account_balance.*

/**
 * 账户余额（互动币）：显示我的页面传来的余额 "price"，可去充值或查看充值明细。
 */
class AccountBalanceActivity : BaseMvpActivity<AccountBalanceContact.View, AccountBalancePresenter>(), AccountBalanceContact.View {

    override fun getLayoutRes(): Int = R.layout.activity_account_balance

    override fun createPresenter(): AccountBalancePresenter = AccountBalancePresenter()

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(toolbar, "账户余额")
        // With no "price" extra the balance keeps the layout's 0.
        intent.extras?.getString("price")?.takeIf { it.isNotEmpty() }?.let {
            findViewById<TextView>(R.id.price_tv).text = it
        }
        setOnclickListener()
    }

    private fun setOnclickListener() {
        //充值（默认类型即互动币充值）
        recharge_btn.setOnClickListener {
            // A tap is accepted only while TimeUtils.isFirstCheck() returns true; a rejected tap
            // is only logged.
            if (TimeUtils.isFirstCheck()) {
                // Request code 111 routes the return into onActivityResult.
                ARouter.getInstance().build("/app/recharge").navigation(mActivity, 111)
            } else {
                L.e("重复点击了！！！！！！")
            }
        }
        //充值明细
        recharge_list_tv.setOnClickListener {
            // Started without a result, so nothing here changes when the list page closes.
            ARouter.getInstance().build("/enterprise/activity/recharge_list").navigation()
        }
    }

    // Any return from request 111, whatever its result code, or any result coded 111 sets this
    // page's result to 111; any other return leaves the result unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The balance shown came from the caller, so after a recharge the caller is told to reload.
        if (requestCode == 111 || resultCode == 111) {
            setResult(111)
        }
    }
}
