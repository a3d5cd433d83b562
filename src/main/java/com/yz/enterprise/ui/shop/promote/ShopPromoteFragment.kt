/*
 * Shows one page of promotion income: a summary header above a paged list loaded from the
 * enterprise service. createLater reads the type argument, builds the adapter with a hidden
 * header, sets up PageUtil with a page size of 20 and then refreshes. PageUtil asks for pages
 * through onLoadData, which calls getData. Each successful response fills the header on page 1,
 * hands the rows to PageUtil and resizes the list container. pageUtil must be set before refresh
 * or onNeedRefresh can do anything.
 */
package com.yz.enterprise.ui.shop.promote

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.yz.baselib.base.yfc.MyFragment
import com.yz.baselib.ext.loge
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopPromoteDataBean
import com.yz.enterprise.ui.shop.ShopConstant
import com.yz.resourcelib.util.EmptyViewUtil
import kotlinx.android.synthetic.main.fragment_shop_promote.*
import kotlinx.android.synthetic.main.fragment_shop_promote_header.view.*
import java.util.HashMap

class ShopPromoteFragment : MyFragment(), ShopConstant {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop_promote
    }

    private var type = 0

    private lateinit var adapter: ShopPromoteAdapter
    private lateinit var headerView: View

    private lateinit var pageUtil: PageUtil<ShopPromoteDataBean>

    override fun createLater() {
        // Falls back to 1 both when the argument is absent and when there are no arguments at all.
        type = arguments?.getInt("type", 1) ?: 1

        adapter =
            ShopPromoteAdapter()

        // Adds the header as the adapter's first row, above the list items.
        adapter.setHeaderView(getHeaderView())

        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter


        pageUtil = PageUtil(
            activity,
            20,
            null,
            null,
            rv,
            adapter,
            emptyView = EmptyViewUtil.getView(
                context = requireActivity(),
                resId = R.mipmap.ic_record_white,
                msg = R.string.empty_data,
                showRefreshButton = true
            )
        )

        pageUtil.setListener(object : RequestLoadMoreListener<ShopPromoteDataBean>() {
            override fun onLoadData(page: Int, pageSize: Int) {
                // Only the page number is forwarded; getData sends it together with type.
                getData(page)
            }
        })
        refresh()
    }

    // The header stays hidden until the first response arrives.
    private fun getHeaderView(): View {
        headerView =
            View.inflate(activity, R.layout.fragment_shop_promote_header, null).apply {
                visibility = View.GONE
            }
        return headerView
    }

    private fun getData(page: Int) {
        val param = HashMap<String, String>()

        param["type"] = type.toString()
        param["page"] = page.toString()

        // If the service lookup returns null, no request is made and the list stays as it was.
        obtainEnterpriseService(EnterpriseService::class.java)
            ?.getShopPromoteList(param)
            ?.let { it ->

                httpRequest(it, onError = null, onSuccess = {
                    headerView.visibility = View.VISIBLE

                    if (page == 1) {
                        // The summary figures are set only from the first page's response, because
                        // later pages only append rows.
                        setCountAndMoney(
                            it.data.recommendCount,
                            it.data.recommendMoney,
                            it.data.recommendMoneyAll
                        )
                    }

                    pageUtil.handleData(
                        it.data.detailsList,
                        it.data.detailsList?.data
                    )

                    handleShadowLayout()
                })
            }
    }

    private fun handleShadowLayout() {
        val slParams = sl.layoutParams
        val rvParams = rv.layoutParams

        // With an empty list, both views fill the parent so the empty view has room; with rows,
        // both wrap their content. Only rv's params are assigned back, which makes it lay out
        // again.
        adapter.data.let {
            if (it.isNotEmpty()) {

                slParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                rvParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {

                slParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                rvParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            }
        }

        rv.layoutParams =
            rvParams
    }

    private fun setCountAndMoney(count: Int, money: String?, payMoney: String?) {
        headerView.actv_count.text = count.toString()

        // A null or empty amount shows as 0. For example, a null money shows "0", while "12.50" is
        // shown unchanged.
        val moneyText = if (money.isNullOrEmpty()) {
            "0"
        } else {
            money
        }

        headerView.actv_money.text = moneyText


        val payMoneyText = if (payMoney.isNullOrEmpty()) {
            "0"
        } else {
            payMoney
        }

        headerView.actv_pay_money.text = payMoneyText
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    private fun refresh() {
        // pageUtil is lateinit, so a call before createLater throws. That error, and any error
        // from doRefresh, is logged instead of thrown.
        try {
            pageUtil.doRefresh()
        } catch (e: Exception) {
            loge(e)
        }
    }
}
