/*
 * Shows the outcome of a withdrawal that arrives in the intent as a WithdrawResultBean under the
 * key withdraw_result_bean. createLater reads that extra and closes the screen at once when it is
 * absent or of another type. Otherwise it makes the done button finish the screen and calls
 * setData. setData sets the icon, the status text, the hint and the amount from the bean's type.
 */
package com.yz.enterprise.ui.shop.withdraw

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.yz.baselib.base.yfc.MyActivity
import com.yz.enterprise.R
import com.yz.enterprise.bean.WithdrawResultBean
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * ================================================
 * @名称:          WithdrawResultActivity
 * @包名:          com.yz.enterprise.ui.shop.withdraw
 * @注释:          提现结果
 *
 * ================================================
 */
class WithdrawResultActivity : MyActivity(), WithdrawConstant {

    /**
     * Set only in createLater. setData relies on it being non-null, since createLater returns
     * before calling setData when the extra is missing.
     */
    private var bean : WithdrawResultBean? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_withdraw_result
    }

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(
            findViewById<View>(R.id.toolbar) as ToolbarNavigationView,
            "提现结果",
            isShowBack = true)

        // The is-check drops any serializable extra that is not a WithdrawResultBean, which leaves
        // bean null and closes the screen.
        if(intent != null){
            (intent.getSerializableExtra("withdraw_result_bean"))?.run {
                if (this is WithdrawResultBean) {
                    bean = this
                }
            }
        }

        if(bean == null){
            finish()
            return
        }
        findViewById<AppCompatTextView>(R.id.actv_done).setOnClickListener {
            finish()
        }

        setData()

    }

    private fun setData(){
        // Type 1 means success, 2 means in progress and 3 means failed, and any other value keeps
        // the layout's defaults. For example, type 1 with money 100 shows 提现成功 and ¥100.
        when(bean!!.type){
            2 -> {
                findViewById<AppCompatImageView>(R.id.aciv_status).setImageResource(R.mipmap.ic_doing_red)
                findViewById<AppCompatTextView>(R.id.actv_status).text = "提现中"
                findViewById<AppCompatTextView>(R.id.actv_money_hint).text = bean!!.details
                findViewById<AppCompatTextView>(R.id.actv_money).text = "¥${bean!!.money}"
                findViewById<AppCompatTextView>(R.id.actv_money).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<AppCompatImageView>(R.id.aciv_status).setImageResource(R.mipmap.ic_success_red)
                findViewById<AppCompatTextView>(R.id.actv_status).text = "提现成功"
                findViewById<AppCompatTextView>(R.id.actv_money_hint).text = bean!!.details
                findViewById<AppCompatTextView>(R.id.actv_money).text = "¥${bean!!.money}"
                findViewById<AppCompatTextView>(R.id.actv_money).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<AppCompatImageView>(R.id.aciv_status).setImageResource(R.mipmap.ic_failed_grey)
                findViewById<AppCompatTextView>(R.id.actv_status).text = "提现失败"
                findViewById<AppCompatTextView>(R.id.actv_money_hint).text = bean!!.details
                // A failed withdrawal shows no amount, only the bean's details text under the grey
                // failure icon.
                findViewById<AppCompatTextView>(R.id.actv_money).visibility = View.GONE
            }
        }
    }
}
