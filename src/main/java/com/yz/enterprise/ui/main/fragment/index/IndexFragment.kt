/*
 * Deprecated home screen that fills a banner carousel, a row of tool shortcuts, a notice line and
 * an activity list. mPresenter answers through the IndexContact.View callbacks, and a separately
 * created BannerPresenter answers through the BannerContract.View ones. createLater wires the
 * views first, so the lateinit bannerView is set before any request is fired, and pull-to-refresh
 * fires the requests again. Each success callback replaces its section's contents, and taps
 * navigate through ARouter paths, with tool taps mapped by type in jumpActivity.
 */
package com.yz.enterprise.ui.main.fragment.index

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.yz.baselib.adapter.BannerAdapter
import com.yz.baselib.api.ActivityBean
import com.yz.baselib.api.ActivityData
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.BannerBean
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.ext.loge
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.presenter.BannerPresenter
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.SPUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.adapter.ReceiveInteractionPointAdapter
import com.yz.enterprise.bean.GetinfomsgBean
import com.yz.enterprise.bean.IndexTool
import com.yz.enterprise.mvp.contract.IndexContact
import com.yz.enterprise.mvp.presenter.IndexPresenter
import kotlinx.android.synthetic.main.fragment_index.*

/**
 * @Description : 首页
 *
 */
