/*
 * Builds the enterprise home screen: a looping banner, a four-column tool grid, a list of paired
 * tool cards and a pull-to-refresh wrapper around a scroll view. The views are wired once in
 * initView, which then calls refresh; refresh fires three requests whose callbacks fill the banner
 * and grid, record the shop status and stop the spinner. A second presenter for banners is created
 * alongside the main presenter and detached when the view is destroyed. Shop taps from both
 * adapters go to clickShop, which routes on the last status code stored by onShopHrResult.
 */
package com.yz.enterprise.ui.main.fragment.index.v3

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.youth.banner.indicator.CircleIndicator
import com.yz.baselib.adapter.BannerAdapter
import com.yz.baselib.api.ActivityBean
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.BannerBean
import com.yz.baselib.api.ProvinceBeanHelp
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.ext.setSignClickListener
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.presenter.BannerPresenter
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.commonlib.view.MyBanner
import com.yz.enterprise.R
import com.yz.enterprise.bean.GetinfomsgBean
import com.yz.enterprise.bean.IndexMenuBottomBean
import com.yz.enterprise.bean.IndexTool
import com.yz.enterprise.mvp.contract.IndexContact
import com.yz.enterprise.mvp.presenter.IndexPresenter
import com.yz.enterprise.ui.main.fragment.index.v2.IndexMenuItemDecorationV2
import com.yz.enterprise.ui.shop.ShopInSuccess
import kotlinx.android.synthetic.main.fragment_index_v3.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.yz.baselib.http.ErrorStatus

