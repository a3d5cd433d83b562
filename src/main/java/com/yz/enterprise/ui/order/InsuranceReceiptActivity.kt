/*
 * Shows an insurance receipt: createLater reads the order serial from the launch extras, builds
 * the list, then asks the presenter for the receipt. The presenter answers through
 * onGetreturnorderBeanSuccess, which fills the name and time labels and hands the staff list to
 * the adapter. initRecy runs before the request so the adapter exists when that answer arrives.
 */
package com.yz.enterprise.ui.order

import androidx.recyclerview.widget.LinearLayoutManager

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.adapter.InsuranceReceiptAdapter
import com.yz.enterprise.bean.InsuranceReceiptBean
import com.yz.enterprise.mvp.contract.InsuranceReceiptContact
import com.yz.enterprise.mvp.presenter.InsuranceReceiptPresenter
import kotlinx.android.synthetic.main.activity_insurance_receipt.*

class InsuranceReceiptActivity : BaseMvpActivity<InsuranceReceiptContact.View, InsuranceReceiptPresenter>(), InsuranceReceiptContact.View {

    var mAdapter: InsuranceReceiptAdapter? = null

    // Stays empty when the intent has no extras, and then no request is sent.
    var sn = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_insurance_receipt
    }

    override fun createPresenter(): InsuranceReceiptPresenter {
        return InsuranceReceiptPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "保险回单", 0, false, false, 0, false, 0, null)
        intent.extras?.apply {
            // getString with a default returns that default when the key is absent or null, so
            // only an explicitly passed empty string leaves sn empty.
            sn = getString("sn", "d183500b1bada013e8d4566005079138")
        }
        initRecy()

        if (sn.isNotEmpty()) {
            mPresenter?.getReturnorderBean(sn)
        }
    }

    fun initRecy() {
        // The null check keeps a repeated call from swapping in a fresh adapter and dropping the
        // data shown so far.
        if (mAdapter == null) {
            mAdapter = InsuranceReceiptAdapter()

            recycler_view.adapter = mAdapter
            recycler_view.layoutManager = LinearLayoutManager(recycler_view.context, LinearLayoutManager.VERTICAL, false)
        }

    }

    override fun onGetreturnorderBeanSuccess(bean: InsuranceReceiptBean) {
        safe_name_tv.text = bean.safe_name
        user_name_tv.text = "名称：${bean.username}"

        // A counter_time of zero or less leaves the time label as the layout set it.
        if (bean.counter_time > 0)
            time_tv.text = "时间：${TimeUtils.getDateToString(bean.counter_time.toLong(), "yyyy-MM-dd HH:mm")}"

        mAdapter?.setNewData(bean.staff_list?.data)
    }

}
