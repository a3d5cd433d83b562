/*
 * Shows one order's details and, for type 6 orders, a paged list of insured people. createLater
 * reads order_id from the extras and requests page 1. It also requests the contact data kept in
 * dkData, and each answer arrives through its own success callback. The more button advances page
 * until lastPage, and every page's answer redraws the header fields and appends its people to
 * mData. Buttons depend on pay_stat: status 1 dials the first customer-service number, and status
 * 2 opens the insured-receipt screen with the order serial.
 */
package com.yz.enterprise.ui.order

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.adapter.InsurancePersonAdapter
import com.yz.enterprise.bean.DkData
import com.yz.enterprise.bean.InsurancePersonData
import com.yz.enterprise.bean.OrderDetailBean
import com.yz.enterprise.mvp.contract.OrderDetailContact
import com.yz.enterprise.mvp.presenter.OrderDetailPresenter
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseMvpActivity<OrderDetailContact.View, OrderDetailPresenter>(), OrderDetailContact.View {

    var order_id = 0
    // Last page requested, counted from 1. lastPage stays 0 until a type 6 answer sets it, so
    // before then the more button only shows the no-more-data message.
    var page = 1
    var lastPage = 0
    var mAdapter: InsurancePersonAdapter? = null
    var mData: ArrayList<InsurancePersonData> = arrayListOf()
    var dkData: DkData? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_order_detail
    }

    override fun createPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this@OrderDetailActivity, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this@OrderDetailActivity)
        MyStatusBarUtil.tryImmersion(this@OrderDetailActivity, view_top)
        setToolbarNavigationTitle(toolbar, null, 0, false, false, 0, false, 0, null)
        toolbar.setTitle("订单详情")
        initRecy()
        setOnClickListener()

        intent.extras?.apply {
            // getInt yields 0 for a missing key, and 0 skips the detail request.
            order_id = getInt("order_id")
        }
        if (order_id != 0) {
            mPresenter?.getOrderDetail(order_id, page)
        }

        // Sent whatever order_id is. The customer-service click reads dkData only when tapped, so
        // this answer may come before or after the details.
        mPresenter?.getDk()
    }

    private fun setOnClickListener() {

        more_tv.setOnClickListener {
            // For example, with lastPage 3 two clicks request pages 2 and 3, and a third shows the
            // no-more-data message.
            if (page < lastPage) {
                page++
                mPresenter?.getOrderDetail(order_id, page)
            } else {
                showMsg("没有更多数据了")
            }
        }

    }

    private fun initRecy() {

        this.mAdapter = InsurancePersonAdapter()
        recycler_view?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@OrderDetailActivity.mAdapter
        }
    }

    override fun onGetOrderDetailBeanSuccess(bean: OrderDetailBean) {
        order_status_tv.text = bean.pay_stat_name
        order_type_tv.text = "${bean.type_name}"
        pay_money_tv.text = "¥${bean.money}"
        remark_tv.text = "${bean.remarks}"
        pay_type_tv.text = "${bean.pay_type_name}"
        order_number_tv.text = "${bean.sn}"
        product_name_tv.text = "${bean.type_title}"

        // Layouts are only ever made visible here, never hidden again. A pay_stat outside 0 to 5
        // keeps the layout's default text color.
        when (bean.pay_stat) {
            0 -> {
                order_status_tv.setTextColor(resources.getColor(R.color.color_E5745E))
            }
            1 -> {
                order_status_tv.setTextColor(resources.getColor(R.color.color_fbb52e))
                pay_time_layout.visibility = View.VISIBLE
            }
            2 -> {
                order_status_tv.setTextColor(resources.getColor(R.color.color_17BD65))
                effect_time_layout.visibility = View.VISIBLE
            }
            3 -> {
                order_status_tv.setTextColor(resources.getColor(R.color.color_D5462B))
                exception_time_layout.visibility = View.VISIBLE
            }
            4 -> {
                order_status_tv.setTextColor(resources.getColor(R.color.text_color_666666))
            }
            5 -> {
                order_status_tv.setTextColor(resources.getColor(R.color.text_color_3092DC))
            }
        }

        if (bean.type == 6) {
            if (bean.pay_stat == 1) {
                customer_service_tv.visibility = View.VISIBLE
                customer_service_tv.setOnClickListener {
                    // dkData is still null until onGetDkSuccess runs, and then the click does
                    // nothing.
                    dkData?.apply {
                        if (kf != null && kf.size > 0) {
                            toPhone(kf[0])
                        }

                    }
                }

            } else if (bean.pay_stat == 2) {
                view_order_tv.visibility = View.VISIBLE
                view_order_tv.setOnClickListener {
                    ARouter.getInstance()
                            .build("/enterprise/activity/insured_receipt")
                            .withString("sn",bean.sn)
                            .navigation()
                }
            }

            insurance_person_list_layout.visibility = View.VISIBLE
            lastPage = bean.list.last_page
            insurance_person_count_tv.text = "(共${bean.num}人)"

            // The first page with people becomes mData itself, and later pages are appended to it.
            // After an empty first page, the next page is taken over in the same way.
            if (mData.size <= 0) {
                mData = bean.list.data
            } else {
                mData.addAll(bean.list.data)
            }

            mAdapter?.setNewData(mData)
        }

        if (bean.cr_time > 0) {
            commit_time_tv.text = TimeUtils.getDateToString(bean.cr_time.toLong(), "yyyy-MM-dd HH:mm:ss").toString()
        }
        if (bean.pay_time > 0) {
            pay_time_tv.text = TimeUtils.getDateToString(bean.pay_time.toLong(), "yyyy-MM-dd HH:mm:ss").toString()
        }
        if (bean.up_time > 0) {
            examine_time_tv.text = TimeUtils.getDateToString(bean.up_time.toLong(), "yyyy-MM-dd HH:mm:ss").toString()
        }

        // up_time fills both the review time and the exception time labels.
        if (bean.up_time > 0) {
            exception_time_tv.text = TimeUtils.getDateToString(bean.up_time.toLong(), "yyyy-MM-dd HH:mm:ss").toString()
        }

        // Type 6 orders show effect_time as the effective time. Other types show the payment time
        // there instead.
        if (bean.type == 6) {
            if (bean.effect_time > 0) {
                effect_time_tv.text = TimeUtils.getDateToString(bean.effect_time.toLong(), "yyyy-MM-dd HH:mm:ss").toString()
            }
        } else {
            if (bean.pay_time > 0) {
                effect_time_tv.text = TimeUtils.getDateToString(bean.pay_time.toLong(), "yyyy-MM-dd HH:mm:ss").toString()
            }
        }
    }

    // ACTION_DIAL opens the dialer with the number filled in, without placing the call. Any
    // exception from starting it is reported through showMsg.
    private fun toPhone(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            showMsg("拨打失败")
        }

    }

    override fun onGetDkSuccess(info: DkData) {
        dkData = info
    }
}
