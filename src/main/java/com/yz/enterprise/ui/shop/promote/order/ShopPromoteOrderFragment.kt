/*
 * Shows promotion orders for the type passed in its arguments as a paged RecyclerView with a
 * totals header. PageUtil pages 20 rows at a time and calls onLoadData. That requests the page
 * from EnterpriseService with the type and page number and hands the result back to PageUtil. On
 * page 1 the response's total count and two money fields also fill the header. refresh runs at
 * creation and on onNeedRefresh, and asks PageUtil to start over.
 */
package com.yz.enterprise.ui.shop.promote.order

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yz.baselib.base.yfc.MyFragment
import com.yz.baselib.ext.loge
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopPromoteOrderDataBean
import com.yz.enterprise.ui.shop.ShopConstant
import com.yz.resourcelib.util.EmptyViewUtil
import kotlinx.android.synthetic.main.fragment_shop_promote_order.*
import kotlinx.android.synthetic.main.fragment_shop_promote_order_header.view.*

class ShopPromoteOrderFragment: MyFragment(),
    ShopConstant {
    private lateinit var adapter: ShopPromoteOrderAdapter
    private lateinit var headerView: View
    lateinit var pageUtil: PageUtil<ShopPromoteOrderDataBean>
    private var type = 1
    override fun getLayoutRes() = R.layout.fragment_shop_promote_order

    override fun createLater() {
        // Missing arguments or a missing key both give type 1.
        type = arguments?.getInt("type", 1)?:1
        adapter = ShopPromoteOrderAdapter().apply {
            // getHeaderView also assigns headerView, which setCountAndMoney needs, so it must run
            // before any request.
            setHeaderView(getHeaderView())
        }
        rv.let { rv ->
            rv.layoutManager = LinearLayoutManager(activity)
            rv.adapter = this@ShopPromoteOrderFragment.adapter
        }
        pageUtil = PageUtil<ShopPromoteOrderDataBean>(activity, 20, null, null, recyclerView = rv,
            adapter = adapter, emptyView = EmptyViewUtil.getView(requireActivity(), R.mipmap.ic_record_white, R.string.empty_data, isWhite = true)
        )
        pageUtil.setListener(object : RequestLoadMoreListener<ShopPromoteOrderDataBean>() {
            override fun onLoadData(page: Int, count: Int) {
                getData(page)
            }
        })
        refresh()
    }

    private fun getHeaderView(): View {
        headerView = View.inflate(activity, R.layout.fragment_shop_promote_order_header, null)
        // Starts hidden; setCountAndMoney only sets its text.
        headerView.visibility = View.GONE
        return headerView
    }

    private fun getData(page: Int) {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        map["page"] = page.toString()
        // If no service is returned, no request is sent and the list stays as it was.
        obtainEnterpriseService(EnterpriseService::class.java)?.getShopPromoteOrderList(map)?.let {
            httpRequest(it, onError = null) {
                // Totals cover the whole result, so only the first page updates them.
                if (page == 1) {
                    setCountAndMoney(total = it.data.list?.total?:0, money = it.data.money, xse_money = it.data.xse_money)
                }

                pageUtil.handleData(it.data.list, it.data.list?.data)
            }
        }
    }

    fun setCountAndMoney(total: Int, money: String?, xse_money: String?) {
        headerView.apply {
            actv_count.text = total.toString()
            // Null or empty amounts show as "0".
            actv_money.text = if (money.isNullOrEmpty()) {
                "0"
            } else {
                money
            }
            actv_xse_money.text = if (xse_money.isNullOrEmpty()) {
                "0"
            } else {
                xse_money
            }
        }
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    private fun refresh() {
        try {
            // pageUtil is lateinit, so a call before createLater throws, and the exception is only
            // logged.
            pageUtil.doRefresh()
        } catch (e: Exception) {
            loge(e)
        }
    }
}
