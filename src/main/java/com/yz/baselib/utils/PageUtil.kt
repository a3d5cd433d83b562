/*
 * Loads a list page by page into a BaseQuickAdapter bound to a RecyclerView, with pull-to-refresh
 * from either a SwipeRefreshLayout or a SmartRefreshLayout. A refresh or load-more sets
 * isLoadingData, moves pageIndex and asks the RequestLoadMoreListener for that page through
 * onLoadData. The caller then passes the response to handleData, which replaces or appends rows
 * and marks load-more as finished or ready from the total. In its finally block, handleData clears
 * isLoadingData, which also stops the refresh spinners; until then, further requests are ignored.
 */
package com.yz.baselib.utils

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yz.baselib.R
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.mvp.HttpPageResult

class PageUtil<T>(
    context: Context?,
    /**
     * 每页条数
     */
    var pageSize: Int,
    ///注意!!!有这个srl，srl2就不用设置
    var srl: SwipeRefreshLayout?,
    //注意!!!有这个srl2，srl就不用设置
    var srl2: SmartRefreshLayout?,
    var recyclerView: RecyclerView?,
    adapter: BaseQuickAdapter<T, out BaseViewHolder>,
    var isEnableLoadMore: Boolean = true,
    /**
     * 空视图
     */
    private var emptyView: View? = null
) {
    var context: Context? = null

    lateinit var adapter: BaseQuickAdapter<T, out BaseViewHolder>

    /**
     * 当前页码
     */
    private var pageIndex: Int = PAGE_INDEX_FIRST
    fun setListener(listener: RequestLoadMoreListener<T>) {
        this.listener = listener
    }

    /**
     * Kotlin would also name this property's setter setListener, so the JvmName renames it to keep
     * it from clashing with the explicit setListener on the JVM.
     */
    @set:JvmName("assignListener") var listener: RequestLoadMoreListener<T>? = null

    /**
     * Setup failures are caught and logged, so an exception here leaves the object partly wired
     * rather than failing construction.
     */
    init {
        try {
            //注意!!!有这个srl，srl2就不用设置
            //注意!!!有这个srl2，srl就不用设置
            this.context = context
            this.srl = srl
            this.srl2 = srl2
            this.recyclerView = recyclerView
            this.adapter = adapter
            this.emptyView = emptyView
            // 空视图带刷新按钮时（EmptyViewUtil showRefreshButton），点击重新加载第一页
            emptyView?.findViewById<View>(R.id.actv_refresh)?.setOnClickListener { doRefresh() }

            this.adapter.bindToRecyclerView(this.recyclerView)
            //注意!!!两个srl的，如果有采用smartRefrshLayout则上面一个设置为null
            //注意!!!看smartRefrshLayout是否要设置
            //是否有加载更多
            adapter.setEnableLoadMore(isEnableLoadMore)
            if (isEnableLoadMore) {
                adapter.openLoadAnimation()
                adapter.setPreLoadNumber(this.pageSize)
                adapter.setOnLoadMoreListener(
                    { doLoadMore() },
                    recyclerView// 如果发现RecyclerView滚动到底没有调用loadMore方法，检查一下LoadMoreView的isLoadEndMoreGone（）方法。
                )
            }

            srl?.apply {
                this.setupDefaultColors()?.setOnRefreshListener { doRefresh() }
            }

            srl2?.let {

                it.setupDefaultColors()?.setOnRefreshListener { doRefresh() }

            }
        } catch (e: Exception) {
            loge(e)
        }
    }

    /**
     * 设置空视图
     */
    fun setRecyclerEmptyView(@LayoutRes emptyResId: Int) {
        if (emptyResId > 0 && null != this.recyclerView) {
            this.adapter.setEmptyView(emptyResId, this.recyclerView)
        }
    }

    /**
     * 是否正在请求数据，防止重复请求
     */
    var isLoadingData = false
        set(loadingData) {
            // Clearing the flag is the one place that stops both refresh indicators, so every load
            // path must end by setting it to false; handleData does this in its finally block.
            field = loadingData
            //注意!!!两个srl的，如果有采用smartRefrshLayout则上面一个设置为null

            if (!loadingData) {
                srl?.isRefreshing = false

            }
            if (!loadingData) {

                srl2?.finishRefresh()

            }
        }

    /**
     * 刷新
     */
    fun doRefresh() {
        // A request already in flight makes this a no-op, so a pull-to-refresh during a load-more
        // is dropped, and its spinner stops only when the pending handleData finishes.
        if (!isLoadingData) {
            isLoadingData = true
            refresh()
            if (null != listener) {
                listener!!.onLoadData(pageIndex, pageSize)
            }
        }
    }

    /**
     * 加载更多数据
     */
    private fun doLoadMore() {
        if (!isLoadingData) {
            isLoadingData = true
            // pageIndex is advanced before onLoadData, so the listener receives the page to fetch;
            // loadMoreFail steps it back if the load fails.
            loadMore()
            if (null != listener) {
                listener!!.onLoadData(pageIndex, pageSize)
            }
        }
    }

    /**
     * 刷新的时候，重置页码
     */
    private fun refresh() {
        pageIndex = PAGE_INDEX_FIRST
    }

    /**
     * 加载更多数据时，页码进行累加
     */
    private fun loadMore() {
        // With load-more disabled, this falls back to requesting page one again.
        if (isEnableLoadMore) {
            pageIndex++
        } else {
            refresh()
        }
    }

    /**
     * 只有数据总数的分页
     */

    fun handleData(count: Int, data: List<T>?) {
        handleData(HttpPageResult.getEmpty(count), data)
    }

    /**
     * 处理数据
     */
    fun handleData(pageResult: HttpPageResult<T>?, data: List<T>?) {
        try {
            // A null result or null data counts as a failed load. If a listener is set, it may
            // transform the rows first; when it returns null, the adapter rows are left unchanged,
            // but the load-more state is still updated.
            if (null != pageResult && null != data) {
                if (null != listener) {
                    val result = listener!!.handleData(data)
                    if (null != result) {
                        setOrAddData(result)
                    }
                } else {
                    setOrAddData(data)
                }

                /**
                 * 根据数据总数pageResult.getTotal()判断是否全部加载完毕
                 */
                if (isEnableLoadMore) {
                    // The list is complete once the loaded pages cover the total. For example,
                    // with total 45 and pageSize 20, page 1 (20) and page 2 (40) call
                    // loadMoreComplete, and page 3 (60) calls loadMoreEnd.
                    if (pageResult.total <= 0) {
                        adapter.loadMoreEnd()
                    } else if (pageResult.total <= pageIndex * pageSize) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                }
            } else {
                loadMoreFail()
            }
        } catch (e: Exception) {
            loadMoreFail()
            loge(e)
        } finally {
            isLoadingData = false
            checkEmptyView()
        }
    }

    /**
     * 刷新或加载更多
     *
     * @param data
     */
    private fun setOrAddData(data: List<T>?) {
        // Page one replaces the adapter's rows, which is how a refresh drops old data; later pages
        // append. data is non-null here because both callers check it first.
        if (pageIndex == PAGE_INDEX_FIRST) {
            adapter.setNewData(data)
        } else {
            adapter.addData(data!!)
        }
    }

    /**
     * 动态设置空视图后，置空emptyView
     */
    private fun checkEmptyView() {
        // The empty view is attached only after the first response, so it is not shown during the
        // first load; clearing the field keeps later calls from attaching it again.
        if (null != emptyView) {
            adapter.setEmptyView(emptyView)
            emptyView = null
        }
    }

    /**
     * 请求数据失败或者完毕
     */
    private fun loadMoreFail() {
        if (isEnableLoadMore) {
            adapter.loadMoreFail()
        }
        // Steps pageIndex back so the next load-more asks for the same page again, never going
        // below PAGE_INDEX_FIRST. For example, a failed page 3 leaves 2 and the retry asks for 3
        // again, while a failed refresh stays at 1.
        pageIndex -= 1
        if (pageIndex < PAGE_INDEX_FIRST) {
            pageIndex = PAGE_INDEX_FIRST
        }
    }

    companion object {
        /**
         * 默认页码
         */
        const val PAGE_INDEX_FIRST = 1

        /**
         * 默认每页最大条数
         */
        const val PAGE_SIZE = 20

        /**
         * 根据布局layout的Id加载view
         */
        fun inflate(context: Context, @LayoutRes layoutId: Int): View? {
            // Returns null for a non-positive layout id or when inflation throws.
            var emptyView: View? = null
            if (layoutId > 0) {
                try {
                    emptyView = View.inflate(context, layoutId, null)
                } catch (e: Exception) {
                    loge(e)
                }

            }
            return emptyView
        }
    }
}
