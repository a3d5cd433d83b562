/*
 * Shows the enterprise's withdrawable balance and the amounts for today and this month, and
 * reloads them from EnterpriseService every time the fragment resumes. createLater applies
 * status-bar immersion once, then sets the toolbar title and the button that routes to the
 * withdraw screen. getData writes three fields of WithdrawBalanceBean into text views, and only
 * its first call asks for a loading indicator.
 */
package com.yz.enterprise.ui.main.fragment

import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.MyFragment
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.WithdrawBalanceBean
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * 类名：IncomeFragment
 * 描述：tab收益页面
 */
class IncomeFragment:MyFragment(){
    /**
     * Passed to httpRequest and cleared after the first getData call, so later resumes refresh
     * without showing loading.
     */
    private var isShowLoading = true
    private var isFirst = true
    override fun getLayoutRes() = R.layout.fragment_income

    override fun createLater() {
        // Immersion runs only on the first createLater call, while the toolbar and click listener
        // are set again on every call.
        if (isFirst){
            MyStatusBarUtil.tryImmersion(requireActivity(),requireView().findViewById(R.id.view_top))
            isFirst = false
        }
        setToolbarNavigationTitle(requireView().findViewById<ToolbarNavigationView>(R.id.toolbar),"收益",isShowBack = false,isShowLine = true)
        requireView().findViewById<AppCompatTextView>(R.id.actv_withdraw_now).setOnClickListener {
           ARouter.getInstance().build("/enterprise/activity/withdraw").navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        obtainEnterpriseService(EnterpriseService::class.java)?.withdrawBalance()?.run {
            httpRequest(isShowLoading, failedListener = null, onSuccess = {
                val bean = it.data as WithdrawBalanceBean
                requireView().findViewById<AppCompatTextView>(R.id.actv_available_cash_amount).text = bean.money
                requireView().findViewById<AppCompatTextView>(R.id.actv_amount_arrived_today).text = bean.thisDayMoney
                requireView().findViewById<AppCompatTextView>(R.id.actv_amount_received_this_month).text = bean.thisMonthMoney
            })
        }
        // Cleared even when obtainEnterpriseService returns null, because this line sits outside
        // the null-safe call chain.
        isShowLoading = false
    }
}
