/*
 * Shows a paged list of notifications whose kind, platform or work, comes from the type_key intent
 * extra. createLater reads the type, builds the adapter and a PageUtil with page size 20 over the
 * swipe layout and RecyclerView, and then calls changeStyle. changeStyle picks the toolbar title
 * and starts the first load. PageUtil calls onLoadData, which calls getData to request that page
 * and hands the result, or nulls on error, to PageUtil.handleData. Tapping a row opens the details
 * route in view mode 1 with the tapped bean. The submit button opens the same route in mode 0 with
 * no bean.
 */
package com.yz.enterprise.ui.main.yunnan

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.FailedListenerSimple
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.ext.setSignClickListener
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.NotificationBean
import com.yz.resourcelib.util.EmptyViewUtil
import com.yz.viewlibrary.view.ToolbarNavigationView
import java.util.HashMap

/**
 * 云南 - 通知列表
 */
class NotificationActivityYN : MyActivityV2() {
    /**
     * type_key is the extra name, and TYPE_PLATFORM and TYPE_WORK are its values;
     * NotificationAdapter and the employment screen use them too.
     */
    companion object {
        const val TYPE_KEY = "type_key"

        const val TYPE_PLATFORM = 0 // 平台通知
        const val TYPE_WORK = 1 // 工作通知
    }

    override fun getMyLayoutRes(): Int {
        return R.layout.activity_notification_yn
    }

    /**
     * Stays TYPE_PLATFORM until createLater reads the intent.
     */
    private var type = TYPE_PLATFORM
    private lateinit var adapter: NotificationAdapter
    private lateinit var pageUtil: PageUtil<NotificationBean>

    override fun createLater() {
        super.createLater()
        // A null intent or a missing extra falls back to TYPE_PLATFORM. Any other int is kept, in
        // which case changeStyle sets no title but still starts loading.
        type = intent?.getIntExtra(TYPE_KEY, TYPE_PLATFORM) ?: TYPE_PLATFORM
        adapter = NotificationAdapter()
        // The adapter keeps its own copy of the type, and the row click reads the type from the
        // adapter.
        adapter.type = type
        // getItem(position)!! throws if that position has no item.
        adapter.setOnItemClickListener { _, view, position ->
            ARouter.getInstance()
                .build("/enterprise/activity/notification_details_yun_nan")
                .withInt("type_key", adapter.type)
                .withInt("type_view_key", 1)
                .withSerializable("notification_bean_key", adapter.getItem(position)!!)
                .navigation()
        }
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // pageUtil must be assigned before changeStyle runs, because changeStyle calls doRefresh
        // on it.
        pageUtil = PageUtil(
            this, 20, findViewById(R.id.srl), null, findViewById(R.id.rv), adapter, true,
            EmptyViewUtil.getBaseEmptyView(this)
        )
        pageUtil.setListener(object : RequestLoadMoreListener<NotificationBean>() {
            override fun onLoadData(page: Int, pageSize: Int) {
                getData(page)
            }
        })
        val actvSubmit = findViewById<AppCompatTextView>(R.id.actv_submit)
        actvSubmit.setSignClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/notification_details_yun_nan")
                .withInt("type_key", type)
                .withInt("type_view_key", 0)
                .navigation()
        }
        changeStyle()
    }

    private fun getData(page: Int) {
        val map = HashMap<String, String>()
        // Only the page number goes into the request map; the pageSize that PageUtil passes to
        // onLoadData is not sent.
        map["page"] = page.toString()
        // If obtainEnterpriseService returns null, the ?. chain skips the request, so handleData
        // is not called for this page.
        obtainEnterpriseService(EnterpriseService::class.java)
            ?.getlists(map)
            ?.let { observable ->
                observable.httpRequest(
                    false,
                    object : FailedListenerSimple() {
                        override fun onError(
                            errorCode: Int,
                            errorMsg: String?,
                            error: Throwable?,
                        ) {
                            super.onError(errorCode, errorMsg, error)
                            // On error, handleData gets null for both arguments. On success it
                            // gets the response data and its inner list.
                            pageUtil.handleData(null, null)
                        }
                    }
                ) {
                    // it.data is the page wrapper and it.data.data is its item list; both are
                    // passed to PageUtil.
                    pageUtil.handleData(it.data, it.data.data)
                }
            }
    }

    private fun changeStyle() {
        when (type) {
            TYPE_PLATFORM -> {
                setToolbarNavigationTitle(
                    findViewById<ToolbarNavigationView>(R.id.toolbar),
                    title = "平台通知"
                )
            }
            TYPE_WORK -> {
                setToolbarNavigationTitle(
                    findViewById<ToolbarNavigationView>(R.id.toolbar),
                    title = "工作通知"
                )
            }
        }
        // Because createLater calls changeStyle last, this doRefresh is the screen's first load.
        pageUtil.doRefresh()
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        // Reloads the list through the same doRefresh path that was used at startup.
        pageUtil.doRefresh()
    }
}
