/*
 * Shows one contractor's details, loaded by the "id" extra and titled with the "other_name" extra,
 * and lets the user collect or uncollect it, call it and open a chat with it. The presenter is
 * asked for the record in createLater, and its callback onGetContractSuccess fills the views and
 * stores the phone, chat target and collect flag that the click handlers read at tap time. Until
 * that callback runs, the handlers use the field defaults. Collecting sends the opposite of the
 * stored flag, and the flag and label flip only in onCollectContractSuccess. Both back paths
 * finish with result code 111.
 */
package com.yz.labour.ui.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.commonlib.utils.ValueUtil
import com.yz.labour.R
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.mvp.contract.ContractorDetailContact
import com.yz.labour.mvp.presenter.ContractorDetailPresenter
import com.yz.labour.utils.DialogUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_contractor_detail.*

class ContractorDetailActivity : BaseMvpActivity<ContractorDetailContact.View, ContractorDetailPresenter>(),
        ContractorDetailContact.View {

    // Zero when the extra is absent, because getInt defaults to 0, and then no load is requested.
    var id = 0
    // The call handler dials whatever value is stored when it is tapped, so it uses "0" before the
    // details arrive.
    var phoneNumber = "0"
    var otherName = ""


    var hrBean: HrBean? = null
    var contractorDetailBean: ContractorDetailBean? = null
    // 1 means collected and any other value means not collected; it mirrors the server flag from
    // onGetContractSuccess.
    var is_collect = 2
    var admin_id = ""

    // 2 when the chat target is the HR account and 1 when it is the worker account, set together
    // with admin_id.
    var admin_type = 2
    override fun createPresenter(): ContractorDetailPresenter {
        return ContractorDetailPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_contractor_detail
    }

    override fun createLater() {
        intent?.extras?.let {
            id = it.getInt("id")
            otherName = it.getString("other_name", "")
        }
        L.e("承包企业/人详情  other_name=$otherName")
        setToolbarNavigationTitle(toolbar, otherName, onBackListener = object : ToolbarNavigationView.OnBackListener {
            override fun onBack(view: View) {
                // Uses the same result code as onBackPressed, so the caller receives 111 whichever
                // way the user leaves.
                setResult(111)
                finish()
            }
        })
        if (id > 0) {
            mPresenter?.getContract(id)
        }
        // The message handler reads the HR id from this user info at tap time, not here.
        hrBean = UserInfoHelp.getUserInfo()
        L.e("hrBean=$hrBean")
        setOncliclListener()
    }

    private fun setOncliclListener() {
        is_collect_layout.setOnClickListener {
            // Sends the state to switch to. For example, a flag of 1 sends 2 and a flag of 2 sends
            // 1.
            if (is_collect == 1) {
                mPresenter?.collectContract(id, 2)
            } else {
                mPresenter?.collectContract(id, 1)
            }
        }
        call_layout.setOnClickListener {
            DialogUtils.toCallPage(mActivity!!, phoneNumber)
        }
        message_layout.setOnClickListener {
            // Before the details load, this opens the chat with an empty admin_id and admin_type
            // 2.
            ARouter.getInstance().build("/labour/activity/chat")
                    .withString("admin_id", admin_id)
                    .withString("other_name", otherName)
                    .withInt("admin_type", admin_type)
                    .withInt("user_id", hrBean?.company?.hr_id!!)
                    .withString("phone", phoneNumber).navigation()
        }
    }

    override fun onGetContractSuccess(bean: ContractorDetailBean) {
        L.e("bean=$bean")
        contractorDetailBean = bean
        // Chat with the HR account when one is set, otherwise with the worker account
        admin_id = if (!TextUtils.isEmpty(bean.hr_id) && bean.hr_id.toInt() != 0) bean.hr_id else bean.work_id.toString()
        // Uses the same test as admin_id. For example, hr_id "15" gives admin_id "15" with type 2,
        // while an empty hr_id or "0" gives work_id with type 1.
        admin_type = if (!TextUtils.isEmpty(bean.hr_id) && bean.hr_id.toInt() != 0) 2 else 1
        phoneNumber = bean.phone ?: ""
        is_collect = bean.is_collect
        context_et.text = "${bean.des}"
        contacts_tv.text = "${bean.contacts}"
        // Only the shown number goes through ValueUtil.phoneHideString; phoneNumber keeps the raw
        // value for calling and chat.
        phone_tv.text = "${ValueUtil.phoneHideString(bean.phone ?: "")}"
        is_collect_tv.text = (if (bean.is_collect == 1) "取消收藏" else "收藏")
        // The HR section shows only when hr_id is positive. A state above 1 gets the first label
        // and color, any other state gets the second, and an empty state leaves state_tv as it
        // was.
        if (!TextUtils.isEmpty(bean.hr_id) && bean.hr_id.toLong() > 0L) {
            is_hr_layout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(bean.state)) {
                if (bean.state.toInt() > 1) {
                    state_tv.text = "已认证"
                    state_tv.setTextColor(state_tv.resources.getColor(R.color.color_388A34))
                } else {
                    state_tv.text = "未认证"
                    state_tv.setTextColor(state_tv.resources.getColor(R.color.color_D5462B))
                }
            }
        } else {
            is_hr_layout.visibility = View.GONE
        }

        showBeGoods(bean.mark)
    }

    // Adds one label per non-empty mark. For example, "a，b,,c," becomes "a,b,,c,", splits to a, b,
    // "", c, "", loses its trailing empty item and yields three labels. A null or empty string
    // hides be_good_line instead, and mark_layout is cleared only when there are items to add.
    private fun showBeGoods(goods_str: String?) {
        val inflater = LayoutInflater.from(mContext)
        if (!TextUtils.isEmpty(goods_str)) {
            // Marks are comma separated; full-width commas are accepted too
            val goods_es = goods_str?.replace("，", ",")?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (goods_es?.isNotEmpty() == true) {
                mark_layout?.removeAllViews()
                for (i in goods_es.indices) {
                    if (!TextUtils.isEmpty(goods_es[i])) {
                        val view: View = inflater.inflate(R.layout.item_mark_label, null)
                        val textView: TextView = view.findViewById<View>(R.id.text_view) as TextView
                        textView.text = goods_es.get(i)
                        mark_layout?.addView(view)
                    }
                }
            }
        } else {
            be_good_line.visibility = View.GONE
        }
    }


    // The flag flips only after the server confirms, so the label follows the confirmed state, and
    // the server's message is shown to the user.
    override fun onCollectContractSuccess(bean: String) {
        showMsg(bean)
        if (is_collect == 1) {
            is_collect = 2
        } else {
            is_collect = 1
        }
        is_collect_tv.text = (if (is_collect == 1) "取消收藏" else "收藏")
    }

    override fun onBackPressed() {
        setResult(111)
        finish()
    }
}
