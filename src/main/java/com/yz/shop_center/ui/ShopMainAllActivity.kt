/*
 * Shows every mall category as two linked lists: a left index of group names and a right list of
 * groups with their children. onGetMallIndexSuccess fills both from one response in the same
 * order, "常用" from bean.normal first and then bean.data's groups, so left position p names right
 * position p. Tapping a left entry marks it and scrolls the right list to that position. Dragging
 * the right list moves the left mark to the first visible group. initRecycler must run before the
 * first response arrives, because onGetMallIndexSuccess dereferences leftAdapter with !!.
 */
package com.yz.shop_center.ui

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.shop_center.R
import com.yz.shop_center.adapter.MainAllGroupAdapter
import com.yz.shop_center.adapter.MainAllLeftAdapter
import com.yz.shop_center.bean.LeftBean
import com.yz.shop_center.bean.MallIndexBean
import com.yz.shop_center.bean.SampleChildBean
import com.yz.shop_center.bean.SampleGroupBean
import com.yz.shop_center.mvp.contract.ShopMainAllContact
import com.yz.shop_center.mvp.presenter.ShopMainAllPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_shop_main_all.*

/**
 * Describe 精品商城列表
 */
class ShopMainAllActivity : BaseMvpActivity<ShopMainAllContact.View, ShopMainAllPresenter>(), ShopMainAllContact.View {
    var leftAdapter: MainAllLeftAdapter? = null
    var rightAdapter: MainAllGroupAdapter? = null
    // data and leftList are rebuilt together on each response and must stay the same length and
    // order, because positions are passed directly from one list to the other.
    var data: ArrayList<SampleGroupBean> = ArrayList()
    var leftList: ArrayList<LeftBean> = ArrayList()

    // Filled from the "select_name" extra that the home screen's "更多" tap sends; stays "" when the
    // extra is absent.
    var selectName: String = "";

    // Unlike the home screen, this also runs when bean.data is null or empty; both lists then hold
    // only the "常用" entry.
    override fun onGetMallIndexSuccess(bean: MallIndexBean) {
        data.clear()

        val capital: ArrayList<SampleChildBean> = ArrayList()
        bean.normal?.forEach {
            capital.add(SampleChildBean(it.id, it.image, it.name, 0, it.update_time, it.product_num))
        }
        data.add(SampleGroupBean(capital, 0, "常用", ""))

        bean.data?.forEach {
            data.add(it)
        }
        rightAdapter?.setNewData(data)


        leftList.clear()
        // Index 0 on the left is "常用", matching the first group added to data above.
        leftList.add(LeftBean(false, "常用"))
        bean.data?.forEach {
            leftList.add(LeftBean(false, it.name))
        }
        // The !! holds because createLater calls initRecycler before getMallIndex.
        leftAdapter!!.setNewData(leftList)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_main_all
    }

    override fun createPresenter(): ShopMainAllPresenter {
        return ShopMainAllPresenter()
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
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar), isShowRight = false)
        toolbar.setTitle(resources.getString(R.string.text_hd_shop_lanel))

        intent?.run {
            extras?.let {
                selectName = it.getString("select_name", "")
            }
        }

        setOnclickListener()
        // initRecycler must come before getMallIndex, because the response handler needs both
        // adapters to exist.
        initRecycler()
        setRefresh()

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

    private fun initRecycler() {

        val linearLayoutManager_left = LinearLayoutManager(this@ShopMainAllActivity)
        val linearLayoutManager_right = LinearLayoutManager(mContext)

        //右侧
        if (rightAdapter == null) {
            rightAdapter = MainAllGroupAdapter()
            // A child tap opens the same product-list route as the home screen tiles, passing the
            // child's id and name.
            rightAdapter?.setViewCheckListener(object : MainAllGroupAdapter.OnItemClickListener {
                override fun onViewCheck(data: SampleChildBean) {
                    ARouter.getInstance().build("/shopcenter/activity/shop_list")
                            .withInt("classId", data.id)
                            .withString("title", data.name)
                            .navigation()
                }
            })

            //为RecycleView添加滑动监听
            findViewById<RecyclerView>(R.id.right_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // isScroll is true only while the finger drags. During a
                    // smoothScrollToPosition started by a left tap, the state is settling, so this
                    // returns early and does not overwrite the tapped mark. Fling motion after
                    // release is ignored the same way.
                    if (isScroll==false){
                        return
                    }

                    var lastItem = 0
                    var firstItem = 0
                    // If the layout manager is not a LinearLayoutManager, firstItem stays 0 and
                    // the left mark jumps to "常用".
                    when (recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            //最后一个可见的 ItemPosition 和第一个可见的 ItemPosition
                            lastItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            firstItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            Log.e("可见item的位置--->>", "最后一个可见==" + lastItem + "第一个可见==" + firstItem);
                        }
                    }

                    // Both directions use firstItem, so the mark follows the topmost visible
                    // group. For example, with groups 2 to 4 visible, left entry 2 is marked. When
                    // dy is 0 the mark is unchanged, but the left list still redraws.
                    if (dy < 0) { //向上滑动
                        leftAdapter?.setCheckPosition(firstItem)
                    } else if (dy > 0) { //向下滑动
                        leftAdapter?.setCheckPosition(firstItem)
                    }
                    leftAdapter?.notifyDataSetChanged()

                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    isScroll=(RecyclerView.SCROLL_STATE_DRAGGING == newState)
                }
            });

            val recyclerview_right: RecyclerView? = findViewById(R.id.right_recyclerview);
            recyclerview_right?.run {
                layoutManager = linearLayoutManager_right;
                adapter = rightAdapter;
            }

            // The empty layout shows while the adapter holds no groups, such as before the first
            // response.
            rightAdapter?.setEmptyView(R.layout.view_empty_shop_main_all, findViewById<RecyclerView>(R.id.right_recyclerview));
        }

        //左侧
        if (leftAdapter == null) {
            leftAdapter = MainAllLeftAdapter()
            leftAdapter!!.setViewCheckListener(object : MainAllLeftAdapter.OnItemClickListener {
                // p is a left position used unchanged as a right position, which relies on the
                // one-to-one order built in onGetMallIndexSuccess.
                override fun onViewCheck(p: Int) {
                    leftAdapter?.setCheckPosition(p)
                    leftAdapter?.notifyDataSetChanged()
                    findViewById<RecyclerView>(R.id.right_recyclerview).smoothScrollToPosition(p)
                }
            })

            val recyclerview_left: RecyclerView? = findViewById(R.id.left_recyclerview);
            recyclerview_left?.run {
                layoutManager = linearLayoutManager_left;
                adapter = leftAdapter;
            }
        }

    }

    // Starts false, so scroll events before the first drag never move the left mark.
    private var isScroll: Boolean? = false

    private
    fun setOnclickListener() {

    }
}
