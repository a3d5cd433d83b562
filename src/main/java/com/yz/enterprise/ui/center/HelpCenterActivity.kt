/*
 * Shows the help-center list screen. On creation it sets the toolbar and builds the RecyclerView
 * with a HelpCenterAdapter. It wires the submit button to the feedback route and asks the
 * presenter for help data. When the presenter reports success, the list is rebuilt with a "常见"
 * group built from bean.normal first, followed by the groups in bean.data. Tapping a sub-item
 * routes to the detail screen with the item's id.
 */
package com.yz.enterprise.ui.center

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.enterprise.R
import com.yz.enterprise.adapter.HelpCenterAdapter
import com.yz.enterprise.bean.ItemDate
import com.yz.enterprise.bean.SignHelpBean
import com.yz.enterprise.bean.SignHelpData
import com.yz.enterprise.mvp.contract.HelpCenterContact
import com.yz.enterprise.mvp.presenter.HelpCenterPresenter
import kotlinx.android.synthetic.main.activity_help_center.*

/**
 * 帮助中心
 */

class HelpCenterActivity: BaseMvpActivity<HelpCenterContact.View,HelpCenterPresenter>(),HelpCenterContact.View{

    var mAdapter: HelpCenterAdapter?= null
    var mData: ArrayList<SignHelpData> = ArrayList()

    override fun getLayoutRes(): Int {
        return R.layout.activity_help_center
    }

    override fun createPresenter(): HelpCenterPresenter {
        return HelpCenterPresenter()
    }

    // initRecycle runs before the request, so mAdapter already exists when the success callback
    // fills it; if mPresenter is null, no data is requested.
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "帮助中心", isShowRight = false)
        initRecycle()
        setOnclickListener()
        mPresenter?.getSignHelp()
    }

    private fun setOnclickListener() {
        commit_btn.setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/feedback").navigation()
        }
    }

    private fun initRecycle() {
        mAdapter = HelpCenterAdapter()
        mAdapter?.setViewCheckListener(object : HelpCenterAdapter.OnItemClickListener {
            // Only the "id" extra is sent; the detail screen defaults "type" to its help type, so
            // this opens a help-center article.
            override fun onViewCheck(id: Int) {
                L.e("列表页面二级菜单返回来的id=$id")
                ARouter.getInstance().build("/enterprise/activity/help_center_detail")
                    .withInt("id",id).navigation()
            }

        })
        recycler_view.adapter = mAdapter
        val manager = LinearLayoutManager(recycler_view.context, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = manager
    }

    override fun onGetSignHelpListBeanSuccess(bean: SignHelpBean) {
        // mData is reused between responses, so clearing it first keeps a repeated response from
        // duplicating groups.
        mData.clear()
        val itemDateList= arrayListOf<ItemDate>()
        // If bean.normal is null, the "常见" group is still added, with an empty item list.
        bean.normal?.forEach { it-> itemDateList.add(ItemDate(0, it.id, "", it.title)) }
        val signHelpData= SignHelpData(itemDateList,"常见")
        mData.add(signHelpData)
        // Example: 3 normal entries and 2 groups in bean.data give 3 groups, the first titled "常见"
        // with 3 items.
        mData.addAll(bean.data)
        mAdapter?.setNewData(mData)

    }


}