class IndexFragmentV3 : BaseMvpFragment<IndexContact.View, IndexPresenter>(), IndexContact.View,
    BannerContract.View {
    /**
     * Created and attached inside createPresenter, so it exists before initView or refresh calls
     * getBanner.
     */
    private lateinit var bannerPresenter: BannerPresenter
    private lateinit var indexMenuAdapter: IndexMenuAdapterV3
    private lateinit var indexMenuBottomAdapter: IndexMenuBottomAdapterV3
    private lateinit var bannerView: MyBanner<BannerBean, BannerAdapter>
    /**
     * Message from the last shop-status result; shown by clickShop when the code matches no known
     * route.
     */
    private var shopMsg: String? = null
    /**
     * Backing list shared with the banner adapter and read by the click listener; it is cleared
     * and refilled in place on each banner result.
     */
    private val banners = mutableListOf<BannerBean>()
    val isOpen = true

    /**
     * -1 means no shop-status result has arrived yet, and clickShop ignores taps in that state.
     */
    private var shopCode: Int = -1

    /**
     * True until the first onResume; it limits status-bar immersion to the first setup and is
     * passed to shopHr.
     */
    private var isFirst = true
    override fun getLayoutRes(): Int = R.layout.fragment_index_v3

    override fun createPresenter(): IndexPresenter {
        bannerPresenter = BannerPresenter().apply { attachView(this@IndexFragmentV3) }
        return IndexPresenter()
    }

    /**
     * All view setup runs here, after the layout exists, because initView looks views up through
     * requireView.
     */
    override fun createLater() {
        initView()
    }

    private fun initView() {
        MyStatusBarUtil.setStatusBarTextDark(requireActivity(), false)
        // Immersion is applied only while isFirst is still true; a later view recreation after the
        // first resume skips it.
        if (isFirst) {
            MyStatusBarUtil.tryImmersion(requireActivity(), requireView().findViewById(R.id.view_top))
        }
        tv_home_navigation_city.text = ProvinceBeanHelp.selectCityName
        tv_home_navigation_city.setSignClickListener {
            ARouter.getInstance().build("/enterprise/activity/ChooseCity")
                .navigation(context)
        }

        aciv_customer_service.setSignClickListener {
            ARouter.getInstance().build("/app/webActivity")
                .withString("url", "https://www.portal.example/index/index/kfUrl?id=2")
                .withBoolean("need_token", true)
                .navigation()
        }

        //banner
        bannerView = requireView().findViewById<MyBanner<BannerBean, BannerAdapter>?>(R.id.index_banner)!!.apply {
            // The adapter receives the same banners list that onGetBannerSuccess later replaces.
            adapter = BannerAdapter(this.context, banners)
            addBannerLifecycleObserver(this@IndexFragmentV3)
            indicator = CircleIndicator(this.context)
            setLoopTime(4000)
            // The listener reads the tapped item from banners by position rather than using the
            // data argument, and opens a page only when the banner has a non-empty url; a token is
            // requested only when isToken equals 2.
            setOnBannerListener { data, position ->
                val banner: BannerBean = banners.get(position)
                if (!TextUtils.isEmpty(banner.url)) {
                    ARouter.getInstance().build("/app/webActivity")
                        .withString("title", banner.name)
                        .withBoolean("fixed_init_title", true)
                        .withString("url", banner.url)
                        .withBoolean("need_token",banner.isToken == 2)
                        .navigation()
                }
            }
        }

        //menu
        indexMenuAdapter = IndexMenuAdapterV3().apply {
            listener = object : OnShopClickListener {
                override fun onShopClick() {
                    clickShop()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv).also {
            // Four columns, matching the four default entries from getMenuList; the decoration
            // gets the same column count and a 10dp gap converted to pixels.
            it.layoutManager = GridLayoutManager(activity, 4)
            val result = DpUtils.dp2px(requireActivity(), 10f).toInt()
            it.addItemDecoration(
                IndexMenuItemDecorationV2(4, result)
            )
            it.adapter = indexMenuAdapter
        }

        indexMenuBottomAdapter = IndexMenuBottomAdapterV3(getMenuBottomList()).apply {
            listener = object : OnShopClickListener {
                override fun onShopClick() {
                    clickShop()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_bottom).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = indexMenuBottomAdapter
        }
        // A negative top margin of 30dp pulls the card upward so it overlaps the view above it.
        requireView().findViewById<CardView>(R.id.cv).layoutParams = (requireView().findViewById<CardView>(R.id.cv).layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin=DpUtils.dp2px(requireActivity(), -30f).toInt()
        }

        // Local defaults are shown at once; onGetMobileIndexSuccess later replaces them with
        // server data.
        indexMenuAdapter.setNewData(getMenuList())
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setupDefaultColors().apply {
            // The refresh gesture is allowed only when the scroll view cannot scroll further up,
            // so a pull mid-page scrolls instead of refreshing.
            setOnChildScrollUpCallback { parent, child ->
                requireView().findViewById<ScrollView>(R.id.sv).canScrollVertically(-1)
            }
            setOnRefreshListener {
                refresh()
            }
        }
        refresh()
    }

    /**
     * Scrolls back to the top, then sends the info, shop-status and banner requests.
     */
    private fun refresh() {
        requireView().findViewById<ScrollView>(R.id.sv).smoothScrollTo(0, 0)
        // Posting onto the grid delays the requests until that view has been processed by its
        // message queue, after the current layout work.
        requireView().findViewById<RecyclerView>(R.id.rv).post {
            mPresenter?.getInfoMsg()
            // isFirst is still true on the first refresh from initView and false for refreshes
            // after the first resume.
            mPresenter?.shopHr(isFirst )
            bannerPresenter.getBanner(3)
        }
    }

    /**
     * Only the banner-success, grid, info and shop-status callbacks call this; the empty failure
     * callbacks leave the spinner running.
     */
    private fun refreshingFalse() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
    }

    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shopInSuccess(shopInSuccess: ShopInSuccess) {
        onNeedRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag; later resumes re-check the shop status
        if (!isFirst) {
            mPresenter?.shopHr(isFirst)
        } else isFirst = false
    }

    override fun onDestroyView() {
        // Detached before super so the banner presenter stops delivering to this view once it is
        // torn down.
        bannerPresenter.detachView()
        super.onDestroyView()
    }

    override fun showLoading() {
    }

    override fun onGetBannerFailed(msg: String, code: Int) {
    }

    override fun onGetActivitySuccess(bean: ActivityBean) {
    }

    /**
     * A null or empty result keeps the previous banners. For three entries, banners is cleared,
     * refilled with three BannerBean built from name, img_m, url_m and is_token, then pushed to
     * the view and the loop restarted.
     */
    override fun onGetBannerSuccess(bean: ArrayList<AllBannerBean>?) {
        refreshingFalse()
        bean?.let {
            if (it.isNotEmpty()) {
                banners.clear()
                bean.forEach {
                    banners.add(
                        BannerBean(
                            name = it.name,
                            image = it.img_m,
                            url = it.url_m,
                            isToken=it.is_token
                        )
                    )
                }
                bannerView.setDatas(banners)
                bannerView.start()
            }
        }
    }

    override fun onGetThemeBannerFailed(msg: String, code: Int) {
    }

    override fun onGetThemeBannerSuccess(bean: ArrayList<AllBannerBean>?) {
    }

    override fun onGetMobileIndexSuccess(data: ArrayList<IndexTool>) {
        refreshingFalse()
        // The card is made visible once server data arrives, and the grid is refilled from that
        // data.
        requireView().findViewById<CardView>(R.id.cv).visibility = View.VISIBLE
        indexMenuAdapter.setNewData(data.toMutableList<IndexTool?>())
    }

    override fun onGetInfoMsgBeanSuccess(bean: GetinfomsgBean) {
        refreshingFalse()
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    /**
     * Only stores the code and message; navigation waits until the user taps a shop entry.
     */
    override fun onShopHrResult(code: Int, msg: String?) {
        refreshingFalse()
        shopCode = code
        shopMsg = msg
    }

    private fun clickShop() {
        // SUCCESS opens the shop page, ERROR opens the shop-in page, 405 opens shop-in with the
        // certification flag set, -1 does nothing, and any other code shows the stored message.
        when (shopCode) {
            ErrorStatus.SUCCESS -> {
                ARouter.getInstance().build("/enterprise/activity/shop")
                    .navigation(mContext)
            }
            ErrorStatus.ERROR -> {
                ARouter.getInstance().build("/enterprise/activity/shop_in")
                    .navigation(mContext)
            }
            405 -> {
                ARouter.getInstance().build("/enterprise/activity/shop_in")
                    .withBoolean("init_need_enterprise_certification", true)
                    .navigation(mContext)
            }
            -1 -> {
            }
            else -> showError(shopMsg)
        }
    }

    /**
     * Re-reads the selected city name into the header; when the fragment has no view, nothing
     * happens.
     */
    fun savedSelectCityName() {
        view?.findViewById<AppCompatTextView>(R.id.tv_home_navigation_city)?.text =
            ProvinceBeanHelp.selectCityName
    }

    /**
     * Default grid entries, each with a local icon resource; the second constructor argument is
     * not in sequence (1, 2, 4, 6).
     */
    private fun getMenuList(): List<IndexTool> {
        return arrayListOf(
            IndexTool(1, 1, "人才招聘", "", "", "", iconRes =R.mipmap.ic_talent_recruitment),
            IndexTool(2, 2, "考勤管理", "", "", "", iconRes =R.mipmap.ic_attendance_management),
            IndexTool(3, 4, "网签服务", "", "", "", iconRes =R.mipmap.ic_online_sign_service),
            IndexTool(4, 6, "劳务外包", "", "", "", iconRes =R.mipmap.ic_labor_outsourcing),
        )
    }

    /**
     * Returns two rows, each an IndexMenuBottomBean holding two tools with a gradient start and
     * end color; the last argument of each row is passed as given.
     */
    private fun getMenuBottomList(): List<IndexMenuBottomBean> {

        val result = ArrayList<IndexMenuBottomBean>()

        result.add(IndexMenuBottomBean(arrayListOf<IndexTool>().also {
            it.add(
                IndexTool(1, 3, "法务服务", "律师团队咨询答疑", "", "", iconRes =R.mipmap.ic_legal_aid_yellow,
                startColor = "#FFC617",
                endColor = "#F3B700")
            )
            it.add(
                IndexTool(2, 5, "法律文书", "海量标准模板", "", "", iconRes =R.mipmap.ic_book_blue,
                    startColor = "#0F94E7",
                    endColor = "#2EA6F1")
            )
        }, 10086))

        result.add(IndexMenuBottomBean(arrayListOf<IndexTool>().also {
            it.add(
                IndexTool(3, 19, "积分乐园", "积分翻倍享", "", "", iconRes =R.mipmap.ic_score_green,
                startColor = "#26C06C",
                endColor = "#24B566")
            )
            it.add(
                IndexTool(4, 18, "互动商城", "高效引流 平台返利", "", "", iconRes =R.mipmap.iv_rebate_offer_orang,
                startColor ="#FC5B30",
                endColor = "#F97915")
            )
        }, 10011))


        return result
    }
}
