/*
 * Runs a home screen that shows a grid of tool cards, a paged list of activities, an optional
 * notice strip and a clickable image banner. The fragment's own IndexPresenter serves three
 * requests, and a separately attached BannerPresenter serves the banner; each reports back through
 * the success callbacks here. createLater wires the views before any request is sent, and
 * pull-to-refresh sends all four requests again. The banner click handler reads the banners list,
 * which is built in the same loop and order as the image URLs, so a click position maps straight
 * onto it.
 */
package com.yz.enterprise.ui.main.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.youth.banner.listener.OnBannerListener
import com.yz.baselib.api.ActivityBean
import com.yz.baselib.api.ActivityData
import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.BannerBean
import com.yz.baselib.banner.GlideImageLoader
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.presenter.BannerPresenter
import com.yz.baselib.utils.L
import com.yz.baselib.utils.SPUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.adapter.ReceiveInteractionPointAdapter
import com.yz.enterprise.bean.DkData
import com.yz.enterprise.bean.GetinfomsgBean
import com.yz.enterprise.bean.IndexTool
import com.yz.enterprise.bean.OrderDetailBean
import com.yz.enterprise.mvp.contract.IndexContact
import com.yz.enterprise.mvp.contract.OrderDetailContact
import com.yz.enterprise.mvp.presenter.IndexPresenter
import com.yz.resourcelib.YZConfig
import kotlinx.android.synthetic.main.fragment_index.*
import kotlinx.android.synthetic.main.item_index_tool.view.*

class IndexFragment : BaseMvpFragment<IndexContact.View, IndexPresenter>(), IndexContact.View, OrderDetailContact.View, BannerContract.View {
    override fun getLayoutRes(): Int = R.layout.fragment_index

    override fun createPresenter(): IndexPresenter = IndexPresenter()

    var toolList = ArrayList<IndexTool>()
    var mAdapter: ReceiveInteractionPointAdapter? = null
    // Holds every activity row shown by the adapter; onGetActivieySuccess replaces or extends it
    // depending on page.
    var data = ArrayList<ActivityData>()
    var page = 1
    var lastPage = 1
    var bannerPresenter: BannerPresenter? = null
    // Kept in the same order as the image list passed to the banner, so a tapped position indexes
    // the matching entry here.
    private var banners = ArrayList<BannerBean>()

    override fun createLater() {
        initRecy()
        setRefresh()
        setOnclickListener()
        // This presenter is created and attached by hand rather than through createPresenter,
        // which is why onDestroy detaches it itself.
        bannerPresenter = BannerPresenter()
        bannerPresenter?.attachView(this)
        mPresenter?.getDk()
        mPresenter?.getActiviey()
        mPresenter?.getinfomsg()
        // banners is never null, so only the size check matters; on first creation it is empty and
        // the banner request goes out.
        if (banners == null || banners?.size == 0) {
            bannerPresenter?.getBannerBean(3)
        }

    }

    // The tool grid is rebuilt only from this callback, so it appears once this request has
    // succeeded.
    override fun onGetDkSuccess(info: DkData) {
        hideLoading()
        initData(info.bx)
    }

