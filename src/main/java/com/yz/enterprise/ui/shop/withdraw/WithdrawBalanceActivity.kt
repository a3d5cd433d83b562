/*
 * Shows the withdrawable amount plus today's and this month's figures, reloaded from
 * `withdrawBalance` on every resume. A button opens the withdraw screen, whose own state then
 * refreshes when this screen resumes.
 */
package com.yz.enterprise.ui.shop.withdraw

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.MyActivity
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import kotlinx.android.synthetic.main.activity_withdraw_balance.*

/**
 * 提现
 */
class WithdrawBalanceActivity : MyActivity(){
    private var isShowLoading = true

    override fun getLayoutRes(): Int = R.layout.activity_withdraw_balance

    override fun createLater() {
        super.createLater()

        setToolbarNavigationTitle(toolbar, "我的", 0, false, true)

        actv_withdraw_now.setOnClickListener {
            //提现
            ARouter.getInstance().build("/enterprise/activity/withdraw").navigation()
        }

    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    // Fills the three text views straight from the response's `data` fields, which are displayed
    // as returned.
    private fun getData() {
        obtainEnterpriseService(EnterpriseService::class.java)?.withdrawBalance()
            ?.httpRequest(isShowLoading) {
                val data = it.data
                actv_available_cash_amount.text = data.money
                actv_amount_arrived_today.text = data.thisDayMoney
                actv_amount_received_this_month.text = data.thisMonthMoney
            }
        // Cleared right after the request is issued, so only the first load shows the loading
        // indicator.
        isShowLoading = false
    }
}
