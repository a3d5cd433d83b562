/*
 * Lists shop orders for one period, picked by the "type" argument. createLater sets up a list
 * whose adapter has a hidden header and hands paging to PageUtil. PageUtil asks for pages through
 * the listener, which calls getData. getData requests the page and returns the result to
 * PageUtil.handleData. Only the first page of a load updates the header's count and money texts.
 * onNeedRefresh and the initial setup both restart loading through PageUtil.doRefresh.
 */
package com.yz.enterprise.ui.shop.order

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.yz.baselib.base.yfc.MyFragment
import com.yz.baselib.ext.loge
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopOrderDataBean
import com.yz.enterprise.ui.shop.ShopConstant
import com.yz.resourcelib.util.EmptyViewUtil
import kotlinx.android.synthetic.main.fragment_shop_order.*

class ShopOrderFragment : MyFragment(), ShopConstant {

    private var type = 0
    private lateinit var adapter: ShopOrderAdapter
    lateinit var pageUtil: PageUtil<ShopOrderDataBean>
    private lateinit var headerView: View

    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop_order
    }

    override fun createLater() {
        // Falls back to 1 when there are no arguments or no "type" key.
        type = arguments?.getInt("type", 1) ?: 1
        adapter = ShopOrderAdapter()
        adapter.setHeaderView(getHeaderView())
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        // 20 is the page size PageUtil works with. getData sends only "type" and "page" in its
        // request.
        pageUtil = PageUtil(activity, 20, null, null, rv, adapter, false,
                EmptyViewUtil.getView(requireActivity(), R.mipmap.ic_record_white, R.string.empty_data, 0, true))
        pageUtil.listener = object : RequestLoadMoreListener<ShopOrderDataBean>() {
            override fun onLoadData(page: Int, pageSize: Int) {
                getData(page)
            }
        }
        refresh()
    }

    private fun getHeaderView(): View {
        headerView = View.inflate(activity, R.layout.fragment_shop_order_header, null)
        // The header starts hidden. setCountAndMoney only fills its texts, so nothing here makes
        // it visible.
        headerView.visibility = View.GONE
        return headerView
    }

    private fun getData(page: Int) {
        val map = hashMapOf<String, String>()
        map["type"] = type.toString()
        map["page"] = page.toString()

        obtainEnterpriseService(EnterpriseService::class.java)?.getShopOrderList(map)?.httpRequest(isShowLoading = false) {
            // Only page 1 writes the header. Loading page 2 or later leaves the count and amounts
            // from the first page.
            if (page == 1) {
                // A null list counts as 0 orders.
                setCountAndMoney(it.data.list?.total ?: 0, it.data.money, it.data.xse_money)
            }
            pageUtil.handleData(it.data.list, it.data.list?.data)
        }
    }

    fun setCountAndMoney(total: Int, money: String?, xse_money: String?) {
        headerView.findViewById<AppCompatTextView>(R.id.actv_count).text = total.toString()
        // A null or empty amount is shown as "0". For example, money = "" and xse_money = "12.5"
        // give "0" and "12.5".
        headerView.findViewById<AppCompatTextView>(R.id.actv_money).text = if (money.isNullOrEmpty()) "0" else money
        headerView.findViewById<AppCompatTextView>(R.id.actv_xse_money).text = if (xse_money.isNullOrEmpty()) "0" else xse_money
    }


    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    private fun refresh() {
        // If pageUtil is not yet set because createLater has not run, the access throws. That
        // exception is caught and logged, so an early onNeedRefresh does nothing.
        try {
            pageUtil.doRefresh()
        } catch (e: Exception) {
            loge(e)
        }
    }
}
