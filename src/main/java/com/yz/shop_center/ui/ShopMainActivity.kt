/*
 * Builds the mall home screen by asking the presenter for the mall index in createLater and again
 * on each pull-to-refresh, then building a nested view tree by hand instead of using a list
 * adapter. onGetMallIndexSuccess turns the response into an ordered list of groups: a "常用" group
 * built from bean.normal, followed by the groups in bean.data. showData then inflates one section
 * per group, each holding a horizontal row of tiles, one per child. The data list and lastTime are
 * shared between these two methods, so showData reads whatever the last non-empty response left
 * there. Tapping "更多" opens the all-categories screen with the group name, and tapping a tile
 * opens the product list for that child.
 */
package com.yz.shop_center.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.shop_center.R
import com.yz.shop_center.bean.MallIndexBean
import com.yz.shop_center.bean.SampleChildBean
import com.yz.shop_center.bean.SampleGroupBean
import com.yz.shop_center.mvp.contract.ShopMainContact
import com.yz.shop_center.mvp.presenter.ShopMainPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_shop_main.*

/**
 * Describe 精品商城列表
 */
class ShopMainActivity : BaseMvpActivity<ShopMainContact.View, ShopMainPresenter>(), ShopMainContact.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_main
    }

    override fun createPresenter(): ShopMainPresenter {
        return ShopMainPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        val view_top = findViewById<View>(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, view_top)


        //设置标题
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar), isShowBack = false, isShowRight = false)
        toolbar.setTitle(resources.getString(R.string.text_hd_shop_lanel))

        setOnclickListener()
        setRefresh()

        // This is the first load; later loads come only from the refresh listener, and each result
        // arrives in onGetMallIndexSuccess.
        mPresenter?.getMallIndex()
    }


    /**
     * 下拉刷新
     */
    private fun setRefresh() {
        refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        refreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh(500)
            mPresenter?.getMallIndex()
        }
    }

    private fun setOnclickListener() {
        //跳转至搜索
        search_layout.setOnClickListener {
            ARouter.getInstance().build("/shopcenter/activity/main_serahch").navigation()
        }

        //返回
        left_tv.setOnClickListener {
            finish()
        }

    }

    // Groups in display order, "常用" first; cleared and refilled on each response whose data list
    // is non-empty.
    var data: ArrayList<SampleGroupBean> = ArrayList()
    var lastTime: String = ""
    override fun onGetMallIndexSuccess(bean: MallIndexBean) {
        // A null or empty bean.data leaves the previous sections and lastTime untouched, even if
        // bean.normal has entries.
        bean.data?.let {
            if (it.isNotEmpty()) {
                lastTime = if (!TextUtils.isEmpty(bean.lastTime)) bean.lastTime else ""
                data.clear()


                val capital: ArrayList<SampleChildBean> = ArrayList()
                bean.normal?.forEach {
                    capital.add(SampleChildBean(it.id, it.image, it.name, 0, it.update_time, it.product_num))
                }
                // showData compares group names against this exact "常用" string to choose the one
                // section that shows an update time.
                data.add(SampleGroupBean(capital, 0, "常用", lastTime))

                bean.data?.forEach {
                    data.add(it)
                }

                showData()
            }
        }
    }

    /**
     * 显示数据
     */
    private fun showData() {
        // Clearing first keeps a refresh from stacking a second copy of every section below the
        // old ones.
        shop_main_layout.removeAllViews()



        val inflater = LayoutInflater.from(this@ShopMainActivity)

        for (bean in data) {
            // Inflating with a null parent drops the root layout params from XML; a null result
            // skips that group.
            val view = inflater.inflate(R.layout.item_shop_main_layout, null) ?: continue

            val item_shop_main_name_tv: TextView = view.findViewById(R.id.item_shop_main_name_tv)
            val item_shop_main_update_time_tv: TextView = view.findViewById(R.id.item_shop_main_update_time_tv)
            val item_shop_main_all_tpye_tv: TextView = view.findViewById(R.id.item_shop_main_all_tpye_tv)


            val item_shop_main_linearLayout: LinearLayout = view.findViewById(R.id.item_shop_main_linearLayout)

            item_shop_main_all_tpye_tv.text = "更多"
            // The listener captures this iteration's group, so each "更多" sends its own name as
            // select_name, which ShopMainAllActivity reads into selectName.
            item_shop_main_all_tpye_tv.setOnClickListener {
                ARouter.getInstance().build("/shopcenter/activity/main_all")
                        .withString("select_name", bean.name)
                        .navigation()
            }

            item_shop_main_name_tv.text = bean.name

            val createType = "常用"
            // Only the "常用" section gets a date; if lastTime is "" or not numeric, toLong throws,
            // the error is logged and the text keeps its layout default.
            if (TextUtils.equals(createType, bean.name)) {
                try {
                    item_shop_main_update_time_tv.text = "最新更新时间：" + TimeUtils.getDateToString(lastTime.toLong(), "yyyy-MM-dd")
                } catch (e: Exception) {
                    L.e("更新时间转换失败")
                }

            } else {
                item_shop_main_update_time_tv.text = ""
            }
            item_shop_main_linearLayout.removeAllViews()

            // The loop variable shadows the outer group; a group whose data is null yields an
            // empty tile row.
            for (bean in bean.data ?: ArrayList()) {

                val view = inflater.inflate(R.layout.item_shop_main, null) ?: continue
                // Tile size is set in code because of the null-parent inflate; the width is dp_70
                // converted to pixels, while the 10 margin is raw pixels.
                val layoutParams = LinearLayout.LayoutParams(view.resources.getDimension(R.dimen.dp_70).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.rightMargin = 10
                view.layoutParams = layoutParams


                val item_shop_main_layout: LinearLayout = view.findViewById(R.id.item_shop_main_layout)
                // Each tile captures its own child, so the product list opens with that child's id
                // as classId and its name as title.
                item_shop_main_layout.setOnClickListener {
                    ARouter.getInstance().build("/shopcenter/activity/shop_list")
                            .withInt("classId", bean.id)
                            .withString("title", bean.name)
                            .navigation()
                }
                val item_shop_main_name_tv: TextView = view.findViewById(R.id.item_shop_main_name_tv)
                val item_shop_main_pic_iv: ImageView = view.findViewById(R.id.item_shop_main_pic_iv)
                item_shop_main_name_tv.text = bean.name
                GlideUtils.getInstance().show(mContext, bean.image, item_shop_main_pic_iv);
                item_shop_main_linearLayout.addView(view)
            }

            // The section is added only after its tile row is filled, so sections appear in the
            // order of data.
            shop_main_layout.addView(view)
        }
    }
}
