/*
 * Searches resumes and shows the results as a paged list with pull-to-refresh, load-more and a bar
 * of address, category, salary and more filters. Each filter, the keyword field, refresh and
 * load-more write to the string fields or `page` and then call `search()`. `search()` collapses
 * any open filter panel and passes every field to `ResumePresenter`. The presenter answers through
 * `onGetResumeListSuccess`, which replaces or extends `data` and records the last page. City data
 * is fetched from `ProvincesPresenter` on first use of the address tab, and
 * `onGetProvincesListSuccess` then opens the city picker.
 */
package com.yz.enterprise.ui.main.fragment

import android.os.Handler
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.configuration.ProvincesContract
import com.yz.baselib.configuration.ProvincesPresenter
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.ColorUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.commonlib.view.SearchResultMoreView
import com.yz.enterprise.R
import com.yz.enterprise.adapter.ResumeAdapter
import com.yz.enterprise.adapter.SearchConditionAdapter
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.ResumeContact
import com.yz.enterprise.mvp.presenter.ResumePresenter
import com.yz.realmelibrary.RealmUtils
import kotlinx.android.synthetic.main.fragment_resume.*

class ResumeFragment : BaseMvpFragment<ResumeContact.View, ResumePresenter>(), ResumeContact.View, ProvincesContract.View {
    // Holds the latest response from `onGetResumeListSuccess`; while it is non-null, `createLater`
    // returns before doing any setup.
    var lists: RecommendJobBean.HrSerch?=null

    private var day = ""

    private var cg = ""          //职位类别

    private var wy = ""          //工作年限

    private var edu = ""          //学历

    private var wo = ""

    private var work_off_state = ""


    private var yx = ""          //期望薪资

    private var sx = ""

    // Set only by the city picker: the chosen city id, or the province id when its "不限" city is
    // picked, or empty for no city filter.
    private var city = ""          //城市Id

    // Keyword taken from the search field on the keyboard's go or search action; the clear button
    // empties it without running a new query.
    private var search = ""

    // One-based page to request; every new query resets it to 1 and load-more adds 1, and
    // `showLoading`/`hideLoading` compare it with `lastPage`.
    var page: Int = 1
    // Taken from `pages.last_page` of each response; once `page` reaches it, `hideLoading` ends
    // load-more.
    var lastPage: Int = 1
    private lateinit var mAdapter: ResumeAdapter

    // All rows shown so far; the first page replaces it and later pages append to it.
    var data: ArrayList<RecommendJobBean.HrSerchData> = ArrayList()
    override fun getLayoutRes(): Int = R.layout.fragment_resume

    override fun createPresenter(): ResumePresenter = ResumePresenter()

    private var isShowSearchCondition = false //显示查询条件时
    private var mSearchConditionView: View? = null //搜索条件
    // 1 means address, 2 category and 3 salary, as in `Config`; -1 means no tab is active, and
    // together with `isShowSearchCondition` it decides whether a second tap on a tab closes that
    // tab's panel.
    private var selectSearchConditionType = -1 //选择搜索条件类型的值
    private var mSearchConditionAdapter: SearchConditionAdapter? = null
    // Built from Realm on first use and then cached, so later changes to the Realm data are not
    // shown.
    private var industryList: MutableList<SearchConditionAdapter.Bean>? = null
    private var salaryList: MutableList<SearchConditionAdapter.Bean>? = null
    private var moreView: SearchResultMoreView? = null //更多的布局

    override fun useRealm(): Boolean = true

    override fun createLater() {
        if(lists!=null){
            return
        }
        // Setup order matters: the adapter and refresh listener must exist before `search()`
        // triggers `showLoading`/`hideLoading`.
        initRecycle()
        initSwipeRefreshLayout()
        setEditSehch(serch_content_et)
        setOnclickLisener()
        hideAllSearchCondition() //保证打开时没有显示任何搜索条件
        page=1
        search()
        // Creates the more-filter panel and adds it to the layout before the first tap;
        // `showMoreView` also toggles the panel's visibility.
        if (null == moreView) showMoreView()
        // `run` attaches this fragment as the view and returns the presenter, so the city list
        // reply comes back to `onGetProvincesListSuccess`.
        mProvincesPresenter = ProvincesPresenter().run {
            this.attachView(this@ResumeFragment)
            this
        }
        Handler().postDelayed({
        }, 50)
    }

