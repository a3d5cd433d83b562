/*
 * Withdrawal screen for two balances, selected by `type`: 1 uses the `money`/`today`/`money_2`
 * fields and the `withdrawPostMoney` endpoint, and any other value uses the `recommend*` fields
 * and the promote endpoint. `createLater` wires the listeners and applies the starting type
 * through `changeType`. `onResume` fetches `bean` through `getData`. Both paths end in `setData`,
 * which reads the shared `bean` and `type` to fill the balance, the binding section and the
 * withdraw button. A tap on that button validates the typed amount before `withdraw` posts it and
 * opens the result route.
 */
package com.yz.enterprise.ui.shop.withdraw

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.utils.DpUtils
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.WithdrawBean
import com.yz.enterprise.bean.WithdrawResultBean
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_withdraw.*
import java.util.HashMap

/**
 * 提现
 */
class WithdrawActivity : MyActivity(), WithdrawConstant {
    private var bean: WithdrawBean? = null
    /**
     * Only 1 and 2 are styled by `changeType`, but every branch elsewhere treats anything other
     * than 1 as the promote balance.
     */
    private var type = 1
    /**
     * The loading indicator is shown only for the first fetch, because `getData` clears this flag
     * right after issuing its request.
     */
    private var isShowLoading = true;

    override fun getLayoutRes(): Int = R.layout.activity_withdraw

