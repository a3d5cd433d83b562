/*
 * Shows the score history through PageUtil, which is given the swipe layout, the list, its adapter
 * and an empty view. createLater builds it, registers a listener that forwards each page request
 * to the presenter, and starts the first load with doRefresh. onGetDataSuccess passes each page
 * result back to PageUtil for display.
 */
package com.yz.enterprise.ui.center

import com.yz.baselib.api.ScoreSourceBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.mvp.HttpPageResult
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.ScoreSourceAdapter
import com.yz.enterprise.mvp.contract.ScoreSourceContact
import com.yz.enterprise.mvp.presenter.ScoreSourcePresenter
import com.yz.resourcelib.util.EmptyViewUtil
import kotlinx.android.synthetic.main.activity_score_source.*

/**
 *Description:积分明细
 */
class ScoreSourceActivity : BaseMvpActivity<ScoreSourceContact.View, ScoreSourcePresenter>(), ScoreSourceContact.View {
    // Assigned in createLater before any load starts; onGetDataSuccess relies on it being
    // initialised.
    private lateinit var pageUtil: PageUtil<ScoreSourceBean>
    override fun getLayoutRes(): Int {
        return R.layout.activity_score_source
    }

    override fun createPresenter(): ScoreSourcePresenter {
        return ScoreSourcePresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(tbnv, "积分明细")

        // A page size of 20 goes to PageUtil, but the presenter call below sends only the page
        // number.
        pageUtil = PageUtil<ScoreSourceBean>(this, 20, srl, null, rv, ScoreSourceAdapter(), false, EmptyViewUtil.getBaseEmptyView(this))
         pageUtil.setListener(object : RequestLoadMoreListener<ScoreSourceBean>() {
            override fun onLoadData(page: Int, pageSize: Int) {
                mPresenter?.getData(page)
            }

        })
        // Placed after setListener so the first load has a listener to reach.
        pageUtil.doRefresh()
    }

    override fun onGetDataSuccess(pageResult: HttpPageResult<ScoreSourceBean>) {
        pageUtil.handleData(pageResult, pageResult.data)

    }
}
