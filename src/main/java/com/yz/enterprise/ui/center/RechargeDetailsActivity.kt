/*
 * Shows one recharge or refund record. createLater sets up the transparent status bar and toolbar,
 * reads the record id from the launching intent and asks the presenter for its detail.
 * onGetrechargedetSuccess then fills the labels from the returned bean. The screen shares the list
 * screen's contract, so the list callback does nothing here.
 */
package com.yz.enterprise.ui.center

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.RechargeDetailBean
import com.yz.enterprise.bean.RechargeListBean
import com.yz.enterprise.mvp.contract.RechargeListContact
import com.yz.enterprise.mvp.presenter.RechargeListPresenter
import kotlinx.android.synthetic.main.activity_recharge_details.*

class RechargeDetailsActivity : BaseMvpActivity<RechargeListContact.View, RechargeListPresenter>(), RechargeListContact.View {

    override fun createPresenter(): RechargeListPresenter {
        return RechargeListPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_recharge_details
    }

    // Record id taken from the "id" extra; it stays 0 when the activity starts without extras, and
    // that 0 is still sent to the presenter.
    var id = 0

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle("充值详情")
        intent.extras?.let {
            id = it.getInt("id")
        }
        // Must come after the extras are read, otherwise the request would go out with id 0.
        mPresenter?.getrechargedet(id)
    }

    override fun onGeTrechargeListSuccess(bean: RechargeListBean) {
    }

    override fun onGetrechargedetSuccess(bean: RechargeDetailBean) {
        L.e(" 收到详情数据=" + bean)
        sn_tv.text = bean.sn
        money_tv.text = bean.money.toString()
        // A pay_time of 0 or less leaves the time label as the layout shows it.
        if (bean.pay_time > 0) {
            pay_time_tv.text = TimeUtils.getDateToString(bean.pay_time, "yyyy-MM-dd HH:mm:ss").toString()
        }

        // Type 3 is shown as a recharge and 9 as a refund; any other type fills only the serial
        // number, amount and time labels above.
        if (bean.type == 3) {
            type_tv.text = "充值"
            money_type_label_tv.text = "充值金额："
            account_type_label_tv.text = "充值方式："
            // For recharges, status 0 reads as awaiting review when pay_type is 4 and awaiting
            // payment otherwise; values other than 0, 1 and 3 leave the status label unchanged.
            if (bean.pay_stat == 0) {
                if (bean.pay_type == 4) {
                    pay_stat_tv.text = "待审核"
                } else {
                    pay_stat_tv.text = "待支付"
                }
            } else if (bean.pay_stat == 1) {
                pay_stat_tv.text = "充值成功"
            } else if (bean.pay_stat == 3) {
                pay_stat_tv.text = "失败"
            }
            // pay_type 2, 3 and 4 map to fixed channel names, and every other value shows as
            // unknown.
            if (bean.pay_type == 2) {
                company_name_tv.text = "支付宝"
            } else if (bean.pay_type == 3) {
                company_name_tv.text = "微信"
            } else if (bean.pay_type == 4) {
                company_name_tv.text = "对公账户"
            } else {
                company_name_tv.text = "未知"
            }
        } else if (bean.type == 9) {
            type_tv.text = "退款"
            money_type_label_tv.text = "退款金额："
            account_type_label_tv.text = "退款账户："
            // For refunds, status 0 reads as refund failed, 1 as success, and any other value as a
            // plain failure.
            if (bean.pay_stat == 0) {
                pay_stat_tv.text = "退款失败"
            } else if (bean.pay_stat == 1) {
                pay_stat_tv.text = "退款成功"
            } else {
                pay_stat_tv.text = "失败"
            }
            // Refunds show the company name in the slot where recharges show the payment channel.
            company_name_tv.text = bean.company_name.toString()
        }


    }
}
