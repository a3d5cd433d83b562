/*
 * Shows a searchable, paged list of onboarded employees. createLater attaches an
 * EmployeeOnBoardingListAdapter to the RecyclerView and hands both to a PageUtil, together with
 * the swipe layout srl, a page size of 20 and a white empty view. PageUtil calls back onLoadData,
 * which fetches one page through getData and passes the response to pageUtil.handleData. The
 * search button, onNeedRefresh and the end of createLater all go through refresh, which restarts
 * paging with doRefresh.
 */
package com.yz.enterprise.ui.main.yunnan

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.ext.loge
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.EmployeeOnBoardingListBean
import com.yz.resourcelib.util.EmptyViewUtil
import kotlinx.android.synthetic.main.activity_employee_on_boarding_list.*

class EmployeeOnBoardingListActivity : MyActivityV2() {
    private lateinit var adapter: EmployeeOnBoardingListAdapter

    override fun getMyLayoutRes(): Int = R.layout.activity_employee_on_boarding_list

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(toolbar, "员工入职列表", isShowLine = true, lineColor = ContextCompat.getColor(this, R.color.color_E8E8E8))
        actv_search.setOnClickListener {
            refresh()
        }
        adapter = EmployeeOnBoardingListAdapter()
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // pageUtil must be assigned before any refresh call. The listener set next is how it
        // reaches getData.
        pageUtil = PageUtil(this, 20, srl, null, rv, adapter, emptyView = EmptyViewUtil.getView(this,
            R.mipmap.ic_record_white,
            R.string.empty_data,
            bgResId = android.R.color.white))
        pageUtil.setListener(object : RequestLoadMoreListener<EmployeeOnBoardingListBean>() {
            override fun onLoadData(page: Int, pageSize: Int) {
                getData(page)
            }
        })
        refresh()
    }

    private fun getData(page: Int) {
        KeyboardUtils.hideSoftInput(this)
        val map = HashMap<String, String>()
        map["page"] = page.toString() + ""
        // The search text is read again on every request, so load-more pages after a search keep
        // the same filter until the field is edited. Input that is only spaces becomes an empty
        // string after trim.
        map["search"] = acet_search.text.toString().trim()
        obtainEnterpriseService(EnterpriseService::class.java)
            ?.getEmployeeOnBoardingList(map)?.httpRequest(failedListener = null) {
                // On success, the response's data object and its nested data field go to
                // handleData. Because failedListener is null, no failure handling is supplied
                // here.
                pageUtil.handleData(it.data, it.data.data)
            }
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    private fun refresh() {
        // The catch also takes the UninitializedPropertyAccessException thrown if onNeedRefresh
        // arrives before createLater has assigned pageUtil. It logs that exception instead of
        // crashing.
        try {
            pageUtil.doRefresh()
        } catch (e: Exception) {
            loge(e)
        }
    }

    private lateinit var pageUtil: PageUtil<EmployeeOnBoardingListBean>
}
