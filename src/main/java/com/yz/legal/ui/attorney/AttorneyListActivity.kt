/*
 * Shows a paged, searchable list of attorneys. createLater sets up the search box, the
 * pull-to-refresh layout, the list and the consult button, then posts the first refresh. Loading
 * is driven by pageUtil: its listener stores the requested page and calls the presenter's
 * httpGetAttorneyList. The contract's View interface exposes the page and search text through
 * getPage and getKeyword, and the results come back through onGetAttorneyListSuccess. The shared
 * page field also decides whether showLoading shows the spinner and whether the first-page styling
 * is updated. Focus and text listeners on the search box switch between the search and cancel
 * labels.
 */
package com.yz.legal.ui.attorney

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.ShadowLayout
import com.nex3z.flowlayout.FlowLayout
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.callLawyerPhone
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.PageUtil
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.legal.R
import com.yz.legal.api.AttorneyInfoBean
import com.yz.legal.api.AttorneyInfoTagsBean
import com.yz.legal.api.AttorneyListBean
import com.yz.legal.mvp.contract.AttorneyListContract
import com.yz.legal.mvp.presenter.AttorneyListPresenter
import com.yz.resourcelib.util.EmptyViewUtil

/**
 * Implements the contract's View so the presenter from createPresenter can report loading state
 * and results back to this screen.
 */
