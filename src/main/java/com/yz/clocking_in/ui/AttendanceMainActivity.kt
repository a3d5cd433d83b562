/*
 * Shows an attendance home screen: a header with the company's name, certification state, mobile
 * number, logo and grade, a grid of staff rows, and a clickable image banner. When the screen is
 * set up, it wires the views first and then asks two presenters for data. The index response fills
 * the header and builds the grid rows. The banner response refills a list that is shared by the
 * banner adapter and its click handler. The views must be bound before either callback arrives,
 * because both callbacks write straight into them.
 */
package com.yz.clocking_in.ui

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.yz.baselib.adapter.BannerAdapter
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.BannerBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.presenter.BannerPresenter
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceMainAdapter
import com.yz.clocking_in.bean.CompanyattendanceIndexBean
import com.yz.clocking_in.bean.FullNumData
import com.yz.clocking_in.mvp.contract.AttendanceMainContact
import com.yz.clocking_in.mvp.presenter.AttendanceMainPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView

@Deprecated("Deprecated")
class AttendanceMainActivity : BaseMvpActivity<AttendanceMainContact.View, AttendanceMainPresenter>(),
    AttendanceMainContact.View,BannerContract.View {
    /**
     * Assigned in setOnclickListener, so that method must run before onGetBannerSuccess, or the
     * lateinit access throws.
     */
    private lateinit var bannerView: Banner<BannerBean, BannerAdapter>
    var data: CompanyattendanceIndexBean? = null
    /**
     * Grid rows built from the three staff lists of the index response. The list is only appended
     * to, never cleared, so each successful index call adds its rows after any that are already
     * here.
     */
    private val fullData: MutableList<FullNumData> = ArrayList()
    /**
     * A second presenter, kept apart from mPresenter, that serves the banner callbacks. It is
     * attached in createLater and released in onDestroy.
     */
    private var bannerPresenter: BannerPresenter? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_attendance_main
    }

    override fun createPresenter(): AttendanceMainPresenter {
        return AttendanceMainPresenter()
    }

    /**
     * The order matters: the banner and click wiring and the grid adapter are created before any
     * request goes out, so both success callbacks find their views ready. The index data is
     * requested only when none is held yet.
     */
    override fun createLater() {
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar),null,0,false,false,0,false,0,null)
        findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle(resources.getString(R.string.text_attendance_banel))
        setOnclickListener()
        initRecyclerview()
        if(data == null){
            mPresenter!!.getIndexDataBean()
        }
        bannerPresenter = BannerPresenter()
        bannerPresenter?.attachView(this)
        // Requests banners with argument 2. The result comes back through onGetBannerSuccess or
        // onGetBannerFailed.
        bannerPresenter?.getBanner(2)
    }

    /**
     * Fills the header, then merges three lists into one grid. Each kept row is copied with its
     * empty text fields turned into "" and a last argument of 1 for overtime, 2 for early time and
     * 3 for full attendance, so the rows appear in that order.
     */
    override fun onGetIndexDataSuccess(bean: CompanyattendanceIndexBean) {
        data = bean
        findViewById<TextView>(R.id.attendance_main_name_tv).text = data?.companyData?.name
        // A state of 2 or more counts as certified. A missing state counts as not certified.
        if (data?.companyData?.state?.let { it >= 2 } == true) {
            // An empty or null mobile is shown as "", so the label ends with "| " and nothing
            // after it.
            findViewById<TextView>(R.id.attendance_main_mobile_stat_tv).text =
                "已认证 | " + if (TextUtils.isEmpty(data?.companyData?.mobile)) "" else data?.companyData?.mobile
        } else {
            findViewById<TextView>(R.id.attendance_main_mobile_stat_tv).text =
                "未认证 | " + if (TextUtils.isEmpty(data?.companyData?.mobile)) "" else data?.companyData?.mobile
        }
        // An empty logo is passed as an empty url, not as null.
        findViewById<AppCompatImageView>(R.id.attendance_main_head_img).glideCircleCropLoader(
            view = findViewById<AppCompatImageView>(R.id.attendance_main_head_img),
            url = if (TextUtils.isEmpty(data?.companyData?.logo)) "" else data?.companyData?.logo
        )

        try {
            // Grade 1 hides the layout, while grades 2 and 3 show it with their own background.
            // Any other grade, null included, leaves the visibility as the layout sets it.
            when (data?.companyData?.grade) {
                1 -> {
                    findViewById<RelativeLayout>(R.id.attendance_main_vip_layout).visibility =
                        View.GONE
                }
                2 -> {
                    findViewById<RelativeLayout>(R.id.attendance_main_vip_layout).visibility =
                        View.VISIBLE
                    findViewById<RelativeLayout>(R.id.attendance_main_vip_layout)
                        .setBackgroundResource(R.mipmap.bg_company_grade_2)
                }
                3 -> {
                    findViewById<RelativeLayout>(R.id.attendance_main_vip_layout).visibility =
                        View.VISIBLE
                    findViewById<RelativeLayout>(R.id.attendance_main_vip_layout)
                        .setBackgroundResource(R.mipmap.bg_company_grade_3)
                }
                else -> {

                }
            }
        } catch (e: Exception) {

        }
        // Inside these loops the name data means the list item, which shadows the activity's data
        // field.
        data?.overtimeData?.let {
            if (it.size > 0) {
                for (data: FullNumData in it) {
                    // overtime is a string parsed as a number, and an empty or non-numeric value
                    // counts as zero. Only values above zero are kept, so "0" and negative values
                    // are dropped.
                    if ((data.overtime?.toLongOrNull() ?: 0L) > 0) {
                        // For example, an item with overtime "30" is kept and tagged 1, while one
                        // with "abc" is dropped.
                        val resultData = FullNumData(
                            if (TextUtils.isEmpty(data.early_time)) "" else data.early_time,
                            data.full_num,
                            if (TextUtils.isEmpty(data.logo)) "" else data.logo,
                            if (TextUtils.isEmpty(data.name)) "" else data.name,
                            if (TextUtils.isEmpty(data.overtime)) "" else data.overtime,
                            if (TextUtils.isEmpty(data.position)) "" else data.position,
                            data.sex,
                            1
                        )
                        fullData.add(resultData)

                    }

                }
            }
        }
        data?.earlytimeData?.let {
            if (it.size > 0) {
                for (data: FullNumData in it) {
                    // early_time is parsed the same way. An empty or non-numeric value is
                    // skipped.
                    if ((data.early_time?.toLongOrNull() ?: 0L) > 0) {
                        val resultData = FullNumData(
                            if (TextUtils.isEmpty(data.early_time)) "" else data.early_time,
                            data.full_num,
                            if (TextUtils.isEmpty(data.logo)) "" else data.logo,
                            if (TextUtils.isEmpty(data.name)) "" else data.name,
                            if (TextUtils.isEmpty(data.overtime)) "" else data.overtime,
                            if (TextUtils.isEmpty(data.position)) "" else data.position,
                            data.sex,
                            2
                        )
                        fullData.add(resultData)
                    }

                }
            }
        }
        data?.fullNumData?.let {
            if (it.size > 0) {
                for (data: FullNumData in it) {
                    // full_num is compared as a number here, so only a count above zero adds a row
                    // tagged 3.
                    if (data.full_num > 0) {
                        val resultData = FullNumData(
                            if (TextUtils.isEmpty(data.early_time)) "" else data.early_time,
                            data.full_num,
                            if (TextUtils.isEmpty(data.logo)) "" else data.logo,
                            if (TextUtils.isEmpty(data.name)) "" else data.name,
                            if (TextUtils.isEmpty(data.overtime)) "" else data.overtime,
                            if (TextUtils.isEmpty(data.position)) "" else data.position,
                            data.sex,
                            3
                        )
                        fullData.add(resultData)
                    }
                }
            }
        }
        // Passes the whole accumulated list to the adapter. If it is empty, the empty view set in
        // initRecyclerview is shown.
        mAdapter?.setNewData(fullData)
        // Scrolls back to the top once the grid has been refilled.
        findViewById<NestedScrollView>(R.id.nested_scrollview).fullScroll(View.FOCUS_UP)
    }

    var mAdapter: AttendanceMainAdapter? = null

    /**
     * Runs its setup only once, because the mAdapter null check makes later calls do nothing.
     */
    fun initRecyclerview() {
        if (mAdapter == null) {
            mAdapter = AttendanceMainAdapter(realmManager.localInstance)
            val recyclerMain: RecyclerView = findViewById(R.id.attendance_main_recyclerview)
            // Four cells per row.
            recyclerMain.layoutManager = GridLayoutManager(recyclerMain.context, 4)
            recyclerMain.adapter = mAdapter
            // Lets the outer NestedScrollView do all the scrolling, so the grid lays out at full
            // height inside it.
            recyclerMain.isNestedScrollingEnabled = false
            mAdapter?.bindToRecyclerView(findViewById(R.id.attendance_main_recyclerview))
            mAdapter?.setEmptyView(R.layout.item_attendance_main_empty)
        }
    }
    /**
     * The same list object is given to BannerAdapter and read by the click handler. It must be
     * refilled in place and never replaced, or the handler would index a stale list.
     */
    private var banners: MutableList<BannerBean> = ArrayList()

    /**
     * Besides the click handlers, this also binds and configures the banner. createLater therefore
     * needs to call it before any banner data can arrive.
     */
    private fun setOnclickListener() {
        findViewById<TextView>(R.id.attendance_main_punch_the_clock_set_tv).setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceSetActivity").navigation()
        }
        findViewById<TextView>(R.id.attendance_main_statistics_tv).setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceStatisticsActivity").navigation()
        }
        // This button opens the same statistics route as the one above it.
        findViewById<TextView>(R.id.text_bbzx_tv).setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceStatisticsActivity").navigation()
        }
        // The safe call allows a layout that has no back_tv view.
        findViewById<TextView>(R.id.back_tv)?.setOnClickListener { finish() }
        bannerView = findViewById(R.id.attendance_main_banner)
        bannerView.setAdapter(BannerAdapter(bannerView.context, banners)).addBannerLifecycleObserver(
            this
        ).setIndicator(
            CircleIndicator(bannerView.context)
        )
        // Each banner image stays for 4000 milliseconds before the next one is shown.
        bannerView.setLoopTime(4000)
        bannerView.setOnBannerListener { _: BannerBean?, i: Int ->
            val item: BannerBean = banners[i]
            // A null or empty url opens nothing.
            if (!item.url.isNullOrEmpty()) {
                ARouter.getInstance()
                    .build("/app/webActivity")
                    .withString("url", item.url)
                    .withString("title", item.name)
                    .withBoolean("fixed_init_title", true)
                    .navigation()
            }
        }

    }

    /**
     * Detaches the banner presenter and drops it. After that, a late banner callback has no view
     * to reach.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerPresenter?.detachView()
        bannerPresenter= null
    }

    /**
     * A null or empty response leaves the current banners in place. Otherwise the shared list is
     * cleared and refilled with each item's name, img_m, url_m and is_token, and then the banner
     * is given the data and started.
     */
    override fun onGetBannerSuccess(bean: ArrayList<AllBannerBean>?) {
        bean?.let {
            if (it.isNotEmpty()) {
                banners.clear()
                for (allBannerListBean: AllBannerBean in it) {
                    val data = BannerBean(
                        allBannerListBean.name,
                        allBannerListBean.img_m,
                        allBannerListBean.url_m,
                        allBannerListBean.is_token
                    )
                    banners.add(data)
                }
                bannerView.setDatas(banners)
                bannerView.start()
            }
        }
    }

    /**
     * Failures are ignored, so the banner keeps whatever it showed before.
     */
    override fun onGetBannerFailed(msg: String, code: Int) {

    }

    override fun onGetThemeBannerFailed(msg: String, code: Int) {

    }

    /**
     * Theme banners are not used on this screen, so both theme callbacks do nothing.
     */
    override fun onGetThemeBannerSuccess(bean: ArrayList<AllBannerBean>?) {

    }
}
