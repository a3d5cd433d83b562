/*
 * Shows the user's order list, with a row of status tabs and a drop-down grid of service types
 * that both filter one paged query. Tab clicks, type picks, pull-to-refresh and a result from the
 * pay screen all set page back to 1 and call search. The list adapter's load-more hook raises page
 * instead. The filters live in pay_stat, types and sns and are exposed through payStat, type and
 * sn. Results arrive in onGetOrderListSuccess, which replaces or extends mData depending on page,
 * and hideLoading compares page with lastPage to stop load-more.
 */
package com.yz.enterprise.ui.order

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.adapter.OrderListAdapter
import com.yz.enterprise.adapter.ServiceTypeAdapter
import com.yz.enterprise.bean.OrderData
import com.yz.enterprise.bean.OrderListBean
import com.yz.enterprise.bean.OrderTypeBean
import com.yz.enterprise.mvp.contract.OrderListContact
import com.yz.enterprise.mvp.presenter.OrderListPresenter
import kotlinx.android.synthetic.main.activity_order_list.*

class OrderListActivity : BaseMvpActivity<OrderListContact.View, OrderListPresenter>(), OrderListContact.View {

    var mAdapter: OrderListAdapter? = null
    var typeAdapter: ServiceTypeAdapter? = null
    // Status filter set by showView: "" for the all tab, "0" to "3" for the other four tabs.
    var pay_stat: String = ""
    var sns: String = ""
    // Service type filter, -1 until a type is picked in the grid.
    var types: Int = -1

    // Holds the types from the first non-empty onGetOrderTypeSuccess; their isSelect flags mark
    // the picked entry.
    var typeData: ArrayList<OrderTypeBean> = arrayListOf()
    // Rows loaded so far across all pages; a page-1 result clears it before adding.
    var mData: ArrayList<OrderData> = arrayListOf()
    // Underline views of the five tabs, filled by initData so that showView can hide all of them
    // before showing one.
    var showImgViewList: ArrayList<ImageView> = arrayListOf()
    var showTextViewList: ArrayList<TextView> = arrayListOf()

    // Page to request next: 1 after a filter change, refresh or pay result, and raised by one on
    // each load-more.
    var page: Int = 1
    // last_page from the latest result; hideLoading ends load-more once page reaches it.
    var lastPage: Int = 1
    // Pull-to-refresh reloads from page 1 with whatever filters are current.
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    override fun createPresenter(): OrderListPresenter {
        return OrderListPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_order_list
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }


    // initData fills the tab view lists used by showView. The first list request goes out with
    // page 1, an empty status and type -1.
    override fun createLater() {

        MyStatusBarUtil.setTransparent(this)
        val view: View = findViewById(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, view)
        title_tv.setText("我的订单")
        setOnclickListener()
        initRecyclerView()
        initSwipeRefreshLayout()
        initData()
        mPresenter!!.getOrderType()
        //获取保险订单列表
        mPresenter!!.getOrderList(page)
    }

    // These getters expose the current filters through the View contract.
    override val payStat: String
        get() = pay_stat

    override val type: Int
        get() = types

    override val sn: String
        get() = sns


