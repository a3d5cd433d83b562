/*
 * Shows a fixed list of message categories, and tapping a row opens the message activity with that
 * row's type string. createLater, and onNeedRefresh again, run initData. initData sets the title,
 * binds the RecyclerView, wires the notification-settings button and rebuilds the rows. The title
 * and the number of rows depend on MainActivityV2.isCQ() and isYN(). onResume shows the
 * notification banner only when notifications are turned off.
 */
package com.yz.enterprise.ui.main.fragment

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.NotificationSetUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.MessageAdapter
import com.yz.enterprise.bean.CompanyMsgBean
import com.yz.enterprise.bean.MessageTitleBean
import com.yz.enterprise.mvp.contract.MessageContact
import com.yz.enterprise.mvp.presenter.MessagePresenter
import com.yz.enterprise.ui.main.MainActivityV2
import kotlinx.android.synthetic.main.fragment_message.*

/**
 * 类名：MessageFragment
 * 描述：消息主页
 */
class MessageFragment : BaseMvpFragment<MessageContact.View, MessagePresenter>(),
        MessageContact.View {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_message
    }

    var mAdapter: MessageAdapter? = null
    // Shared with the adapter, and cleared and refilled by initNewData on each initData call, so
    // repeated refreshes never add duplicate rows.
    var mData = ArrayList<MessageTitleBean>()
    private var isFirst = true //是否首次进入此界面
    //创建presenter
    override fun createPresenter(): MessagePresenter {
        return MessagePresenter()
    }

    override fun createLater() {
        if (isFirst){
            MyStatusBarUtil.tryImmersion(requireActivity(),requireView().findViewById(R.id.view_immersion))
            isFirst = false
        }
        initData()
    }

    private fun initData() {

        // When either isCQ() or isYN() is true the title reads "消息", otherwise "信息".
        title_tv.text =  if (MainActivityV2.isCQ() || MainActivityV2.isYN())"消息"  else "信息"

        initRecyclerView()
        setOnclickListener()
        initNewData()
    }

    /**
     * 设定新消息
     */
    private fun initNewData() {
        mData.clear()

        // Rows are added in display order, and these first two appear in every case.
        mData.add(MessageTitleBean("公告", 10, "4"))
        mData.add(MessageTitleBean("通知", 109, "3"))
        // For example, when isCQ() and isYN() are both false the list has five rows, and when
        // either is true it has only the two above.
        if (!MainActivityV2.isCQ() && !MainActivityV2.isYN()){
            mData.add(MessageTitleBean("考勤", 12, "5"))
            mData.add(MessageTitleBean("网签", 100, "10"))
            mData.add(MessageTitleBean("劳务外包", 20, "11"))
        }

        mAdapter?.setNewData(mData)
    }

    private fun setOnclickListener() {
        open_tv.setOnClickListener {
            //前往设置
            NotificationSetUtil.gotoSet(mContext)
        }

    }

    private fun initRecyclerView() {
        recycler_view.layoutManager =LinearLayoutManager(mContext)
        // The adapter and its listener are created only once; later calls reset the layout manager
        // and attach the existing adapter and data to the current view.
        if (mAdapter == null){
            mAdapter = MessageAdapter()
            mAdapter?.setViewCheckListener(object : MessageAdapter.OnItemClickListener {
                override fun onViewCheck(types: String) {
                    // The types string comes from the adapter, and the message activity receives
                    // it as the "types" extra.
                    ARouter.getInstance().build("/enterprise/activity/activity_message")
                            .withString("types", types).navigation()
                }
            })
        }
        recycler_view.adapter = mAdapter

    }

    // Presenter callback that only shows the returned text to the user.
    override fun onDelMsgSuccess(str: String) {
        showMsg(str)
    }

    override fun onGetCompanyMsgSuccess(bean: CompanyMsgBean) {

    }

    override fun onResume() {
        super.onResume()

        // The notification state is checked only on KitKat or later, and below that the banner
        // stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (NotificationSetUtil.isNotificationEnabled(mContext)){
                notifi_layout.visibility = View.GONE
            }else{
                notifi_layout.visibility = View.VISIBLE
            }
        }
        else{
            notifi_layout.visibility = View.GONE
        }
    }

    // Runs initData again, so the title and rows follow the current isCQ() and isYN() results.
    override fun onNeedRefresh() {
        super.onNeedRefresh()
        initData()
    }
}
