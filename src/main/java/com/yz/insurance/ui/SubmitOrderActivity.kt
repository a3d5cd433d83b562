/*
 * Shows an insurance order in one of two modes chosen by the type extra: adding insured people, or
 * reducing coverage. In add mode the presenter loads the order list, ticked add-on insurances
 * raise the shown total, and submitting opens the payment screen. In reduce mode the presenter
 * loads the reduce order, and submitting posts the reduction and shows a result dialog. The View
 * getters hand the presenter the ids and values read from the launch extras. orderListBean is
 * shared state: one callback sets it, and both the add-on total and the payment navigation read
 * it.
 */
package com.yz.insurance.ui

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils
import com.yz.insurance.R
import com.yz.insurance.adapter.AddInsuredAdapter
import com.yz.insurance.adapter.InsuredPersonAdapter
import com.yz.insurance.bean.GetsafeorderResp
import com.yz.insurance.bean.Increment
import com.yz.insurance.bean.SubmitOrderResp
import com.yz.insurance.bean.getOrderListBean
import com.yz.insurance.mvp.contract.SubmitOrderContact
import com.yz.insurance.mvp.presenter.SubmitOrderPresenter
import kotlinx.android.synthetic.main.activity_submit_order.*

class SubmitOrderActivity : BaseMvpActivity<SubmitOrderContact.View, SubmitOrderPresenter>(),
    SubmitOrderContact.View {

    var insuredPersonAdapter: InsuredPersonAdapter? = null

    var addInsuredAdapter: AddInsuredAdapter? = null

    // Set only by onGetOrderlistSuccess; the add-on total and onSubmitOrderSuccess read its money
    // with !!, so they throw if the order list has not loaded.
    var orderListBean: getOrderListBean? = null

    var order = ""
    // Comma-joined ids of the ticked add-ons, rebuilt on each check; it stays empty until one is
    // ticked.
    var increment = ""
    // A value of 1 shows the add flow, and any other value shows the reduce flow.
    var type = 1
    var city = 0
    var safe = 0
    var isAll = 1
    var staff = ""
    var times = ""

    override fun getOrderId() = order

    override fun getIncrementId() = increment

    // Read at call time, so the presenter gets whatever text is in the field when it asks.
    override fun getRemark() = remark_et.text.toString().trim()

    override fun getAddTime() = times

    override fun getSafeId() = safe

    override fun getCityId() = city

    override fun getStaffId() = staff

    override fun getIsAll() = isAll

    override fun getLayoutRes() = R.layout.activity_submit_order

    override fun createPresenter() = SubmitOrderPresenter()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowLine = false)
        toolbar.setTitle("提交订单")

        // If extras exist but lack a key, getString falls back to "" and getInt gives 0, so a
        // missing type leads to the reduce flow; without extras the field defaults stay.
        intent?.apply {
            extras?.apply {
                order = getString("order", "")
                staff = getString("staffId", "")
                times = getString("times", "")
                this@SubmitOrderActivity.type = getInt("type")
                city = getInt("city")
                safe = getInt("safe")
                isAll = getInt("isAll")
            }
        }

        // The adapters must exist before the presenter callbacks call setNewData on them.
        initRecy()
        setOnclickListener()

        if (type == 1) {
            submit_order_layout.visibility = View.VISIBLE
            insurance_add_layout.visibility = View.VISIBLE
            submit_order_tv.visibility = View.GONE

            tbfs_tv.text = "投保方式"
            tbfs_value_tv.text = "月投"
            list_title_tv.text = "投保对象"

            // The result arrives in onGetOrderlistSuccess.
            mPresenter?.getOrderlist()
        } else {
            submit_order_tv.visibility = View.VISIBLE
            submit_order_layout.visibility = View.GONE
            insurance_reduce_layout.visibility = View.VISIBLE
            tbfs_tv.text = "服务类型"
            tbfs_value_tv.text = "减少"
            list_title_tv.text = "减少对象"

            // The result arrives in onGetsafeorderSuccess.
            mPresenter?.getSafeorder()
        }
    }

    fun initRecy() {
        insure_person_recy.layoutManager = LinearLayoutManager(this)
        add_insured_recy.layoutManager = LinearLayoutManager(this)

        insuredPersonAdapter = InsuredPersonAdapter()
        insure_person_recy.adapter = insuredPersonAdapter

        addInsuredAdapter = AddInsuredAdapter()
        addInsuredAdapter?.apply {
            setViewCheckListener(object : AddInsuredAdapter.OnItemClickListener {
                override fun onViewCheck(data: Increment) {
                    // The total is recomputed from all items on each check. For example, base
                    // money 100 with ticked add-ons at percent 10 and 5 gives 10 + 5 = 15, shows
                    // 115, and sets increment to ids like "3 , 7".
                    var money = 0.0
                    var incrementIds = ""
                    addInsuredAdapter?.data?.forEach {
                        val temp = if (it.is_select) {
                            if (TextUtils.equals("", incrementIds))
                                incrementIds = "${it.id}"
                            else incrementIds += " , ${it.id}"
                            (orderListBean?.money!! * it.percent / 100)
                        } else 0.0
                        money += temp
                    }
                    increment = incrementIds
                    L.e("打印选择的附加保险id=$incrementIds")
                    L.e("打印选择的附加保险费=$money")
                    count_money_tv.text = "${orderListBean?.money!! + money}"
                }
            })
        }
        add_insured_recy.adapter = addInsuredAdapter
    }

    override fun onEmptyValue(str: String) {
        showMsg(str)
    }

    override fun onGetOrderlistSuccess(bean: getOrderListBean) {
        orderListBean = bean
        insuredPersonAdapter?.setNewData(bean.data)
        addInsuredAdapter?.setNewData(bean.increment)
        count_tv.text = "新增${bean.count}人，小计："
        money_tv.text = "${bean.money}"
        bzfa_value_tv.text = bean.price
        count_money_tv.text = "${bean.money}"
    }

    override fun onGetsafeorderSuccess(bean: GetsafeorderResp) {
        insuredPersonAdapter?.setNewData(bean.data)
        name_tv.text = bean.safe_name
        safeorder_count_tv.text = "共计${bean.count}人减少"
    }

    fun setOnclickListener() {
        submit_order_btn.setOnClickListener {
            // This click is gated by TimeUtils.isFirstCheck, and it is silently ignored while
            // orderListBean is still null.
            if (TimeUtils.isFirstCheck()) {
                if (null != orderListBean) mPresenter?.submitOrder()
            } else {
                L.e("重复点击了！！！")
            }
        }

        submit_order_tv.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // This uses its own 2000 ms gate. Because mLastClickTime starts at 0, the first click
            // always passes.
            if (currentTime - mLastClickTime > TIME_INTERVAL) {
                mLastClickTime = currentTime
                mPresenter?.postreducesafe()
            } else {
                L.e("重复点击")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The payment screen is opened with request code 0x6f. When it answers with that code, the
        // same code is passed up and this screen closes.
        if (requestCode == 0x6f && resultCode == 0x6f) {
            setResult(0x6f, Intent())
            finish()
        }
    }

    /**
     * 提交订单返回
     */
    override fun onSubmitOrderSuccess(bean: SubmitOrderResp) {
        L.e("onSubmitOrderSuccess 收到bean=$bean")
        // Sends the order id, the ticked add-on ids, company_money and the loaded base money, with
        // buyType fixed at 2.
        ARouter.getInstance().build("/app/pay")
            .withString("insuranceOrderId", order)
            .withString("increment", increment)
            .withDouble("company_money", orderListBean?.company_money!!)
            .withDouble("payMoney", orderListBean?.money!!)
            .withInt("buyType", 2)
            .navigation(mActivity, 0x6f)
    }

    override fun onGetpostreducesafeSuccess(bean: String) {
        loge("onGetpostreducesafeSuccess 收到bean=${bean}")
        // An empty message shows no dialog.
        if (!TextUtils.isEmpty(bean)) {
            showDialog(bean!!)
        }
    }

    private fun showDialog(str: String) {
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val views = View.inflate(
            mContext!!,
            R.layout.dialog_insurance_reduce_success, null
        )
        // text up to the last quote is highlighted, the rest is plain
        val html1 =
            "<font color=\"#D5462B\">" + str.substring(0, str.lastIndexOf("\"") + 1) + "</font>" +
                    "<font color=\"#333333\">" + str.substring(str.lastIndexOf("\"") + 1, str.length) + "</font>"
        // The text is split at the last double quote. For 'a "x" b', lastIndexOf gives 4, so 'a
        // "x"' is drawn red and ' b' gray. With no quote the index is -1, giving 0, so the red
        // part is empty and all of the text is gray. fromHtml with flags needs API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            views?.findViewById<AppCompatTextView?>(R.id.msg_tv)?.text =
                Html.fromHtml(html1, Html.FROM_HTML_MODE_LEGACY)
        } else {
            views?.findViewById<AppCompatTextView?>(R.id.msg_tv)?.text =
                Html.fromHtml(html1)
        }

        // Closing the dialog returns 0x6f, the same result code the add flow returns after
        // payment.
        views?.findViewById<TextView?>(R.id.cancel_tv)?.setOnClickListener {
            setResult(0x6f)
            finish()
        }

        // This makes cancel_tv the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // This targets the activity's window, not the dialog's.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(views)
        dialog.window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.racharge_dialog_animation)
            // The width comes from the dp_300 dimension, and the height wraps the content.
            setLayout(
                resources.getDimension(R.dimen.dp_300).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        dialog.show()
    }

    // Used only by the reduce button's click gate.
    private var mLastClickTime: Long = 0
    val TIME_INTERVAL: Long = 2000
}
