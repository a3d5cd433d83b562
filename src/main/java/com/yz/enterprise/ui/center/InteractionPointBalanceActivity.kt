/*
 * Shows the user's point balance, a popup menu of help pages and a list of activities fetched
 * through the presenter. createLater sets up the screen in order: status bar and toolbar, then the
 * balance text from the launching intent, then the list adapter and the menu button. Only after
 * that does it ask the presenter for activities. The answer arrives in onGetActivitySuccess, is
 * merged into the shared data list and is handed to the adapter. The popup menu is built on the
 * first tap and kept in popupWindow for reuse.
 */
package com.yz.enterprise.ui.center

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.ActivityBean
import com.yz.baselib.api.ActivityData
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.ReceiveInteractionPointAdapter
import com.yz.enterprise.mvp.contract.InteractionPointBalanceContact
import com.yz.enterprise.mvp.presenter.InteractionPointBalancePresenter
import com.yz.viewlibrary.view.ToolbarNavigationView

class InteractionPointBalanceActivity : BaseMvpActivity<InteractionPointBalanceContact.View, InteractionPointBalancePresenter>(), InteractionPointBalanceContact.View {
    override fun getLayoutRes(): Int = R.layout.activity_interaction_point_balance

    /**
     * Runs on every return to the screen, so dark status-bar text is applied again each time.
     */
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this,findViewById(R.id.view_top))
        setToolbarNavigationTitle(toolbar = findViewById(R.id.toolbar),
                isShowSetting = false)
        findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle("我的积分")
        // With no extras the price text keeps its layout value; with extras but no "price" key,
        // getString falls back to an empty string and the text becomes blank.
        intent.extras?.let {
            price = it.getString("price","")
            findViewById<TextView>(R.id.price_tv).text = price
        }
        initRecyclerView()
        setOnclickListener()
        // Called last so mAdapter is already set when onGetActivitySuccess calls setNewData; if
        // mPresenter is null nothing is requested.
        mPresenter?.getActivity()
    }

    override fun createPresenter(): InteractionPointBalancePresenter = InteractionPointBalancePresenter()

    var mAdapter:ReceiveInteractionPointAdapter? = null

    private fun initRecyclerView(){
        // The null check makes repeated calls reuse the first adapter and listener instead of
        // attaching new ones.
        if (mAdapter == null){
            mAdapter = ReceiveInteractionPointAdapter(R.layout.item_receive_interaction_point)
            mAdapter?.setViewCheckListener(object :ReceiveInteractionPointAdapter.OnItemClickListener{
                override fun onViewCheck(data: ActivityData) {
                    // A tapped item opens the help detail route with type 2 and that item's id;
                    // the menu's rule entry uses the same route with type 3 and no id.
                    ARouter.getInstance().build("/enterprise/activity/help_center_detail").withInt("type",2).withInt("id",data.id).navigation()
                }
            })
            findViewById<RecyclerView>(R.id.recycler_view).apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }

        }
    }


    private fun setOnclickListener(){
        findViewById<AppCompatImageView>(R.id.right_aciv).setOnClickListener {
            showPopMenu()
        }

    }

    private fun showPopMenu(){
        if (popupWindow == null){
            val contentView = View.inflate(this, R.layout.dialog_my_score_menu,null)
            // Measured with unspecified (0) specs so the content has a size before it is shown.
            contentView.measure(0,0)
            // Width is fixed at 130dp converted to pixels and height follows the content;
            // focusable starts false here and is switched on below.
            popupWindow = PopupWindow(contentView, DpUtils.dp2px(this,130f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,false)
            contentView.findViewById<LinearLayoutCompat>(R.id.llc_rule_description).setOnClickListener {
                ARouter.getInstance().build("/enterprise/activity/help_center_detail").withInt("type",3).navigation()
                popupWindow?.dismiss()
            }
            contentView.findViewById<LinearLayoutCompat>(R.id.llc_score_small).setOnClickListener {
                ARouter.getInstance().build("/enterprise/activity/score_source").navigation()
                popupWindow?.dismiss()
            }
            popupWindow?.let {
                // An empty ColorDrawable background together with isOutsideTouchable lets a tap
                // outside the popup dismiss it.
                it.setBackgroundDrawable(ColorDrawable())
                it.isTouchable = true
                it.isOutsideTouchable = true
                // Being focusable lets the back key close the popup.
                it.isFocusable = true
            }
        }
        // Anchored under the menu icon and moved up by 8dp through the negative y offset.
        popupWindow?.showAsDropDown(findViewById<AppCompatImageView>(R.id.right_aciv),0,DpUtils.dp2px(this,-8f).toInt())

    }

    /**
     * lastPage falls back to 1 when the bean or its last_page is null. When page is 1 the list is
     * cleared and replaced; for any other page new items are appended after the existing ones. The
     * same list instance is passed to setNewData each time.
     */
    override fun onGetActivitySuccess(bean: ActivityBean?) {
        L.e("获取活动列表返回")
        lastPage =  bean?.last_page?:1
        if (page == 1)
            data.clear()
        bean?.data?.forEach {
            data.add(it)
        }
        mAdapter?.setNewData(data)
    }

    private var popupWindow:PopupWindow? = null
    /**
     * Holds the balance string read from the intent extras.
     */
    var price = ""
    var data = arrayListOf<ActivityData>()
    var page = 1 //当前页
    var lastPage =1 //最后一页
}