class AttorneyListActivity : BaseMvpActivity<AttorneyListContract.View, AttorneyListPresenter>(),
    AttorneyListContract.View {

    /**
     * The pull-to-refresh gesture uses the same refresh path as the first load and as searches.
     */
    private val onRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener { refresh() }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_attorney_list
    }

    override fun createPresenter(): AttorneyListPresenter {
        return AttorneyListPresenter()
    }

    /**
     * initRecycler must run before the posted refresh, because refresh reads the lateinit pageUtil
     * and would throw if it were still unassigned. Posting to the SwipeRefreshLayout runs the
     * first refresh after this setup pass has finished.
     */
    override fun createLater() {

        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(
            findViewById(R.id.toolbar_attorney_list),
            getString(R.string.title_attorney_list)
        )
        setEditSearch(findViewById(R.id.acet_search))
        initSwipeRefreshLayout()
        initRecycler()
        initEvent()

        findViewById<SwipeRefreshLayout>(R.id.srl_attorney_list).post {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    /**
     * Current 1-based page. onLoadData writes it and the search actions reset it to 1. getPage,
     * showLoading and onGetAttorneyListSuccess read it.
     */
    private var page = 1

    /**
     * Delegates to pageUtil; the actual request goes out through the listener that initRecycler
     * installs.
     */
    private fun refresh() {
        pageUtil.doRefresh()
    }

    override fun getPage(): Int {

        return page
    }

    /**
     * Trimmed search text, so "  smith " becomes "smith" and a blank box gives an empty string.
     */
    override fun getKeyword(): String {
        return findViewById<AppCompatEditText>(R.id.acet_search).text.toString().trim()
    }

    /**
     * The pull-to-refresh spinner is only shown for page 1, so loading later pages does not show
     * it; the check avoids setting a flag that is already set.
     */
    override fun showLoading() {
        if (page == 1) {
            if (!findViewById<SwipeRefreshLayout>(R.id.srl_attorney_list).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.srl_attorney_list).isRefreshing = true
            }
        }
    }

    /**
     * Stops the spinner whatever the page, after the base class's own handling.
     */
    override fun hideLoading() {
        super.hideLoading()
        if (findViewById<SwipeRefreshLayout>(R.id.srl_attorney_list).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.srl_attorney_list).isRefreshing = false
        }
    }

    /**
     * Only page 1 updates the bottom consult bar and the background. An empty result hides the bar
     * and uses F7F7F7, a non-empty one shows it and uses EFEFEF, and later pages leave both as
     * they are. Any exception thrown in this block is caught by runCatching and dropped.
     */
    override fun onGetAttorneyListSuccess(info: AttorneyListBean) {
        runCatching {
            if (page == 1) {
                if (info.data.isEmpty()) {
                    findViewById<ShadowLayout>(R.id.sl_bottom).visibility = View.GONE
                    findViewById<SwipeRefreshLayout>(R.id.srl_attorney_list).setBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_F7F7F7)
                    )
                } else {
                    findViewById<ShadowLayout>(R.id.sl_bottom).visibility = View.VISIBLE
                    findViewById<SwipeRefreshLayout>(R.id.srl_attorney_list).setBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_EFEFEF)
                    )
                }
            }
            // Passes the total count and this page's rows to pageUtil, which also received the
            // adapter and the empty view.
            pageUtil.handleData(info.total, info.data)
        }
    }

    private lateinit var pageUtil: PageUtil<AttorneyInfoBean>

    private fun initSwipeRefreshLayout() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.srl_attorney_list)
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        swipeRefreshLayout.setupDefaultColors()
    }

    private lateinit var adapter: MyAdapter

    /**
     * A tap hides the keyboard first, then opens the detail route with the tapped bean as a
     * parcelable under the result_attorney_info_bean key.
     */
    private fun initRecycler() {
        adapter = MyAdapter()
        adapter.setOnItemClickListener { _, _, position ->

            hideSoftKeyboard()

            ARouter.getInstance()
                .build("/legal/activity/lawyerDetail")
                .withParcelable(
                    "result_attorney_info_bean",
                    adapter.getItem(position)
                )
                .navigation()
        }
        findViewById<RecyclerView>(R.id.rv_attorney_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_attorney_list).adapter = adapter
        // Pages hold 20 rows. The empty view uses the lawyer icon and hint, and no second refresh
        // layout is passed.
        val pageUtilBuilder = PageUtil<AttorneyInfoBean>(
            context = this,
            pageSize = 20,
            srl = findViewById(R.id.srl_attorney_list),
            srl2 = null,
            recyclerView = findViewById(R.id.rv_attorney_list),
            adapter = adapter,
            emptyView = EmptyViewUtil.getView(
                this,
                R.mipmap.ic_empty_lawyer,
                R.string.empty_lawyer_hint
            )
        )
        pageUtilBuilder.listener = object : RequestLoadMoreListener<AttorneyInfoBean>() {
            override fun onLoadData(page: Int, pageSize: Int) {
                // The page is stored before the presenter call, so getPage, showLoading and
                // onGetAttorneyListSuccess all see the page being requested.
                this@AttorneyListActivity.page = page
                mPresenter?.httpGetAttorneyList()
            }
        }
        pageUtil = pageUtilBuilder
    }

    /**
     * Binds one attorney row: name, practice years, company, round avatar and up to two rows of
     * tag chips.
     */
    private class MyAdapter :
        BaseQuickAdapter<AttorneyInfoBean, BaseViewHolder>(R.layout.list_item_attorney_list) {

        override fun convert(helper: BaseViewHolder?, item: AttorneyInfoBean?) {

            // A null item skips binding, so the row keeps whatever it showed before.
            item ?: return

            // Null text fields become empty strings so setText never receives null.
            val avatar = item.avatar ?: ""
            val name = item.name ?: ""
            val experienceTime = "执业年限：" + item.startYear + item.endYear
            val company = item.companyName ?: ""


            helper?.let {
                it.setText(R.id.tv_list_item_attorney_list_name, name)
                it.setText(R.id.tv_list_item_attorney_list_experience_time, experienceTime)
                it.setText(R.id.tv_list_item_attorney_list_company, company)

                it.getView<AppCompatImageView>(R.id.iv_list_item_attorney_list_head).glideCircleCropLoader(
                    view = it.itemView,
                    url = avatar,
                    fallback = R.mipmap.iv_sex_man_default,
                    placeholder = R.mipmap.iv_sex_man_default,
                    errorImg = R.mipmap.iv_sex_man_default
                )

                // Tags are rebuilt on every bind; setMaxRows limits the display to two lines of
                // chips.
                val flowLayout = it.getView<FlowLayout>(R.id.flow_list_item_attorney_list)
                insertFlowAttorneyTags(flowLayout, item.tagsId)
                flowLayout.setMaxRows(2)
            }
        }

        private fun insertFlowAttorneyTags(flowLayout: FlowLayout, tags: List<AttorneyInfoTagsBean>?) {
            // Clearing comes first because a recycled row still holds the previous item's chips; a
            // null tag list leaves the layout empty.
            flowLayout.removeAllViews()
            tags ?: return
            tags.forEach {
                flowLayout.addView(getAttorneyTagsView(flowLayout.context, it))
            }
        }

        private fun getAttorneyTagsView(context: Context, bean: AttorneyInfoTagsBean): View {
            // The inflated root must be an AppCompatTextView, otherwise the cast throws
            // ClassCastException. A null tag shows as an empty chip.
            return (LayoutInflater.from(context)
                .inflate(R.layout.view_flow_attorney_info_tag, null) as AppCompatTextView).apply {
                text = bean.tag ?: ""
            }
        }

    }

    private fun initEvent() {
        findViewById<AppCompatTextView>(R.id.btn_attorney_list_immediately_consult).setOnClickListener {
            // The consult button calls callLawyerPhone, which is defined in the base library.
            callLawyerPhone()
        }
    }

    private fun hideSoftKeyboard() {
        SoftKeyboardUtil.hideSoftKeyboard(
            this, findViewById(R.id.acet_search)
        )
    }

    fun search() {
        // Callers set page to 1 first. hideLoading clears any running spinner before the new
        // refresh starts.
        hideLoading()
        refresh()
    }

    private fun setEditSearch(editText: EditText) { // 设置键盘ime的搜索事件
        // Handles only the GO and SEARCH keyboard actions and returns true so they are consumed;
        // other actions return false and keep their default handling. mContext!! throws if the
        // context is null.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEARCH
            ) { // 外部点击搜索图标
                SoftKeyboardUtil.hideSoftKeyboard(mContext!!, editText)
                // The reset makes showLoading treat the request as a first page.
                page = 1

                search()

                return@setOnEditorActionListener true
            }
            false
        } // 默认没有输入内容------> 右侧按钮---搜索
        findViewById<AppCompatTextView>(R.id.actv_search_cancel).visibility =
            View.GONE
        findViewById<AppCompatTextView>(R.id.actv_search_cancel).setOnClickListener { // 点击后清空输入内容，重置页码
            // Clearing the text fires afterTextChanged, which switches the buttons back to the
            // search label.
            editText.setText(null)
            page = 1
            search()
            SoftKeyboardUtil.hideSoftKeyboard(mContext!!, editText) // 关闭键盘
        }
        // Starting state: search label centred and visible, cancel hidden.
        changeStyle(false)
        changeVisibility(true)
        // 监听焦点，切换搜索按钮位置
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> changeStyle(hasFocus) }
        // 监听输入框的内容
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Null or empty text shows the search label and hides cancel; any text does the
                // opposite.
                changeVisibility(TextUtils.isEmpty(s?.toString()))
            }
        })
    }

    /**
     * 显示取消按钮或者搜索内容
     *
     * @param status 为 true 时显示搜索按钮
     */
    private fun changeVisibility(status: Boolean) {
        if (status) {
            findViewById<AppCompatTextView>(R.id.actv_search).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.actv_search_cancel)
                .visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.actv_search).visibility =
                View.GONE
            findViewById<AppCompatTextView>(R.id.actv_search_cancel)
                .visibility = View.VISIBLE
        }
    }

    /**
     * 实现切换效果，在显示在输入框区域和居中区域切换
     *
     * @param hasFocus 是否具备焦点
     */
    private fun changeStyle(hasFocus: Boolean) {
        // The same params object is changed in place and then assigned back at the end, because
        // setting layoutParams is what requests a new layout.
        val params =
            findViewById<AppCompatTextView>(R.id.actv_search).layoutParams as RelativeLayout.LayoutParams
        //删除这个布局在父控件的布局规则
        if (hasFocus) {
            //有焦点，搜索按钮居左显示---靠近输入框。  变现就是左侧有了边距
            params.removeRule(RelativeLayout.CENTER_IN_PARENT) //删除原来的按钮存在规则
            // With focus, the label sits at the left edge, vertically centred, with a 15dp left
            // margin.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            params.leftMargin = DpUtils.dp2px(this, 15f).toInt()
        } else {
            //没有获取焦点，搜索按钮居中显示，取出作用于的左边边距
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            // The left-align and vertical-centre rules are removed before CENTER_IN_PARENT is
            // added, so no rule from the focused style remains.
            params.removeRule(RelativeLayout.CENTER_VERTICAL)
            params.leftMargin = 0
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        findViewById<AppCompatTextView>(R.id.actv_search).layoutParams =
            params
    }

}