    /**
     * 地址
     */
    private var mProvincesPresenter: ProvincesPresenter? = null
    private var mListCity: List<ProvinceBean>? = null
    // A pull to refresh reloads from the first page, so `onGetResumeListSuccess` clears `data`
    // first.
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page=1
            search()
        }
    }


    private fun setOnclickLisener() {
        ll_search_result_address.setOnClickListener {
            // On the first tap the city list is fetched, and the picker opens from
            // `onGetProvincesListSuccess` once the list arrives; later taps open it straight away.
            if (null == mListCity) {
                mProvincesPresenter?.httpGetProvincesList()
            } else {
                clickSearchAddress()
            }
        }
        ll_search_result_duty.setOnClickListener {
            clickDuty()
        }
        ll_search_result_salary.setOnClickListener {
            clickSalary()
        }
        ll_search_result_more.setOnClickListener {
            showMoreView()
        }
        delete_serch_text_iv.setOnClickListener {
            // Only the text and the keyword are cleared; the list keeps its old results until the
            // next query runs.
            serch_content_et.text=Editable.Factory.getInstance().newEditable("")
            search=""
        }
    }

    private fun clickSearchAddress() {
        // A second tap on an open tab only resets the tabs and hides the panel; otherwise every
        // other panel is closed before the picker opens.
        if (isShowSearchCondition && selectSearchConditionType == 1) {  //已显示，再次点击隐藏
            defaultNavigationConditionView()
            mSearchConditionView?.visibility = View.GONE
        } else {  //点击就显示
            defaultNavigationConditionView()
            hideAllSearchCondition()
            showCityPicker()
            isShowSearchCondition = true
            setNavigationConditionView(ll_search_result_address, true)
            // After the picker is dismissed, its listener resets this to -1, so the next tap on
            // the address tab opens the picker again.
            selectSearchConditionType = 1
        }
    }

    private fun clickDuty() {
        if (isShowSearchCondition && selectSearchConditionType == 2) {  //已显示，再次点击隐藏
            defaultNavigationConditionView()
            mSearchConditionView?.visibility = View.GONE
        } else {
            // `showSearchCondition` ends by calling `defaultNavigationConditionView`, which clears
            // the flags, so these flags must be set after that call.
            showSearchCondition()
            isShowSearchCondition = true
            setNavigationConditionView(ll_search_result_duty, true)
            // The adapter exists at this point because `showSearchCondition` creates it with the
            // panel.
            mSearchConditionAdapter?.setNewData(getDefaultIndustryList())
            selectSearchConditionType = 2
        }
    }

    private fun clickSalary() {
        if (isShowSearchCondition && selectSearchConditionType == 3) {//已显示，再次点击隐藏
            defaultNavigationConditionView()
            mSearchConditionView?.visibility = View.GONE
        } else {
            showSearchCondition()
            isShowSearchCondition = true
            setNavigationConditionView(ll_search_result_salary, true)
            mSearchConditionAdapter?.setNewData(getDefaultSalaryList())
            selectSearchConditionType = 3
        }
    }


    // Resets the open-tab state and draws all four tabs as unselected; it changes no panel's
    // visibility.
    private fun defaultNavigationConditionView() {
        isShowSearchCondition = false
        selectSearchConditionType = -1
        setNavigationConditionView(ll_search_result_address, false)
        setNavigationConditionView(ll_search_result_duty, false)
        setNavigationConditionView(ll_search_result_salary, false)
        setNavigationConditionView(ll_search_result_more, false)
    }

    /**
     * 设置搜索条件控件样式
     * arg1：条件控件；arg2:是否显示选中时样式
     */
    private fun setNavigationConditionView(view: ViewGroup, isSelect: Boolean) {
        // The tab's first child must be the label and its second the arrow icon, or these casts
        // throw.
        val textView = view.getChildAt(0) as AppCompatTextView
        val imageView = view.getChildAt(1) as AppCompatImageView
        val colorRed = ColorUtils.getResourcesColor(mContext, R.color.text_color_D5462B)
        val colorBlack = ColorUtils.getResourcesColor(mContext, R.color.text_color_333333)
        val imgDown = R.mipmap.icon_triangle_down_black
        val imgUp = R.mipmap.icon_triangle_up_red
        textView.setTextColor(if (isSelect) colorRed else colorBlack)
        imageView.setImageResource(if (isSelect) imgUp else imgDown)
    }

    // Item -1 "不限" comes first, meaning no filter; the item click handler turns -1 into an empty
    // query value.
    private fun getDefaultIndustryList(): List<SearchConditionAdapter.Bean> {
        if (null == industryList) {
            industryList = mutableListOf()
            industryList?.add(SearchConditionAdapter.Bean(-1, "不限"))
            RealmUtils.getIndustryList(realmManager.localInstance).forEach {
                industryList?.add(SearchConditionAdapter.Bean(it.id, it.msg))
            }
        }
        // Non-null here, because the branch above assigns it whenever it was null.
        return industryList!!
    }

    private fun getDefaultSalaryList(): List<SearchConditionAdapter.Bean> {
        if (null == salaryList) {
            salaryList = mutableListOf()
            salaryList?.add(SearchConditionAdapter.Bean(-1, "不限"))
            RealmUtils.getSalaryList(realmManager.localInstance).forEach {
                salaryList?.add(SearchConditionAdapter.Bean(it.id, it.msg))
            }
        }
        return salaryList!!
    }


    /**
     * 隐藏所有搜索条件
     */
    private fun hideAllSearchCondition() {
        // Hides both panels and clears the open-tab state but leaves the tab styles alone;
        // `search()` pairs it with `defaultNavigationConditionView` for those.
        isShowSearchCondition = false
        selectSearchConditionType = -1
        moreView?.visibility = View.GONE
        mSearchConditionView?.visibility = View.GONE
    }

    private fun showSearchCondition() {
        hideSoftKeyboard() //先隐藏键盘
        if (null == mSearchConditionView) {
            // A ViewStub can be inflated only once, so the panel and its adapter are built on
            // first use and then reused.
            mSearchConditionView = vs_search_result_condition.inflate() //点击的时候再进行加载
            mSearchConditionAdapter = SearchConditionAdapter()
            mSearchConditionView!!.findViewById<RecyclerView>(R.id.rv_search_condition).adapter = mSearchConditionAdapter
            // Marks only the tapped row as selected and writes its id to the filter of the active
            // tab; for example, salary id 5 gives `yx = "5"` and shows its label, while "不限" gives
            // an empty `yx` and restores the "薪资范围" title.
            mSearchConditionAdapter?.setOnItemClickListener { _, _, position ->
                mSearchConditionAdapter?.data?.forEach { it.isSelect = false }
                mSearchConditionAdapter?.let {
                    it.data[position].isSelect = true
                    val selectId = it.data[position].id
                    when (selectSearchConditionType) {
                        1 -> {  //地址

                        }
                        2 -> {

                            cg = if (selectId != -1) selectId.toString() else ""
                            tv_search_result_duty.text = it.data[position].msg
                            //设置显示名称
                            if ("不限" == it.data[position].msg) {
                                tv_search_result_duty.text = "职位类别"
                            }
                        }
                        3 -> {

                            yx = if (selectId != -1) selectId.toString() else ""
                            tv_search_result_salary.text = it.data[position].msg
                            //设置显示名称
                            if ("不限" == it.data[position].msg) {
                                tv_search_result_salary.text = "薪资范围"
                            }
                        }
                    }
                    // Picking an item closes the panel and runs a fresh first-page query.
                    mSearchConditionView?.visibility = View.GONE

                    page = 1
                    search()

                }
            }
        }
        // Only one panel is shown at a time, so the more panel is hidden here.
        moreView?.visibility = View.GONE
        mSearchConditionView?.visibility = View.VISIBLE
        defaultNavigationConditionView()

    }

    /**
     * 显示
     */
    private fun showMoreView() {
        defaultNavigationConditionView()
        hideSoftKeyboard()
        if (null == moreView) {
            // Built once and added to `fl_search_result`; `mContext!!` throws if the fragment has
            // no context yet.
            moreView = SearchResultMoreView(mContext!!).apply {
                setRealm(realmManager.localInstance)
                onClickButtonListener = object : SearchResultMoreView.OnClickButtonListener {
                    override fun onResult(wordYearId: Int, educationId: Int) {
                        // Both ids use -1 for no limit, and that is sent as an empty string.
                        wy = if (wordYearId == -1) "" else wordYearId.toString()
                        edu = if (educationId != -1) educationId.toString() else ""
                        page = 1
                        search()
                    }
                }
            }
            fl_search_result.addView(moreView)
        }
        moreView?.let {
            // Acts as a toggle: a visible panel is hidden and the tabs are reset, otherwise the
            // panel is shown and the more tab is marked selected.
            if (it.isShown && it.visibility == View.VISIBLE) {
                defaultNavigationConditionView()
                it.visibility = View.GONE
            } else {
                isShowSearchCondition = true
                it.visibility = View.VISIBLE
                setNavigationConditionView(ll_search_result_more, true)
            }
            mSearchConditionView?.visibility = View.GONE
        }
    }

    /**
     *刷新
     */
    private fun initSwipeRefreshLayout() {
        srl_search_result.setOnRefreshListener(mOnRefreshListener)
        srl_search_result.setupDefaultColors()
    }

    /**
     * 构造适配器
     */
    private fun initRecycle() {
        mAdapter = ResumeAdapter(realmManager.localInstance)
        mAdapter?.apply {
            // Load-more asks for the next page; `onGetResumeListSuccess` appends its rows to
            // `data`.
            setOnLoadMoreListener({
                page += 1
                search()
            }, rv_search_result)
            setViewCheckListener(object : ResumeAdapter.OnItemClickListener {
                override fun onViewCheck(type: Int, data: RecommendJobBean.HrSerchData?) {
                    // Opens the resume detail screen with the row's id, or 0 when the row is null,
                    // and a fixed type of 2.
                    ARouter.getInstance()
                        .build("/enterprise/activity/resume_detail")
                        .withInt("id", data?.id ?: 0)
                        .withInt("type", 2)
                        .navigation()
                }
            })
            setEmptyView(R.layout.view_empty_enterprise_resume, fl_search_result_content)
        }
        rv_search_result.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
                reverseLayout = false
            }
        }

    }

    override fun showLoading() {
        // The spinner is shown only for a first-page query, so load-more requests do not show it.
        if (page == 1 && !srl_search_result.isRefreshing) {
            srl_search_result.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (srl_search_result.isRefreshing) {
            srl_search_result.isRefreshing = false
        }
        // For example, with `lastPage` = 3, loading page 3 reaches this branch and turns load-more
        // off.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }


    override fun onGetResumeListSuccess(list: RecommendJobBean.HrSerch) {
        lists = list
        lastPage = list.pages.last_page

        // For example, a second page of 10 rows after 10 shown gives 20 rows, while page 1 starts
        // again from empty.
        if (page == 1) {
            data.clear()
        }
        list.datas.forEach {
            data.add(it)
        }
        mAdapter.setNewData(data)
        // Called here after `lastPage` is updated, so the load-more end check uses the new value.
        hideLoading()
    }

    fun setEditSehch(edittext: EditText) {
        // Returning true uses up the go or search action; other actions go on to the default
        // handling.
        edittext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 收起小键盘
                SoftKeyboardUtil.hideSoftKeyboard(context!!, edittext);
                search = edittext.text.toString().trim()
                page = 1
                search()
                true
            } else {
                false
            }
        }

    }

    fun search() {
        // Every query collapses the open filter panel and resets the tab styles.
        hideAllSearchCondition() //保证每次刷新的时候都为默认的布局
        defaultNavigationConditionView()
        L.e("search  page=" + page)
        getMPresenter()
            ?.getResumeList(day, cg, wy, edu, wo, work_off_state, yx, sx, city, search, page)
    }


    private fun hideSoftKeyboard() {
        SoftKeyboardUtil.hideSoftKeyboard(
            mContext, serch_content_et
        )
    }

    // Caches the list so later taps skip the fetch, then opens the picker for the tap that asked
    // for it.
    override fun onGetProvincesListSuccess(list: List<ProvinceBean>) {
        mListCity = list
        clickSearchAddress()
    }

    override fun onGetCityInfoSuccess() {

    }

    // Names for the 1, 2 and 3 values that `selectSearchConditionType` takes.
    object Config {
        const val select_search_condition_type_city = 1
        const val select_search_condition_type_industry = 2
        const val select_search_condition_type_salary = 3

    }

    /**
     * 城市选择
     */
    private data class PickerBean(val id: Int, val label: String) {
        /**
         * `toString` returns only the label, so the label is the text the picker shows for an
         * option.
         */
        override fun toString(): String {
            return label
        }
    }

    // Index i here matches city list i in `mCityPickerList`; index 0 of both is "不限".
    private val mProvincePickerList = mutableListOf<PickerBean>()
    private val mCityPickerList = mutableListOf<MutableList<PickerBean>>()

    private fun showCityPicker() {
        if (null == mListCity) {
            showMsg("城市数据未获取到")
        } else {
            // Filled only once, from `mListCity`; each province gets a leading "不限" city with id
            // -1.
            if (mProvincePickerList.isEmpty() || mCityPickerList.isEmpty()) {
                mProvincePickerList.add(PickerBean(-1, "不限"))
                mCityPickerList.add(mutableListOf(PickerBean(-1, "不限")))
                mListCity?.forEach {
                    mProvincePickerList.add(PickerBean(it.id, it.name))
                    val list = mutableListOf<PickerBean>()
                    list.add(PickerBean(-1, "不限"))
                    it.dataList.forEach { bean ->
                        list.add(PickerBean(bean.id, bean.name))
                    }
                    mCityPickerList.add(list)
                }
            }
            val pickerView =
                OptionsPickerBuilder(mContext) { options1, options2, _, _ ->
                    val selectId = mCityPickerList[options1][options2].id
                    L.e("选择的selectId=$selectId")
                    city=selectId.toString()
                    tv_search_result_address.text =
                        if (selectId == -1) "地点" else mCityPickerList[options1][options2].label
                    if (selectId == -1) {
                        // When "不限" is the city under a real province, that province's id is used
                        // as `city`, except for id 1, which, like -1, gives an empty city.
                        if (mProvincePickerList[options1].id != 1 && mProvincePickerList[options1].id != -1) {
                            city=mProvincePickerList[options1].id.toString()
                        } else {
                            city = ""
                        }

                    }
                    hideAllSearchCondition()
                    page = 1
                    search()
                }.setupDefault()
                    .setDecorView(fragment_resume_root_layout)
                    .build<Any>().apply {
                        setTitleText(resources.getString(R.string.e_cityid_hint))
                        setPicker(mProvincePickerList, mCityPickerList)
                        // The wheels open on "不限"/"不限" each time, not on the last choice.
                        setSelectOptions(0, 0)
                    }
            pickerView.show(true)
            // Closing the picker in any way resets the tab styles and the open-tab state.
            pickerView.setOnDismissListener {
                defaultNavigationConditionView()
            }
        }
    }
}
