/*
 * Drives a home screen fragment that wires up a collapsing app bar, a row of shortcuts, a looping
 * banner, a five-column menu grid and a paged two-column activity grid, then loads all of them
 * through two presenters. Every page request goes through the PageUtil listener. Page 1 also
 * starts the info message, menu, shop status and banner requests, and their callbacks fill the
 * views. The shop status result is kept in shopCode and shopMsg and is read only when the shop row
 * is tapped. A ShopInSuccess event or onNeedRefresh expands the bar, scrolls to the top and
 * refreshes again.
 */
package com.yz.enterprise.ui.main.fragment.index.v2

import android.Manifest
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.yz.baselib.adapter.BannerAdapter
import com.yz.baselib.api.ActivityBean
import com.yz.baselib.api.ActivityData
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.BannerBean
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.listener.AppBarStateChangeListener
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.presenter.BannerPresenter
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.PageUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.GetinfomsgBean
import com.yz.enterprise.bean.IndexTool
import com.yz.enterprise.mvp.contract.IndexContact
import com.yz.enterprise.mvp.presenter.IndexPresenter
import com.yz.enterprise.ui.main.fragment.index.IndexActivityAdapter
import com.yz.enterprise.ui.shop.ShopInSuccess
import com.yz.resourcelib.util.EmptyViewUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import com.yz.baselib.http.ErrorStatus

/**
 * PermissionsDispatcher generates the CAMERA check helpers for the annotated methods below,
 * including the two-argument onRequestPermissionsResult called near the end.
 */
@RuntimePermissions
@Deprecated("use IndexFragmentV2")
class IndexFragmentV2 : BaseMvpFragment<IndexContact.View, IndexPresenter>(), IndexContact.View, BannerContract.View {

    companion object {
        /**
         * Request code passed when onScan opens the QR code screen for a result.
         */
        const val REQUEST_CODE = 112
    }

    override fun getLayoutRes(): Int = R.layout.fragment_index_v2

    private lateinit var bannerPresenter: BannerPresenter

    /**
     * The base class receives only the returned IndexPresenter, so the banner presenter is created
     * and attached here as a side effect and detached by hand in onDestroyView.
     */
    override fun createPresenter(): IndexPresenter {
        bannerPresenter = BannerPresenter()
        bannerPresenter.attachView(this)
        return IndexPresenter()
    }

    private lateinit var indexMenuAdapter: IndexMenuAdapterV2
    private lateinit var indexActivityAdapter: IndexActivityAdapter
    private lateinit var pageUtil: PageUtil<ActivityData>

    private lateinit var bannerView: Banner<BannerBean, BannerAdapter>
    private val banners = mutableListOf<BannerBean>()
    /**
     * Message from the last shop status result, shown when the shop row is tapped with a code that
     * has no route.
     */
    private var shopMsg: String? = null
    /**
     * True only while the app bar offset is 0, meaning fully expanded; the offset listener in
     * initView updates it.
     */
    private var open = true

    /**
     * 是否打开
     */
    fun isOpen() = open

    /**
     * 判断企业认证状态
     */
    private var shopCode = -1

    override fun createLater() {
        initView()
    }

