/*
 * Insurance home screen that lists the entries returned by the presenter's safeHome request.
 * createLater sets the title and creates the adapter before calling safeHome, so
 * onSafehomeBeanSuccess has an adapter to fill. Tapping an item opens the employers-insurance
 * route with that item's id as the "id" extra. The back text closes the screen.
 */
package com.yz.insurance.ui

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.insurance.R
import com.yz.insurance.adapter.InsuredIndexAdapter
import com.yz.insurance.bean.SafehomeBean
import com.yz.insurance.mvp.contract.InsuranceIndexContact
import com.yz.insurance.mvp.presenter.InsuranceIndexPresenter
import kotlinx.android.synthetic.main.activity_insurance_index.*

/**
 * 保险首页
 */
class InsuranceIndexActivity : BaseMvpActivity<InsuranceIndexContact.View, InsuranceIndexPresenter>(), InsuranceIndexContact.View {

    var mAdapter: InsuredIndexAdapter? = null

    override fun onSafehomeBeanSuccess(bean: ArrayList<SafehomeBean>) {
        // Replaces the whole list rather than appending to it, and the result is dropped if the
        // adapter has not been created yet.
        mAdapter?.setNewData(bean)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_insurance_index
    }

    override fun createPresenter(): InsuranceIndexPresenter {
        return InsuranceIndexPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "保险")
        // Must run before safeHome so that a fast response does not find mAdapter still null.
        initRecy()
        mPresenter?.safeHome()

        back_tv.setOnClickListener {
            finish()
        }


    }

    private fun initRecy() {
        mAdapter = InsuredIndexAdapter()
        mAdapter?.setViewCheckListener(object : InsuredIndexAdapter.OnItemClickListener {
            override fun onViewCheck(data: SafehomeBean) {
                // Only the item's id is passed on, so the next screen decides what to show from
                // that number alone.
                ARouter.getInstance().build("/insurance/activity/employers_insurance").withInt("id", data.id).navigation()

            }
        })

        insurance_index_recyclerview?.layoutManager = LinearLayoutManager(this)
        insurance_index_recyclerview?.adapter = mAdapter

    }


}