    override fun createLater() {
        super.createLater()

        // Falls back to 1 when the intent or the extra is missing.
        type = intent?.getIntExtra("withdraw_type", 1) ?: 1

        setToolbarNavigationTitle(toolbar, "", 0, false, true)
        actv_withdraw_record.setOnClickListener {
            //提现记录
            ARouter.getInstance().build("/enterprise/activity/withdraw_record").navigation()
        }
        // Starts hidden; the text watcher below shows it only while the input holds at least one
        // character.
        aciv_close.visibility = View.GONE
        aciv_close.setOnClickListener {
            acet_withdraw.setText("")
        }
        actv_all.setOnClickListener {
            // Copies the displayed balance string for the current type into the input; does
            // nothing until `bean` has been fetched.
            bean?.apply {
                if (type == 1) {
                    acet_withdraw.setText(this.money)
                } else {
                    acet_withdraw.setText(this.recommendMoney)
                }
            }

        }
        acet_withdraw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.toString().isEmpty()) {
                    aciv_close.visibility = View.GONE
                } else {
                    aciv_close.visibility = View.VISIBLE
                }
            }

        })

        // Rewrites the top margin of `cv` to -15 dp, converted to pixels, shifting it upward.
        val layoutParams = cv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = DpUtils.dp2px(this, -15f).toInt()
        cv.layoutParams = layoutParams

        actv_shop.setOnClickListener {
            changeType(1)
        }
        actv_promote.setOnClickListener {
            changeType(2)
        }
        // At this point `bean` is normally still null, so `setData` inside `changeType` changes
        // nothing until `getData` returns.
        changeType(type)
    }

    private fun changeType(type: Int) {
        this.type = type
        when (type) {
            1 -> {
                actv_shop.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
                actv_shop.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                actv_promote.setTextColor(ContextCompat.getColor(this, R.color.text_color_999999))
                actv_promote.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            2 -> {
                actv_shop.setTextColor(ContextCompat.getColor(this, R.color.text_color_999999))
                actv_shop.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                actv_promote.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
                actv_promote.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
        // Re-renders for the new type and clears the input, so an amount typed against one balance
        // is not carried over to the other.
        setData()
        acet_withdraw.setText("")
    }

    private fun withdraw(withdrawMoney: Double) {
        val map = HashMap<String, String>()
        // Sent as `Double.toString`, e.g. 12.5 becomes "12.5" and 100 becomes "100.0".
        map["money"] = withdrawMoney.toString()
        map["pay_type"] = "2"
        // Both endpoints take the same map and return the same result type; only `type` chooses
        // between them.
        val observable: Observable<HttpResult<WithdrawResultBean>>?
        if (type == 1) {
            observable = obtainEnterpriseService(EnterpriseService::class.java)?.withdrawPostMoney(map)
        } else {
            observable = obtainEnterpriseService(EnterpriseService::class.java)?.withdrawPostMoneyPromote(map)
        }
        // On success opens the result route with the server's data, or with a locally built result
        // holding the amount when `data` is null, then clears the input.
        observable?.httpRequest(true) {
            ARouter.getInstance()
                    .build("/enterprise/activity/withdraw_result")
                    .withSerializable("withdraw_result_bean", it.data
                            ?: WithdrawResultBean(withdrawMoney.toString(), 1, "金额将于24小时内到账，请前往支付宝余额查看"))
                    .navigation()
            acet_withdraw.setText("")
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the balance and binding state are reloaded when returning
        // from the bind or result routes opened here.
        getData()
    }

    private fun getData() {
        obtainEnterpriseService(EnterpriseService::class.java)?.withdraw()?.httpRequest(isShowLoading) {
            bean = it.data
            setData()
        }
        isShowLoading = false;
    }

    private fun setData() {
        bean?.apply {
            if (type == 1) {
                actv_withdrawable_balance.text = this.money
                setOnClickWithdrawNow(this.today)
            } else {
                actv_withdrawable_balance.text = this.recommendMoney
                setOnClickWithdrawNow(this.recommendToday)
            }
            // An empty or null `is_binding` means unbound: show the bind link and clear every
            // bound-account view and listener, so stale details from an earlier fetch are not left
            // visible.
            if (is_binding.isNullOrEmpty()) {
                actv_alipay_hint.text = "提现支付宝"
                actv_bind_now.visibility = View.VISIBLE
                actv_bind_now.setOnClickListener {
                    gotoWithdrawBind(null)
                }

                llc_binded.visibility = View.GONE
                actv_binded.text = ""
                actv_binded_edit.setOnClickListener(null)

                rl_name.visibility = View.GONE
                actv_name.text = ""
            } else {
                actv_alipay_hint.text = "到账支付宝"
                actv_bind_now.visibility = View.GONE
                actv_bind_now.setOnClickListener(null)

                llc_binded.visibility = View.VISIBLE
                // Username and name come from `bindingDetails`, which may be null and then leaves
                // these texts empty.
                actv_binded.text = this.bindingDetails?.username
                actv_binded_edit.setOnClickListener {
                    gotoWithdrawBind(this.is_binding)
                }

                rl_name.visibility = View.VISIBLE
                actv_name.text = this.bindingDetails?.name
            }

        }
    }

    private fun gotoWithdrawBind(isBinding: String?) {
        ARouter.getInstance().build("/enterprise/activity/withdraw_bind")
                .apply {
                    // The extra is added only for a non-empty value, so the unbound path opens the
                    // bind route without it.
                    if (!isBinding.isNullOrEmpty()) {
                        withString("is_binding", isBinding)
                    }
                }
                .navigation()
    }

    /**
     * `canWithdraw` is `today` or `recommendToday`; when false the button shows a disabled label
     * and its listener is removed.
     */
    private fun setOnClickWithdrawNow(canWithdraw: Boolean) {
        if (canWithdraw) {
            actv_withdraw_now.text = "立即提现"
            actv_withdraw_now.setBackgroundResource(R.drawable.bg_d74f36_round_4dp)
            actv_withdraw_now.setOnClickListener {
                // The limit is the numeric `money_2`/`recommendMoney_2` field, not the displayed
                // string; a missing `bean` gives 0.0 and the balance error.
                val money2 = if (type == 1) {
                    bean?.money_2 ?: 0.0
                } else {
                    bean?.recommendMoney_2 ?: 0.0
                }
                if (money2 <= 0) {
                    showError("余额不足")
                    return@setOnClickListener
                }

                val s1 = acet_withdraw.text.toString().trim()
                // Empty or non-numeric text throws during parsing, and negatives are thrown
                // deliberately, so "abc", "" and "-5" all show the format error; "0" parses and is
                // rejected by the next check.
                val withdrawMoney = try {
                    val value = s1.toDouble()
                    if (value < 0) {
                        throw Exception()
                    }
                    value
                } catch (e: Exception) {
                    showError("请输入正确格式的提现金额")
                    return@setOnClickListener
                }
                if (withdrawMoney <= 0) {
                    showError("请输入提现金额")
                    return@setOnClickListener
                }
                // E.g. with `money2` 50.0, an input of 60 is rejected and 50 is accepted.
                if (withdrawMoney > money2) {
                    showError("您输入的提现金额大于可提现余额,请重新输入.")
                    return@setOnClickListener
                }

                // Binding is checked last, after all amount checks, using the latest fetched
                // `bean`.
                val isBinding = bean?.is_binding
                if (isBinding.isNullOrEmpty()) {
                    showError("请先绑定支付宝")
                    return@setOnClickListener
                }

                withdraw(withdrawMoney)
            }
        } else {
            actv_withdraw_now.text = "今日已提现"
            actv_withdraw_now.setBackgroundResource(R.drawable.bg_999999_round_4dp)
            actv_withdraw_now.setOnClickListener(null)
        }
    }
}