    private fun initView() {
        // Any scroll away from offset 0 clears open and switches the status bar to dark text;
        // returning to 0 switches it back.
        view!!.findViewById<AppBarLayout>(R.id.abl).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            open = verticalOffset == 0
            MyStatusBarUtil.setStatusBarTextDark(requireActivity(), !open)
        })
        // The bar starts expanded, so the status bar text starts light to match.
        MyStatusBarUtil.setStatusBarTextDark(requireActivity(), false)

        view!!.findViewById<AppBarLayout>(R.id.abl).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Moves between EXPANDED and IDLE are ignored, so the spacer animates only on
                // changes that involve COLLAPSED.
                if ((lastTimeState == State.EXPANDED && state == State.IDLE) || (lastTimeState == State.IDLE && state == State.EXPANDED)) return
                val linearLayout = view!!.findViewById<View>(R.id.view_easy_score).layoutParams as LinearLayoutCompat.LayoutParams

                val maxHeight = DpUtils.dp2px(activity!!, 10f).toInt()
                // The animation always starts from the spacer's current height. It goes to the
                // status bar height on collapse and to 10dp otherwise. For example, at 3x density
                // with a 72px status bar, collapsing runs 30 to 72 and expanding runs 72 back to
                // 30, after a 100ms delay over 300ms.
                val minHeight = linearLayout.height
                val statusBarHeight = MyStatusBarUtil.getStatusBarHeight(activity!!)
                val animator = if (state == State.COLLAPSED) {
                    ValueAnimator.ofInt(minHeight, statusBarHeight)
                } else {
                    ValueAnimator.ofInt(minHeight, maxHeight)
                }
                animator.startDelay = 100L
                animator.duration = 300L
                animator.addUpdateListener { animation ->
                    linearLayout.height = animation.animatedValue as Int
                    // The layout params are assigned back on every frame because changing the
                    // height field alone does not request a new layout.
                    view!!.findViewById<View>(R.id.view_easy_score).layoutParams = linearLayout
                }
                animator.start()
            }
        })

        view!!.findViewById<LinearLayoutCompat>(R.id.llc_shop).setOnClickListener {
            // -1 means no shop status result has arrived yet, so taps before onShopHrResult do
            // nothing.
            if (shopCode != -1) {
                when (shopCode) {
                    ErrorStatus.SUCCESS -> {
                        ARouter.getInstance().build("/enterprise/activity/shop").navigation(mContext)
                    }
                    ErrorStatus.ERROR -> {
                        ARouter.getInstance().build("/enterprise/activity/shop_in").navigation(mContext)
                    }
                    // Code 405 opens the same shop_in screen as ERROR, but with the
                    // init_need_enterprise_certification flag set.
                    405 -> {
                        ARouter.getInstance().build("/enterprise/activity/shop_in")
                                .withBoolean("init_need_enterprise_certification", true)
                                .navigation(mContext)
                    }
                    else -> {
                        // Every other code shows the stored message and does not navigate.
                        showError(shopMsg)
                    }
                }
            }
        }
        view!!.findViewById<LinearLayoutCompat>(R.id.llc_post_job).setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/recruit_main")
                    .withBoolean("need_post_job", true)
                    .navigation(mContext)
        }
        view!!.findViewById<LinearLayoutCompat>(R.id.llc_consultative).setOnClickListener {
            ARouter.getInstance().build("/legal/activity/legalMain").navigation(mContext)
        }
        view!!.findViewById<AppCompatTextView>(R.id.actv_easy_score_more).setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/receive_interaction_point").navigation(mContext)
        }
        // The adapter holds the same banners list that onGetBannerSuccess refills. The lifecycle
        // observer lets the banner follow the fragment lifecycle, and pages advance every 4000ms.
        bannerView = view?.findViewById(R.id.index_banner)!!
        bannerView.setAdapter(BannerAdapter(bannerView.context, banners))
        bannerView.addBannerLifecycleObserver(this)
        bannerView.setIndicator(CircleIndicator(bannerView.context))
        bannerView.setLoopTime(4000)
        bannerView.setOnBannerListener { _, position ->
            val band = banners[position]
            if (!TextUtils.isEmpty(band.url)) {
                ARouter.getInstance().build("/app/webActivity")
                        .withString("title", band.name)
                        .withBoolean("fixed_init_title", true)
                        .withString("url", band.url)
                        .withBoolean("need_token", band.isToken == 2)
                        .navigation()
            }
        }
        indexMenuAdapter = IndexMenuAdapterV2()
        view!!.findViewById<RecyclerView>(R.id.rv_header).apply {
            layoutManager = GridLayoutManager(activity, 5)
            val space = DpUtils.dp2px(requireActivity(), 10f)
            // The decoration gets the same column count of 5 as the grid, with 10dp spacing
            // converted to pixels.
            addItemDecoration(IndexMenuItemDecorationV2(5, space.toInt()))
            adapter = indexMenuAdapter
        }

        indexActivityAdapter = IndexActivityAdapter()
        view!!.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = indexActivityAdapter
        }

        // Pages of 20 items, with the refresh layout, the activity list and its adapter, and an
        // empty view shown when there is no data.
        pageUtil = PageUtil(activity, 20, null, view?.findViewById(R.id.srl), view?.findViewById(R.id.rv), indexActivityAdapter, false, EmptyViewUtil.getBaseEmptyView(requireActivity()))
        pageUtil.setListener(object : RequestLoadMoreListener<ActivityData>() {
            override fun onLoadData(page: Int, pageSize: Int) {
                // Page 1 is a refresh, so the header data (info message, menu, shop status,
                // banners) is reloaded with it; later pages fetch only activities.
                if (page == 1) {
                    mPresenter?.getInfoMsg()
                    mPresenter?.getMobileIndex()
                    mPresenter?.shopHr(true)
                    bannerPresenter.getBanner(3)
                }
                mPresenter?.getActivity(page)
            }
        })
        // Posted to the list's message queue so the first refresh runs after the current setup
        // pass has finished.
        view!!.findViewById<RecyclerView>(R.id.rv).post {
            pageUtil.doRefresh()
        }
    }

    override fun onDestroyView() {
        bannerPresenter.detachView()
        super.onDestroyView()
    }

    override fun onGetActivitySuccess(bean: ActivityBean) {
        view!!.findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
        // handleData receives the total count, or 0 when it is missing, together with this page's
        // items.
        pageUtil.handleData(bean?.total
                ?: 0, bean?.data)
    }

    override fun onGetMobileIndexSuccess(data: java.util.ArrayList<IndexTool>) {
        indexMenuAdapter.setNewData(data)
    }

    /**
     * Only stores the result; nothing changes on screen until the shop row is tapped.
     */
    override fun onShopHrResult(code: Int, msg: String?) {
        shopCode = code
        shopMsg = msg
    }

    override fun onGetInfoMsgBeanSuccess(bean: GetinfomsgBean) {
        // The card is hidden when there is no remark to show.
        if (bean == null || TextUtils.isEmpty(bean.remark)) {
            view!!.findViewById<CardView>(R.id.cv_info).visibility = View.GONE
        } else {
            view!!.findViewById<CardView>(R.id.cv_info).visibility = View.VISIBLE
            view!!.findViewById<AppCompatTextView>(R.id.actv_info).text = bean.remark
            if (bean.c_time > 0) {
                view!!.findViewById<AppCompatTextView>(R.id.actv_info_time).text = TimeUtils.getDateToString(bean.c_time, "yyyy-MM-dd")
            } else {
                // Cleared rather than left alone, so a date from an earlier message does not stay
                // under a new one that has no time.
                view!!.findViewById<AppCompatTextView>(R.id.actv_info_time).text = null
            }
            // The listener captures this bean's id, and the next successful load replaces it.
            view!!.findViewById<CardView>(R.id.cv_info).setOnClickListener {
                ARouter.getInstance().build("/enterprise/activity/message_detail")
                        .withInt("id", bean.id)
                        .navigation()
            }
        }
        // The easy score row becomes visible after whichever info or banner success arrives first;
        // nothing in this class hides it again.
        setEasyScore()
    }

    override fun onGetBannerSuccess(bean: java.util.ArrayList<AllBannerBean>?) {
        // A null or empty result keeps the banners already shown instead of clearing them.
        if (bean != null && bean.isNotEmpty()) {
            banners.clear()
            bean.forEach {
                banners.add(BannerBean(it.name, it.img_m, it.url_m, it.is_token()))
            }
            bannerView.setDatas(banners)
            bannerView.start()
        }
        setEasyScore()
    }

    /**
     * Left empty: a failed banner request keeps the current banners and does not touch the easy
     * score row.
     */
    override fun onGetBannerFailed(msg: String, code: Int) {
    }

    override fun onGetThemeBannerSuccess(bean: java.util.ArrayList<AllBannerBean>?) {
    }

    override fun onGetThemeBannerFailed(msg: String, code: Int) {
    }

    private fun setEasyScore() {
        view!!.findViewById<LinearLayoutCompat>(R.id.llc_easy_score).visibility = View.VISIBLE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated helper, which calls onScan when CAMERA was granted or
        // onScanDenied when it was refused.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Runs only after the generated wrapper confirms CAMERA, and opens the QR screen with
     * REQUEST_CODE.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun onScan() {
        ARouter.getInstance().build("/app/QrcodeActivity")
                .navigation(activity, REQUEST_CODE)
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onScanDenied() {
        showMsg(resources.getString(R.string.text_scan_lack_authority_label))
    }

    /**
     * Expands the bar and scrolls the list to the top first, so the refresh header shown by
     * autoRefresh on srl, the layout handed to PageUtil, is in view.
     */
    override fun onNeedRefresh() {
        super.onNeedRefresh()
        view!!.findViewById<AppBarLayout>(R.id.abl).setExpanded(true)
        view!!.findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    /**
     * Runs on the main thread because onNeedRefresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shopInSuccess(shopInSuccess: ShopInSuccess) {
        onNeedRefresh()
    }

    /**
     * Returning true opts this fragment into the base class EventBus handling that shopInSuccess
     * relies on.
     */
    override fun useEventBus(): Boolean = true

}
