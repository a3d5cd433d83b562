/*
 * Shows an amount passed in through the "money" extra and a form for bank name, card number and
 * holder name, and sends a withdrawal request through the presenter when the commit button is
 * pressed. The contract getters give the presenter the trimmed field text. The presenter then
 * calls back either emptyEdit, which shows the message, or onashDrawalSuccess, which opens a
 * blocking dialog. Closing that dialog returns result code 111 to the caller and finishes the
 * screen.
 */
package com.yz.enterprise.ui.center

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.TurnOutContact
import com.yz.enterprise.mvp.presenter.TurnOutPresenter
import kotlinx.android.synthetic.main.activity_turn_out.*
import kotlinx.android.synthetic.main.dialog_cashdrawal_success.view.*

class TurnOutActivity : BaseMvpActivity<TurnOutContact.View, TurnOutPresenter>(), TurnOutContact.View {

    override fun getLayoutRes(): Int {
        return R.layout.activity_turn_out
    }

    override fun createPresenter(): TurnOutPresenter {
        return TurnOutPresenter()
    }

    // Stays 0.0 when the screen is opened without extras or without a "money" key. It is shown
    // with Double.toString, so 100 becomes "100.0".
    var money: Double = 0.0

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "转出")
        val extras = intent.extras
        if (null != extras) {
            money = extras.getDouble("money", 0.0)
        }
        money_tv.text = money.toString()
        setOnclickListener()
    }

    private fun setOnclickListener() {
        commit_btn.setOnClickListener {
            mPresenter?.cashDrawal()
        }
        //转出说明
        right_tv.setOnClickListener {
            // Opens the help detail page with type 5, which is the explanation page for this
            // screen's title link.
            ARouter.getInstance().build("/enterprise/activity/help_center_detail")
                    .withInt("type", 5)
                    .navigation()
        }
    }

    override fun emptyEdit(message: String) {
        showMsg(message)
    }

    override fun getBankName(): String {
        return bank_name_et.text.toString().trim()
    }

    override fun getBankCard(): String {
        return bank_card_et.text.toString().trim()
    }

    override fun getName(): String {
        return name_et.text.toString().trim()
    }

    override fun onashDrawalSuccess(message: String) {
        showDialog()
    }

    private fun showDialog() {
        val dialog = Dialog(getMContext()!!, R.style.recharge_pay_dialog)
        val view = View.inflate(getMContext()!!, R.layout.dialog_cashdrawal_success, null)
        // The dialog is not cancelable, so this button is the only way out. That means every
        // closed success dialog sets result 111 before the activity finishes.
        view?.commit_btn?.setOnClickListener {
            dialog.dismiss()
            setResult(111)
            finish()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(view)
        dialog.window!!.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.racharge_dialog_animation)
            // The width is fixed to the dp_250 dimension converted to pixels, and the height
            // follows the content.
            setLayout(
                    resources.getDimension(R.dimen.dp_250).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        dialog.show()
    }
}
