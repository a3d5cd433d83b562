/*
 * Shows one earnings list, chosen by the type argument, as a paged list with a summary header.
 * createLater reads the type, attaches the adapter and a hidden header, and builds a PageUtil
 * whose load callback calls getData with the page number. getData sends type and page to the
 * enterprise service. Any successful response reveals the header, but only page 1 writes the total
 * count and the two amounts into it before the rows are handed to PageUtil.
 */
package com.yz.enterprise.ui.shop

import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.yz.baselib.base.yfc.MyFragment
import com.yz.baselib.ext.loge
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopEarningsDataBean
import com.yz.resourcelib.util.EmptyViewUtil
import kotlinx.android.synthetic.main.fragment_shop_earnings.view.*
import kotlinx.android.synthetic.main.fragment_shop_earnings_header.view.*

class ShopEarningsFragment: MyFragment(), ShopConstant {
    private var type = 0
    private lateinit var adapter: ShopEarningsAdapter
    private lateinit var headerView: View
    private lateinit var pageUtil: PageUtil<ShopEarningsDataBean>

    override fun getLayoutRes() = R.layout.fragment_shop_earnings

    override fun createLater() {
        // Falls back to type 1 when there are no arguments or no type key.
        type = arguments?.getInt("type", 1) ?: 1
        adapter = ShopEarningsAdapter()
        adapter.setHeaderView(getHeaderView())
        view?.rv?.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ShopEarningsFragment.adapter
        }
        pageUtil = PageUtil<ShopEarningsDataBean>(activity, 20, null, null,
            view?.rv, adapter, false, EmptyViewUtil.getView(requireActivity(),
                R.mipmap.ic_record_white, R.string.empty_data, 0, true)).apply {
            setListener(object : RequestLoadMoreListener<ShopEarningsDataBean>() {
                override fun onLoadData(page: Int, pageSize: Int) {
                    getData(page)
                }
            })
        }
        refresh()
    }

    private fun getHeaderView(): View {
        headerView = View.inflate(activity, R.layout.fragment_shop_earnings_header, null)
        // Stays hidden until the first successful response, so a failed first load shows no zero
        // summary.
        headerView.visibility = View.GONE
        return headerView
    }

    private fun getData(page: Int) {
        val params = HashMap<String, String>()
        params["type"] = "$type"
        params["page"] = page.toString()
        val service = obtainEnterpriseService(EnterpriseService::class.java)
        // If the service or its call is null, no request is made and the list stays as it is.
        if (service != null) {
            val serviceCall = service.getShopEarningsList(params)
            if (serviceCall != null) {
                httpRequest(serviceCall, false, null, { response ->
                    headerView.visibility = View.VISIBLE
                    // Responses for later pages skip this, so the summary always comes from a
                    // first-page response.
                    if (page == 1)
                        setCountAndMoney(response.data.list?.total ?: 0, response.data.money,
                            response.data.xse_money)
                    pageUtil.handleData(response.data.list,
                        response.data.list?.data)
                })
            }
        }
    }

    private fun setCountAndMoney(total: Int, money: String?, xseMoney: String?) {
        headerView.run {
            actv_count.text = "$total"
            // Null or empty amounts are shown as 0.
            actv_money.text = if (money.isNullOrEmpty()) "0" else money
            actv_xse_money.text = if (xseMoney.isNullOrEmpty()) "0" else xseMoney
        }
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    private fun refresh() {
        // Catches the unset pageUtil when the activity refreshes before createLater has run.
        try {
            pageUtil.doRefresh()
        } catch (e: Exception) {
            loge(e)
        }
    }

}
