/*
 * Shows an attendance home screen with a company header, a grid of attendance highlights, shortcut
 * entries and a rotating banner. createLater reads the isYunNan flag from the intent and wires up
 * the status bar, click handlers, banner and grid. It then asks the main presenter for index data
 * and a separate BannerPresenter for banners. Results return through onGetIndexDataSuccess and
 * onGetBannerSuccess, which fill fullData and banners and push them into the grid adapter and the
 * banner. Most shortcuts pass through checkedState, which reads both data and isYunNan.
 */
package com.yz.attend.ui

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.yz.attend.R
import com.yz.attend.adapter.AttendanceMainAdapter
import com.yz.attend.bean.CompanyattendanceIndexBean
import com.yz.attend.bean.FullNumData
import com.yz.attend.mvp.contract.AttendanceMainContact
import com.yz.attend.mvp.presenter.AttendanceMainPresenter
import com.yz.baselib.adapter.BannerAdapter
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.BannerBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.presenter.BannerPresenter
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

import java.util.ArrayList

class AttendanceMainActivity : BaseMvpActivity<AttendanceMainContact.View, AttendanceMainPresenter>(), AttendanceMainContact.View,
    BannerContract.View {

    /**
     * Stays null until onGetIndexDataSuccess runs; until then checkedState returns false unless
     * isYunNan is set, so the gated shortcuts do nothing.
     */
    var data: CompanyattendanceIndexBean? = null
    /**
     * Assigned in setOnclickListener, which createLater calls before getBanner, so it is set by
     * the time onGetBannerSuccess uses it.
     */
    lateinit var bannerView:Banner<BannerBean, BannerAdapter>
    var mAdapter: AttendanceMainAdapter? = null
    /**
     * Filled by appending in onGetIndexDataSuccess; this same list instance is handed to the
     * adapter.
     */
    private val fullData = mutableListOf<FullNumData>()
    /**
     * Shared with the BannerAdapter created in setOnclickListener and refilled in place by
     * onGetBannerSuccess, so the adapter and the click listener index the same list.
     */
    private val banners = mutableListOf<BannerBean>()
    private var bannerPresenter: BannerPresenter? = null
    /**
     * Defaults to false when the extra is absent. When true, every gated shortcut opens without
     * the certification check, and the header shows the company mobile instead of a certification
     * label.
     */
    private var isYunNan = false
    companion object{
        const val IS_YUN_NAN_KEY = "is_yun_nan_key"
    }

    override fun getLayoutRes(): Int = R.layout.activity_attend_main

    override fun createPresenter(): AttendanceMainPresenter = AttendanceMainPresenter()

    override fun onResume() {
        super<BaseMvpActivity>.onResume()
        // Runs on every resume, so dark status bar text is applied again each time the screen
        // comes back to the front.
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }

    override fun createLater() {
        // A missing intent or extra both give false.
        isYunNan = intent?.getBooleanExtra(IS_YUN_NAN_KEY, false)?:false
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this,findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById(R.id.toolbar))
        findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle(resources.getString(R.string.text_attendance_banel))
        setOnclickListener()
        initRecyclerView()
        // data starts null, so the first creation always requests index data.
        if (data == null) {
            mPresenter?.getIndexDataBean()
        }
        // The view is attached before the request so the result callbacks can reach this activity;
        // onDestroy detaches it.
        bannerPresenter = BannerPresenter()
        bannerPresenter?.attachView(this)
        bannerPresenter?.getBanner(2)
    }

    override fun onGetIndexDataSuccess(bean: CompanyattendanceIndexBean) {
        data = bean
        findViewById<TextView>(R.id.attendance_main_name_tv).text = data?.companyData?.name
        // A missing companyData or state counts as not certified; a state of 2 or more counts as
        // certified. With isYunNan set, the certification label is replaced by the company mobile,
        // or blank when it is empty.
        if ((data?.companyData?.state ?: 1) >= 2) {
            findViewById<TextView>(R.id.attendance_main_mobile_stat_tv).text = if (!isYunNan) "已认证 | " else "${if (!TextUtils.isEmpty(data?.companyData?.mobile)) data?.companyData?.mobile else ""}"
        } else {
            findViewById<TextView>(R.id.attendance_main_mobile_stat_tv).text = if (!isYunNan)"未认证 | " else "${if (!TextUtils.isEmpty(data?.companyData?.mobile)) data?.companyData?.mobile else ""}"
        }
        // An empty logo passes an empty url to the loader.
        findViewById<AppCompatImageView>(R.id.attendance_main_head_img).glideCircleCropLoader(
            view = findViewById<AppCompatImageView>(R.id.attendance_main_head_img), url = if (!TextUtils.isEmpty(data?.companyData?.logo)) data?.companyData?.logo else "")

        // Builds one list from three sources, tagged 1 for overtime, 2 for early time and 3 for
        // full attendance. Each source keeps only entries with a positive count. An empty or
        // non-numeric count string is read as 0, so that entry is skipped.
        data?.overtimeData?.let {
            if (it.size > 0) {
                it.forEach {
                    if ((it.overtime?.toLongOrNull() ?: 0L) > 0) {
                        // Each string field is copied, with empty text turned into ""; the last
                        // argument is the source tag. An overtime of "3" passes the check and is
                        // added with tag 1.
                        val item = FullNumData(
                            if (TextUtils.isEmpty(it.early_time)) "" else it.early_time, it.full_num, if (TextUtils.isEmpty(it.img)) "" else it.img, if (TextUtils.isEmpty(it.name)) "" else it.name,
                            if (TextUtils.isEmpty(it.overtime)) "" else it.overtime, if (TextUtils.isEmpty(it.position)) "" else it.position, it.sex, 1
                        )
                        fullData.add(item)
                    }
                }
            }
        }
        data?.earlytimeData?.let {
            if (it.size > 0) {
                it.forEach {
                    if ((it.early_time?.toLongOrNull() ?: 0L) > 0) {
                        val item = FullNumData(
                            if (TextUtils.isEmpty(it.early_time)) "" else it.early_time, it.full_num, if (TextUtils.isEmpty(it.img)) "" else it.img, if (TextUtils.isEmpty(it.name)) "" else it.name,
                            if (TextUtils.isEmpty(it.overtime)) "" else it.overtime, if (TextUtils.isEmpty(it.position)) "" else it.position, it.sex, 2
                        )
                        fullData.add(item)
                    }
                }
            }
        }
        data?.fullNumData?.let {
            if (it.size > 0) {
                it.forEach {
                    // full_num is compared as a number here, unlike the two lists above, which
                    // parse their count strings.
                    if (it.full_num > 0) {
                        val item = FullNumData(
                            if (TextUtils.isEmpty(it.early_time)) "" else it.early_time, it.full_num, if (TextUtils.isEmpty(it.img)) "" else it.img, if (TextUtils.isEmpty(it.name)) "" else it.name,
                            if (TextUtils.isEmpty(it.overtime)) "" else it.overtime, if (TextUtils.isEmpty(it.position)) "" else it.position, it.sex, 3
                        )
                        fullData.add(item)
                    }
                }
            }
        }
        // If all three sources give nothing, the list stays empty and the grid shows the empty
        // layout set in initRecyclerView.
        mAdapter?.setNewData(fullData)

    }

    fun initRecyclerView() {
        // The guard stops a repeated call from creating a second adapter and binding the list
        // again.
        if (mAdapter == null) {
            mAdapter = AttendanceMainAdapter(getRealmManager().localInstance)
            with(findViewById<RecyclerView>(R.id.attendance_main_recyclerview)) {
                // Four columns per row.
                layoutManager = GridLayoutManager(this.context, 4)
                adapter = mAdapter
                isNestedScrollingEnabled = false
            }
            mAdapter?.let {
                // The adapter is bound to the list before setEmptyView, which takes the same
                // RecyclerView as the parent for the empty layout.
                it.bindToRecyclerView(findViewById<RecyclerView>(R.id.attendance_main_recyclerview))
                it.setEmptyView(R.layout.item_attendance_main_empty, findViewById<RecyclerView>(R.id.attendance_main_recyclerview))
            }
        }
    }

    private fun setOnclickListener() {
        findViewById<TextView>(R.id.attendance_main_punch_the_clock_set_tv).setOnClickListener {
            // Opens only when checkedState allows it; an uncertified company gets a dialog
            // instead.
            if (checkedState()) {
                ARouter.getInstance().build("/attend/activity/AttendanceSetActivity").navigation()
            }
        }
        // This entry is the only shortcut not gated by checkedState.
        findViewById<TextView>(R.id.user_tv).setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/activity_container")
                    .withString("fragment_key", "/enterprise/fragment/staff_management")
                    .navigation()
        }
        findViewById<TextView>(R.id.attendance_main_statistics_tv).setOnClickListener {
            if (checkedState()) {
                ARouter.getInstance().build("/attend/activity/AttendStatisticsActivity").navigation()
            }
        }
        findViewById<TextView>(R.id.leave_tv).setOnClickListener {
            if (checkedState()) {
                ARouter.getInstance().build("/attend/activity/LeaveRecordActivity").navigation()
            }
        }
        // Leads to the same statistics screen as the statistics entry above.
        findViewById<TextView>(R.id.text_bbzx_tv).setOnClickListener {
            if (checkedState()) {
                ARouter.getInstance().build("/attend/activity/AttendStatisticsActivity").navigation()
            }
        }
        findViewById<AppCompatImageView>(R.id.aciv_back).setOnClickListener {
            finish()
        }
        bannerView = findViewById<Banner<BannerBean, BannerAdapter>>(R.id.attendance_main_banner)
        bannerView.setAdapter(BannerAdapter(bannerView.context,banners))
        bannerView.addBannerLifecycleObserver(this)
        bannerView.setIndicator(CircleIndicator(bannerView.context))
        // Slides advance every 4000 ms.
        bannerView.setLoopTime(4000)
        bannerView.setOnBannerListener(OnBannerListener { data, position ->
            if (banners.isNotEmpty()) {
                val p = banners[position]
                // Banners without a url do nothing when clicked.
                if (!TextUtils.isEmpty(p.url))
                {
                    ARouter.getInstance().build("/app/webActivity")
                            .withString("title", p.name)
                            .withBoolean("fixed_init_title", true)
                            .withString("url", p.url)
                            .withBoolean("need_token", p.isToken == 2)
                            .navigation()
                }
            }
        })
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the banner presenter holds no reference to this
        // activity after it is destroyed.
        bannerPresenter?.detachView()
        super.onDestroy()
    }

    override fun onGetBannerSuccess(bean: ArrayList<AllBannerBean>?) {
        // A null or empty result leaves the current banners in place and does not start the
        // banner.
        if (bean != null && bean.isNotEmpty()) {
            banners.clear()
            bean.forEach {
                // Each banner is built from the name, img_m, url_m and is_token fields of the
                // result.
                banners.add(BannerBean(it.name,it.img_m,it.url_m,it.is_token))
            }
            bannerView.setDatas(banners)
            bannerView.start()
        }
    }

    /**
     * Failures are ignored, and the banner keeps whatever it showed before.
     */
    override fun onGetBannerFailed(msg: String, code: Int) {

    }

    override fun onGetThemeBannerSuccess(bean: ArrayList<AllBannerBean>?) {

    }

    override fun onGetThemeBannerFailed(msg: String, code: Int) {

    }

    /**
     * Returns true when isYunNan is set. If data is still null it returns false without a dialog.
     * If companyData or its state is missing, or the state is below 2, it returns false and shows
     * the dialog; for example, a state of 1 shows it. Any other case returns true.
     */
    private fun checkedState():Boolean {
        var checkedState = false
        if(isYunNan) {
            checkedState = true
        } else if (data != null) {
            checkedState = true
            if ((data?.companyData?.state ?: 1) < 2) {
                checkedState = false
                alertNotCertified()
            }
        }
        return checkedState
    }

    private fun alertNotCertified() {
        val dialog = AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("提示")
                .setMessage("请联系专属客服进行考勤业务板块开通")
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                }.show()
        // The button is recolored after show(), because AlertDialog.getButton returns the button
        // only once the dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.text_color_D4562B))
    }

}