    private fun setOnclickListener() {
        index_sign_in_tv.setOnClickListener { showMsg("签到成功") }
        more_tv.setOnClickListener { jumpActivity("/enterprise/activity/receive_interaction_point") }
        // Guards the synthetic view lookup before the banner is configured.
        if(index_banner!=null) {
            index_banner?.setImageLoader(GlideImageLoader())
            index_banner?.setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {

                    if (banners != null) {
                        val bannerBean = banners!![position]
                        // Entries with a null or empty url ignore the tap.
                        if (!bannerBean.url.isNullOrEmpty()) {
                            ARouter.getInstance().build("/app/webActivity")
                                .withString("with_url", bannerBean.url)
                                .withString("with_title", bannerBean.name)
                                .navigation()
                        }
                    }
                }

            })
            // Each slide stays for 4000 ms before the banner advances.
            index_banner?.setDelayTime(4000)
        }

    }

    private fun setRefresh() {
        refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        refreshLayout.setOnRefreshListener {
            // The refresh header closes after 500 ms whether or not the requests have finished;
            // showLoading then covers the wait until a success callback calls hideLoading.
            it.finishRefresh(500)
            showLoading()
            mPresenter?.getDk()
            mPresenter?.getActiviey()
            mPresenter?.getinfomsg()
            // Unlike createLater, a refresh requests banners even when some are already loaded.
            bannerPresenter?.getBannerBean(3)
        }

    }

    override fun onGetBannerUnsuccessful(msg: String, code: Int) {
        L.e("网络异常")

    }

    private fun initRecy() {
        // The null check means the adapter and layout manager are set up only once, even if this
        // runs again.
        if (mAdapter == null) {
            mAdapter = ReceiveInteractionPointAdapter()
            mAdapter?.setViewCheckListener(object : ReceiveInteractionPointAdapter.OnItemClickListener {
                // Opens the detail screen with type 2 and the tapped item's id.
                override fun onViewCheck(item: ActivityData) {
                    ARouter.getInstance().build("/enterprise/activity/help_center_detail")
                        .withInt("type", 2)
                        .withInt("id", item.id)
                        .navigation()
                }

            })

            index_recyclerview.adapter = mAdapter
            index_recyclerview.layoutManager = LinearLayoutManager(index_recyclerview.context, LinearLayoutManager.VERTICAL, false)
        }

    }

    fun initData(bx: Boolean) {
        // Clearing first stops cards from piling up, because every successful refresh calls
        // initData again.
        toolList.clear()
        toolList.add(IndexTool(YZConfig.IndexConfig.TYPE_RECRUIT, "人力招聘", "专业高效，安心用工", R.mipmap.ic_index_personnel))
        toolList.add(
            IndexTool(
                YZConfig.IndexConfig.TYPE_ATTENDANCE,
                "考勤管理",
                "智能人性化管理系统",
                R.mipmap.ic_index_attendance
            )
        )
        toolList.add(IndexTool(YZConfig.IndexConfig.TYPE_LEGAL, "法律咨询", "提供全方位法律咨询服务", R.mipmap.ic_index_law))
        toolList.add(IndexTool(YZConfig.IndexConfig.TYPE_NET_SIGN, "网签服务", "安全、快捷的网签服务", R.mipmap.ic_index_net_sign))
        toolList.add(
            IndexTool(
                YZConfig.IndexConfig.TYPE_SHOPPING_MAIL,
                "互动商城",
                "海量文书、视频任您下载",
                R.mipmap.ic_index_shop
            )
        )
        toolList.add(
            IndexTool(
                YZConfig.IndexConfig.TYPE_LABOUR,
                "劳务外包",
                "专业诚信的劳务外包服务",
                R.mipmap.ic_index_labour
            )
        )
        val layoutInflater = LayoutInflater.from(mContext)
        // Old card views are removed for the same reason toolList is cleared.
        index_tool_flowlayout.removeAllViews()
        for (tool in toolList) {
            val view = layoutInflater.inflate(R.layout.item_index_tool, null)
            // Each card gets the fixed width of the dp_170 dimension and wraps its content in
            // height.
            val layoutParams = LinearLayout.LayoutParams(
                resources.getDimension(R.dimen.dp_170).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.layoutParams = layoutParams
            // The tap passes tool.id to the Int overload of jumpActivity, which picks the screen
            // by type.
            view.item_index_tool_layout.setOnClickListener { view ->
                jumpActivity(tool.id)
            }
            view.name_tv.text = tool.name
            view.descr_tv.text = tool.descr
            view.image.setImageResource(tool.src)

            index_tool_flowlayout.addView(view)
        }
    }

    override fun onGetActivieySuccess(bean: ActivityBean) {
        lastPage = bean.last_page
        // With page at 1 the list is replaced rather than extended, so a refresh shows no repeated
        // rows.
        if (page == 1) data.clear()
        for (b in bean.data) {
            data.add(b)
        }
        // The adapter receives the same data list each time, after it has been changed in place.
        mAdapter?.setNewData(data)
        hideLoading()
    }

    // Navigates straight to a route path given as a string, using the fragment's context.
    private fun jumpActivity(path: String) {
        ARouter.getInstance().build(path).navigation(mContext)
    }

    // Maps a tool type to its route; a type matching none of the branches does nothing.
    private fun jumpActivity(type: Int) {
        if (type == YZConfig.IndexConfig.TYPE_RECRUIT) {
            ARouter.getInstance().build("/enterprise/activity/recruit_main").navigation(mContext)
        } else if (type == YZConfig.IndexConfig.TYPE_ATTENDANCE) {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceMainActivity").navigation(mContext)
        } else if (type == YZConfig.IndexConfig.TYPE_LEGAL) {
            // The legal screen alone is opened with the bottom slide-in and slide-out animations.
            ARouter.getInstance().build("/legal/activity/legalMain")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .navigation(mContext)
        } else if (type == YZConfig.IndexConfig.TYPE_SHOPPING_MAIL) {
            ARouter.getInstance().build("/shopcenter/activity/main").navigation(mContext)
        } else if (type == YZConfig.IndexConfig.TYPE_NET_SIGN) {
            ARouter.getInstance().build("/enterprise/activity/net_sign_main").navigation()
        } else if (type == YZConfig.IndexConfig.TYPE_LABOUR) {
            // The role saved under labour_role picks the screen, with -1 as the default when
            // nothing is stored; any other stored value leads nowhere.
            when (SPUtils.get("labour_role", -1) as Int) {
                1 -> {
                    //雇主
                    ARouter.getInstance().build("/labour/activity/labour_employer").navigation()
                }
                2 -> {
                    //承包商
                    ARouter.getInstance().build("/labour/activity/labour_contractor").navigation()
                }
                -1 -> {
                    //一次都没有选择过，跳转到选择页面
                    ARouter.getInstance().build("/labour/activity/labour_confirm_role").navigation()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Auto-play starts each time the fragment becomes visible and is stopped in onPause.
        if(index_banner!=null){
            index_banner.startAutoPlay()
        }

    }

    override fun onPause() {
        super.onPause()
        if(index_banner!=null){
            index_banner.stopAutoPlay()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching ends the hand-attached banner presenter's link to this view before the
        // reference is dropped.
        if(bannerPresenter!=null){
            bannerPresenter?.detachView()
        }
        bannerPresenter = null
    }

    override fun onGetinfomsgBeanSuccess(bean: GetinfomsgBean) {
        // A null or empty remark hides the whole notice strip.
        if (TextUtils.isEmpty(bean.remark)) {
            index_service_layout.visibility=View.GONE
        } else {
            index_service_layout.visibility=View.VISIBLE
            info_tv.text = bean.remark
            // A c_time of zero or less shows a blank time instead of a formatted date.
            if (bean.c_time > 0) {
                time_tv.text = TimeUtils.getDateToString(bean.c_time, TimeUtils.DATE_FORMAT_1)
            } else {
                time_tv.text = ""
            }
            // The listener is set again on every success, so a tap always opens the message with
            // the latest bean's id.
            info_tv.setOnClickListener {
                ARouter.getInstance().build("/enterprise/activity/message_detail").withInt("id", bean.id).navigation()
            }
        }
    }

    override fun onGetBannerBeanSuccess(bean: ArrayList<AllBannerBean>) {
        L.e("新接口获取banner返回：$bean")
        // An empty response leaves the banners already loaded in place.
        if (bean.size > 0) {
            banners.clear()
            val list = java.util.ArrayList<String>()
            for (allBannerBean in bean) {
                // Each entry is built from name, img_m, url_m and is_token, so the click handler
                // can read its URL and title.
                banners.add(
                    BannerBean(
                        allBannerBean.name,
                        allBannerBean.img_m,
                        allBannerBean.url_m,
                        allBannerBean.`is_token`
                    )
                )
                // img_m must be non-null here, since the list holds the image sources the banner
                // loads by position.
                list.add(allBannerBean.img_m!!)
            }
            if(index_banner!=null) {
                index_banner?.setImages(list)
            }
            if(index_banner!=null) {
                // start is called only after setImages, so the banner shows the new images.
                index_banner?.start()
            }

        }
    }

    override fun onGetOrderDetailBeanSuccess(bean: OrderDetailBean) {
    }
}