    fun setOnclickListener() {
        left_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })
        //返回
        right_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ARouter.getInstance()
                    .build("/enterprise/activity/order_seahch")
                    .navigation()
            }

        })
        //搜索订单
        title_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The title toggles the type grid, and showServiceType swaps the arrow icon to
                // match whether the grid is open.
                if (service_type_layout.getVisibility() == View.GONE) {
                    service_type_layout.setVisibility(View.VISIBLE)
                    showServiceType(1)
                } else {
                    service_type_layout.setVisibility(View.GONE)
                    showServiceType(0)
                }
            }

        })
        //服务类型
        all_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showView("")
            }

        })
        //全部
        dzf_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showView("0")
            }

        })
        //待支付
        yc_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showView("3")
            }

        })
        //异常
        dsx_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showView("1")
            }

        })
        //待生效
        ywc_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showView("2")
            }

        })
        //已完成
    }

    // Resets every tab, highlights the one matching type and restarts from page 1. A value other
    // than "" and "0" to "3" still resets and searches but highlights no tab.
    fun showView(type: String) {
        pay_stat = type
        //参数类型
        for (item in showImgViewList) {
            item!!.setVisibility(View.GONE)
        }
        //隐藏所有的下划线

        for (item in showTextViewList) {
            item!!.setTextColor(ContextCompat.getColor(this, R.color.text_color_666666))
        }
        //重置所有的TextView文字颜色
        when (type) {
            //全部
            "" -> {
                all_view.setVisibility(View.VISIBLE)
                all_tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333))
            }
            "0" -> {
                dzf_view.setVisibility(View.VISIBLE)
                dzf_tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333))
            }
            "1" -> {
                dsx_view.setVisibility(View.VISIBLE)
                dsx_tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333))
            }
            "2" -> {
                ywc_view.setVisibility(View.VISIBLE)
                ywc_tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333))
            }
            "3" -> {
                yc_view.setVisibility(View.VISIBLE)
                yc_tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333))
            }
        }
        //显示当前选中项
        page = 1
        search()
    }

    private fun initRecyclerView() {
        // Service types are laid out four per row.
        service_type_recyclerview.setLayoutManager(GridLayoutManager(getMContext(), 4))
        if (typeAdapter == null) {
            typeAdapter = ServiceTypeAdapter()
            typeAdapter?.setViewCheckListener(object : ServiceTypeAdapter.OnItemClickListener {
                override fun onViewCheck(
                    position: Int,
                    type: Int
                ) {
                    // Only one type stays selected: every flag is cleared, the tapped one is set,
                    // and the whole list is handed back so the adapter redraws.
                    for (item in typeData) {
                        item.isSelect = false
                    }
                    typeData.get(position).isSelect = true
                    L.e("当前选中的是=" + typeData.get(position).name)
                    title_tv.setText(typeData.get(position).name)
                    typeAdapter!!.setNewData(typeData)
                    service_type_layout.setVisibility(View.GONE)
                    showServiceType(0)
                    // The grid's type value becomes the filter, and the query restarts at page 1
                    // so old pages are not mixed with the new type.
                    types = type
                    page = 1
                    search()
                }

            })
            service_type_recyclerview.setAdapter(typeAdapter)
        }
        if (mAdapter == null) {
            mAdapter = OrderListAdapter()
            // Load-more asks for the next page; onGetOrderListSuccess then appends because page is
            // above 1.
            mAdapter?.setOnLoadMoreListener({
                page += 1
                search()
            }, order_list_recyclerview)
            mAdapter?.setViewCheckListener(object : OrderListAdapter.OnItemClickListener {
                override fun onViewCheck(
                    type: Int,
                    bean: OrderData
                ) {
                    //1：订单详情   2:支付   3：查看回执
                    when (type) {
                        1 -> {
                            ARouter.getInstance()
                                .build("/enterprise/activity/order_detail")
                                .withInt("order_id", bean!!.id)
                                .navigation()
                        }
                        2 -> {
                            //订单类型对应的支付类型，0 表示不跳转支付
                            var type: Int = 0
                            if (bean.type == 6) {
                                type = 2
                            } else if (bean.type == 1 || bean.type == 2 || bean.type == 11 || bean.type == 12 || bean.type == 13) {
                                type = 4
                            } else if (bean.type == 7) {
                                type = 5
                            } else if (bean.type == 10) {
                                type = 3
                            } else if (bean.type == 19) {
                                type = 6
                            }


                            // The pay screen opens only when TimeUtils.isFirstCheck() returns true
                            // and the type was mapped. Request code 111 lets onActivityResult
                            // recognise the return.
                            if (TimeUtils.isFirstCheck() && type != 0) {

                                ARouter.getInstance()
                                    .build("/app/pay")
                                    .withString("insuranceOrderId", bean.sn)//订单号
                                    .withDouble("payMoney", bean.money)//支付金额
                                    .withString("title", bean.type_det)//类型名称
                                    .withInt("buyType", type)
                                    .navigation(getMActivity(), 111)
                            }

                        }
                        3 -> {
                            ARouter.getInstance()
                                .build("/enterprise/activity/insured_receipt")
                                .withString("sn", bean.sn)//订单号
                                .navigation()
                        }

                    }
                }

            })
            // The empty layout is shown in place of the list whenever the adapter has no rows.
            mAdapter?.setEmptyView(R.layout.view_empty_orderlist, order_list_swiperefreshlayout)
            order_list_recyclerview?.also {
                it.adapter = mAdapter
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            }
        }
    }

    private fun showServiceType(type: Int) {
        // setCompoundDrawables draws using each drawable's bounds, so both icons get their
        // intrinsic size before use.
        val drawable: Drawable = ResourcesCompat.getDrawable(getResources(), com.yz.resourcelib.R.mipmap.ic_order_select_hiden, null)!!
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        val right: Drawable = ResourcesCompat.getDrawable(getResources(), com.yz.resourcelib.R.mipmap.ic_order_select_show, null)!!
        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight())
        // 0 gives the ic_order_select_hiden icon (grid closed); any other value gives
        // ic_order_select_show.
        if (type == 0) {
            title_tv?.also {
                it.setCompoundDrawables(null, null, drawable, null)
            }
        } else {
            title_tv?.also {
                it.setCompoundDrawables(null, null, right, null)
            }
        }
    }

    // Clearing first keeps each list at exactly five entries if this runs again.
    fun initData() {
        showImgViewList.clear()
        showImgViewList.add(all_view)
        showImgViewList.add(dzf_view)
        showImgViewList.add(yc_view)
        showImgViewList.add(dsx_view)
        showImgViewList.add(ywc_view)
        showTextViewList.clear()
        showTextViewList.add(all_tv)
        showTextViewList.add(dzf_tv)
        showTextViewList.add(yc_tv)
        showTextViewList.add(dsx_tv)
        showTextViewList.add(ywc_tv)
    }

    // On page 1 the old rows are dropped. On a later page, rows are appended: for example, 10 rows
    // plus a page-2 result of 10 gives 20. The full list is always handed to the adapter.
    override fun onGetOrderListSuccess(list: OrderListBean) {
        lastPage = list.last_page
        if (page == 1) {
            mData.clear()
        }
        for (item in list.data) {
            mData.add(item)
        }
        mAdapter?.setNewData(mData)
        hideLoading()
    }

    // Only the first non-empty result is kept, so a later call cannot overwrite the user's
    // selection flags.
    override fun onGetOrderTypeSuccess(list: ArrayList<OrderTypeBean>) {
        if (typeData == null || typeData.size == 0) {
            typeData = list
            typeAdapter?.setNewData(list)
        }
    }

    private fun initSwipeRefreshLayout() {
        order_list_swiperefreshlayout.apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }

    // The spinner shows only for page-1 loads, so load-more does not trigger the pull-to-refresh
    // indicator.
    override fun showLoading() {
        if (page == 1) {
            if (!order_list_swiperefreshlayout.isRefreshing()) {
                order_list_swiperefreshlayout.setRefreshing(true)
            }
        }
    }

    // The refresh spinner is always stopped. When page has reached lastPage, for example page 3
    // with last_page 3, load-more is marked complete and ended so no further page is requested.
    override fun hideLoading() {
        if (order_list_swiperefreshlayout.isRefreshing()) {
            if (order_list_swiperefreshlayout != null) {
                order_list_swiperefreshlayout.setRefreshing(false)
            }

        }
        if (page >= lastPage) {
            if (mAdapter != null) {
                mAdapter!!.loadMoreComplete()
            }
            if (mAdapter != null) {
                mAdapter!!.loadMoreEnd(false)
            }
        }
    }

    // Every reload path goes through here, with page already set and the filters read from the
    // fields above.
    fun search() {
        L.e("search  page=" + page)
        //获取保险订单列表
        mPresenter?.also {
            it.getOrderList(page)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from the pay screen with result code 111 triggers a reload from page 1, so
        // paid orders show their new status.
        if (requestCode == 111 && resultCode == 111) {
            page = 1
            search()
        }
    }

}