@Deprecated("use IndexFragment")
class IndexFragment : BaseMvpFragment<IndexContact.View, IndexPresenter>(), IndexContact.View,
    BannerContract.View {
    // Created and attached in createLater, then detached and cleared in onDestroy.
    private var bannerPresenter: BannerPresenter? = null
    private var mAdapter: ReceiveInteractionPointAdapter? = null
    // Backing data for the tool shortcut views, cleared and refilled on each
    // onGetMobileIndexSuccess.
    private val toolList = ArrayList<IndexTool>()
    private val activityList = ArrayList<ActivityData>()
    // Shared with BannerAdapter and read by the banner click listener, so a tapped position
    // indexes this list directly.
    private val banners = mutableListOf<BannerBean>()
    private lateinit var bannerView: Banner<BannerBean, BannerAdapter>
    // Nothing in this class changes page, so every activity response replaces the list instead of
    // appending another page.
    private var page = 1
    private var lastPage = 1
    override fun getLayoutRes(): Int {
        return R.layout.fragment_index
    }

    override fun createPresenter(): IndexPresenter {
        return IndexPresenter()
    }

    override fun createLater() {
        initRecyclerView()
        setRefresh()
        setOnclickListener()
        bannerPresenter = BannerPresenter()
        bannerPresenter?.attachView(this)
        mPresenter?.getActivity()
        mPresenter?.getInfoMsg()

        // The banner request with argument 3 is made here only while no banners are held.
        if (banners.size == 0) {
            bannerPresenter?.getBanner(3)
        }

        mPresenter?.getMobileIndex()
    }

    private fun setOnclickListener() {
        more_tv.setOnClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/receive_interaction_point")
                .navigation(mContext)
        }

        //banner
        bannerView = index_banner as Banner<BannerBean, BannerAdapter>
        bannerView.setAdapter(BannerAdapter(bannerView.context, banners))
        bannerView.addBannerLifecycleObserver(this)
        bannerView.setIndicator(CircleIndicator(bannerView.context))
        bannerView.setLoopTime(4000)
        // Only banners with a non-empty url open the web page, which shows the banner name as a
        // fixed title and requires a token when isToken is 2.
        bannerView.setOnBannerListener { data, position ->
            val bean = banners[position]
            if (!bean.url.isNullOrEmpty()) {
                ARouter.getInstance()
                    .build("/app/webActivity")
                    .withString("url", bean.url)
                    .withString("title", bean.name)
                    .withBoolean("fixed_init_title", true)
                    .withBoolean("need_token", bean.isToken == 2)
                    .navigation()
            }
        }
    }

    private fun setRefresh() {

        refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        refreshLayout.setOnRefreshListener {
            // Closes the refresh header after 500 ms without waiting for the responses, and only
            // onGetActivitySuccess hides the loading indicator shown next.
            it.finishRefresh(500)
            showLoading()

            mPresenter?.getActivity()
            mPresenter?.getInfoMsg()
            mPresenter?.getMobileIndex()
            bannerPresenter?.getBanner(3)
        }
    }

    private fun initRecyclerView() {
        // The null guard sets up the adapter and layout manager only once.
        if (mAdapter == null) {
            mAdapter = ReceiveInteractionPointAdapter(R.layout.item_receive_interaction_point)
            mAdapter?.setViewCheckListener(object : ReceiveInteractionPointAdapter.OnItemClickListener {
                // Opens the same help-center detail route as IndexActivityAdapter, with type 2 and
                // the activity id.
                override fun onViewCheck(data: ActivityData) {
                    ARouter.getInstance()
                        .build("/enterprise/activity/help_center_detail")
                        .withInt("type", 2)
                        .withInt("id",data.id)
                        .navigation()
                }
            })
            val layoutManager = LinearLayoutManager(index_recyclerview.context)
            with(index_recyclerview) {
                adapter = this@IndexFragment.mAdapter
                this.layoutManager = layoutManager
            }
        }
    }


    override fun onGetMobileIndexSuccess(data: ArrayList<IndexTool>) {
        // The views are removed and rebuilt on every response, so repeated refreshes do not stack
        // duplicate tools.
        toolList.clear()
        index_tool_flowlayout.removeAllViews()
        data?.let {
            toolList.addAll(data)
            val inflater = LayoutInflater.from(getMContext())
            toolList.forEach {
                val view = inflater.inflate(R.layout.item_index_tool, null)
                view?.apply {
                    // Each tool view gets a fixed width from the dp_170 dimension and wraps its
                    // height.
                    val margin = this.resources.getDimension(R.dimen.dp_170).toInt()
                    layoutParams = LinearLayout.LayoutParams(margin, LinearLayout.LayoutParams.WRAP_CONTENT)
                    findViewById<RelativeLayout>(R.id.item_index_tool_layout)?.run {
                        // The click parameter is ignored, so `it` here is still the forEach tool,
                        // and its type is passed to jumpActivity.
                        setOnClickListener { _ ->
                         jumpActivity(it.type)
                        }
                    }
                    findViewById<TextView>(R.id.name_tv)?.let { tv ->
                        tv.text = it.name
                    }
                    findViewById<TextView>(R.id.descr_tv)?.let { tv ->
                        tv.text = it.des
                    }
                    findViewById<ImageView>(R.id.image)?.let { tv ->
                        GlideUtils.getInstance().show(getMContext(), it.icon, tv)
                    }
                    index_tool_flowlayout.addView(this)
                }
            }
        }
    }

    override fun onGetActivitySuccess(bean: ActivityBean) {
        bean?.let {
            lastPage = bean.last_page
            if(page == 1){
                // On page 1 the collected activity list is emptied before the new items are added.
                activityList.clear()
            }
            // New items are appended to activityList, and that same list is handed back to the
            // adapter.
            bean.data?.map { activityList.add(it) }
            mAdapter?.setNewData(activityList)
            hideLoading()
        }
    }

    private fun jumpActivity(type: Int) {
        // Types 1 to 5 each open one fixed route, with type 4 navigating without the fragment
        // context, and any other type does nothing.
        when(type) {
            // 1-找人才；2-考勤打卡；3-找法务；4.-找签约；
            1 -> {
                ARouter.getInstance().build("/enterprise/activity/recruit_main").navigation(getMContext())
            }
            2 -> {
                ARouter.getInstance().build("/attend/activity/AttendanceMainActivity").navigation(getMContext())
            }
            3 -> {
                ARouter.getInstance().build("/legal/activity/legalMain").navigation(getMContext())
            }
            4 -> {
                ARouter.getInstance().build("/enterprise/activity/net_sign_main").navigation()
            }
            5 -> {
                ARouter.getInstance().build("/shopcenter/activity/main").navigation(getMContext())
            }
            6 -> { // 零工用工
                // The stored labour role picks the screen: -1 (nothing stored) opens role
                // confirmation, 1 opens the employer screen, 2 opens the contractor screen, and
                // any other value does nothing.
                val role = SPUtils.get("labour_role", -1) as Int
                if(role == -1){
                    ARouter.getInstance()
                        .build("/labour/activity/labour_confirm_role")
                        .navigation()
                }else if(role == 1){
                    ARouter.getInstance()
                        .build("/labour/activity/labour_employer")
                        .navigation()
                }else if(role == 2){
                    ARouter.getInstance()
                        .build("/labour/activity/labour_contractor")
                        .navigation()
                }
            }
            else -> {}
        }
    }

    // A failed banner request leaves the current carousel unchanged.
    override fun onGetBannerFailed(msg: String, code: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in createLater.
        bannerPresenter?.detachView()
        bannerPresenter = null
    }

    override fun onGetInfoMsgBeanSuccess(bean: GetinfomsgBean) {
        // A null bean or blank remark hides the whole notice area.
        if (bean == null || TextUtils.isEmpty(bean.remark)) {
            index_service_layout.visibility = View.GONE
            return
        }
        index_service_layout.visibility = View.VISIBLE
        info_tv.text = bean.remark
        // A c_time of 0 or less shows no date, and any larger value is formatted as yyyy-MM-dd.
        if (bean.c_time > 0) {
            time_tv.text = TimeUtils.getDateToString(bean.c_time, "yyyy-MM-dd")
        } else {
            time_tv.text = ""
        }
        info_tv.setOnClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/message_detail")
                .withInt("id",bean.id)
                .navigation()
        }
    }

    override fun onGetBannerSuccess(bean: ArrayList<AllBannerBean>?) {
        loge("新接口获取banner返回："+bean)
        bean?.let {
            // A null or empty list keeps the banners already shown. Otherwise the list is rebuilt
            // from the img_m, url_m and is_token fields, and the carousel is restarted.
            if (it.size > 0) {
                banners.clear()
                it.forEach {
                    banners.add(BannerBean(it.name, it.img_m, it.url_m, it.is_token))
                }
                bannerView.setDatas(banners)
                bannerView.start()

            }
        }
    }

    // The theme banner and shop callbacks do nothing on this screen.
    override fun onGetThemeBannerFailed(msg: String, code: Int) {

    }

    override fun onGetThemeBannerSuccess(bean: ArrayList<AllBannerBean>?) {

    }
    override fun onShopHrResult(code: Int, msg: String?) {

    }
}
