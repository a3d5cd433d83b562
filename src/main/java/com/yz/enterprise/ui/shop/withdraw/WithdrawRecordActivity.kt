/*
 * Shows a paged, pull-to-refresh list of withdrawal records and links to a rules web page.
 * createLater sets up the toolbar, the rule button, the RecyclerView and its adapter, then builds
 * a PageUtil over the swipe layout and list. PageUtil's load callback calls getData with a page
 * number, and getData passes each response or failure back to pageUtil.handleData. The first
 * refresh starts at the end of createLater, and onNeedRefresh runs it again.
 */
package com.yz.enterprise.ui.shop.withdraw

import android.view.View
import android.webkit.WebSettings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.FailedListenerSimple
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.WithdrawRecordBean
import com.yz.resourcelib.util.EmptyViewUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * ================================================
 * @名称:          WithdrawRecordActivity
 * @包名:          com.yz.enterprise.ui.shop.withdraw
 * @注释:          提现记录
 *
 * ================================================
 */
class WithdrawRecordActivity : MyActivity() {

    private lateinit var pageUtil: PageUtil<WithdrawRecordBean>
    /**
     * Only the first request shows the loading indicator, because getData clears this flag right
     * after issuing a request, whether or not that request succeeds.
     */
    private var isShowLoading = true
    private lateinit var adapter: WithdrawRecordAdapter

    override fun getLayoutRes(): Int {
        return R.layout.activity_withdraw_record
    }

    override fun createLater() {
        super.createLater()

        setToolbarNavigationTitle(
            findViewById<View>(R.id.toolbar) as ToolbarNavigationView,
            "提现记录",
            isShowBack = true
        )

        // Opens the shared web page route with the rule URL and a fixed title, and turns off the
        // WebView cache so the rules are reloaded each time.
        findViewById<View>(R.id.actv_withdraw_rule).setOnClickListener {
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", "提现规则")
                .withString("url", WithdrawConstant.getRuleUrl())
                .withBoolean("fixed_init_title", true)
                .withInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                .navigation()
        }


        adapter = WithdrawRecordAdapter()
        findViewById<RecyclerView>(R.id.rv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        // Page size 20 and an empty view with a record icon and the text 暂无信息 are passed here.
        // pageUtil must be built before setListener and doRefresh, which both use it.
        pageUtil = PageUtil(
            this,
            20,
            findViewById<SwipeRefreshLayout>(R.id.srl),
            null,
            findViewById<RecyclerView>(R.id.rv),
            adapter,
            true,
            EmptyViewUtil.getView(this, R.mipmap.ic_record_white, "暂无信息", isMatchParent = true)
        )

        pageUtil.setListener(object : RequestLoadMoreListener<WithdrawRecordBean>() {
            override fun onLoadData(page: Int, showNum: Int) {
                getData(page)
            }
        })

        pageUtil.doRefresh()
    }

    /**
     * The request carries only the page number. If obtainEnterpriseService or withdrawRecordList
     * yields null, no request is sent and handleData is not called for that page.
     */
    private fun getData(page: Int) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        obtainEnterpriseService(EnterpriseService::class.java)?.withdrawRecordList(map)?.let {
            httpRequest(
                it,
                isShowLoading,
                object : FailedListenerSimple() {
                    override fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {
                        super.onError(errorCode, errorMsg, error)
                        // After the base error handling runs, passing null for both arguments
                        // tells pageUtil that this page failed.
                        pageUtil.handleData(null, null)
                    }
                },
                {
                    // Hands the pager the response payload and the list nested inside it.
                    pageUtil.handleData(it.data, it.data.data)
                }
            )
        }
        isShowLoading = false
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        pageUtil.doRefresh()
    }
}
