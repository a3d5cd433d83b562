/*
 * Runs the enterprise screen that switches between an inbox of received applications and a talent
 * pool, each shown as a swipe-to-refresh, paged list. createLater wires both lists and their
 * listeners once and loads the first inbox page. The presenter's success callbacks then fill
 * collectData or talentsData and show only the matching refresh layout. Item action buttons open
 * bottom dialogs. Talent actions first check payment through is_pay, and the stored type and
 * resume_id carry the chosen action on to onIsPaySuccess, or to onActivityResult after the pay
 * screen returns. Download results open the returned URL in a browser.
 */
package com.yz.enterprise.ui.main.fragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.enterprise.R
import com.yz.enterprise.adapter.ApplicantInboxAdapter
import com.yz.enterprise.adapter.ApplicantTalentAdapter
import com.yz.enterprise.bean.CollectBean
import com.yz.enterprise.bean.CollectData
import com.yz.enterprise.bean.DefaultData
import com.yz.enterprise.bean.IsPayBean
import com.yz.enterprise.bean.TalentsBean
import com.yz.enterprise.bean.TalentsData
import com.yz.enterprise.mvp.contract.ApplicantContact
import com.yz.enterprise.mvp.presenter.ApplicantPresenter
import kotlinx.android.synthetic.main.fragment_applicant.*

/**
 * 企业端 收件箱与人才库页面
 */
class ApplicantFragment : BaseMvpFragment<ApplicantContact.View, ApplicantPresenter>(),
    ApplicantContact.View, View.OnClickListener {

    override fun getLayoutRes(): Int = R.layout.fragment_applicant

    private lateinit var mInboxAdapter: ApplicantInboxAdapter
    private lateinit var mTalensAdapter: ApplicantTalentAdapter
    // Last inbox response; null means the inbox has never loaded, which createLater uses to decide
    // whether setup is still needed.
    var inBoxlists: CollectBean? = null
    // Last talent-pool response; null means it has never loaded, and createLater checks it when
    // the title is not the inbox title.
    var talentslists: TalentsBean? = null
    var dialog: Dialog? = null
    // Action code from the last talent item button, kept so toUploadOrUpdate can repeat that
    // action after the payment check or after payment.
    var type: Int = 0
    // Resume of the last talent item action; it is sent to the pay screen and reused by
    // toUploadOrUpdate.
    var resume_id: Int = 0
    // hideLoading compares each current page with its total to decide when load-more has reached
    // the end.
    var lastPage: Int = 1   //收件箱总页数
    var page: Int = 1   //收件箱当前页
    var lastPage1: Int = 1   //人才库总页数
    var page1: Int = 1   //人才库当前页


    // Page 1 replaces the list and any later page is appended, e.g. page=2 with last_page=3 adds
    // the second batch after the first; the inbox layout is then shown and the talents layout
    // hidden.
    override fun onGetInboxDataSuccess(list: CollectBean) {
        this.inBoxlists = list

        talents_refreshlayout.visibility = View.GONE
        inbox_refreshlayout.visibility = View.VISIBLE

        lastPage = list.last_page
        if (page == 1) {
            collectData.clear()
        }
        for (i in list.data) {
            collectData.add(i)
        }
        // The same collectData list is handed over each time, so adapter positions match the
        // collectData indexes that the item click reads.
        mInboxAdapter.setNewData(collectData)

        // Besides stopping the spinners, this ends load-more once page has reached lastPage.
        hideLoading()
    }

    // Works like the inbox callback; when data is null nothing is appended, but page 1 still
    // clears the list, leaving it empty.
    override fun onGetTalentsDataSuccess(list: TalentsBean) {
        this.talentslists = list
        talents_refreshlayout.visibility = View.VISIBLE
        inbox_refreshlayout.visibility = View.GONE

        lastPage1 = list.last_page
        if (page1 == 1) {
            talentsData.clear()
        }

        list.data?.let {
            for (i in it) {
                talentsData.add(i)
            }
        }

        mTalensAdapter.setNewData(talentsData)

        hideLoading()
    }

    override fun createPresenter(): ApplicantPresenter = ApplicantPresenter()

    // Setup runs only while the list named by the current title has no response yet, so returning
    // to this fragment does not rebuild adapters or reload. Both branches do the same setup and
    // both request the first inbox page.
    override fun createLater() {
        //防止切换到别的页面重新加载数据
        if (title_tv.text.equals("收件箱")) {
            if (inBoxlists == null) {
                initSwipeRefreshLayout()
                initRecycle()
                title_tv.setOnClickListener(this)
                inbox_tv.setOnClickListener(this)
                talents_tv.setOnClickListener(this)
                right_tv.setOnClickListener(this)

                // Both page counters restart so that the next callbacks replace, rather than
                // append to, any old rows.
                page = 1
                page1 = 1

                mPresenter?.getInbox(page)

                // Inbox buttons: the update code opens the inbox dialog for tj_id, and the upload
                // code requests the download directly, with no payment check.
                mInboxAdapter.setViewCheckListener(object :
                    ApplicantInboxAdapter.OnItemClickListener {
                    override fun onViewCheck(type: Int, data: CollectData) {
                        if (type == mInboxAdapter.type_update) {
                            showDialog1(data.tj_id)
                        } else if (type == mInboxAdapter.type_upload) {
                            mPresenter!!.tjDown_Resume(data.tj_id.toString())
                        }
                    }
                })

                mTalensAdapter.setViewCheckListener(object :
                    ApplicantTalentAdapter.OnItemClickListener {
                    override fun onViewCheck(types: Int, data: TalentsData) {
                        // The action and resume are stored before is_pay runs, because the payment
                        // callback has no other record of what was requested.
                        type = types
                        resume_id = data.resume_id
                        if (type == mTalensAdapter.type_update) {
                            showDialog2(resume_id)
                        } else if (type == mTalensAdapter.type_upload) {
                            mPresenter?.is_pay(data.resume_id.toString())
                        }
                    }
                })
            }
        } else {
            // Fallback branch for any other title text; it performs the same initialisation and
            // the same first inbox request.
            if (talentslists == null) {
                initSwipeRefreshLayout()
                initRecycle()
                title_tv.setOnClickListener(this)
                inbox_tv.setOnClickListener(this)
                talents_tv.setOnClickListener(this)
                right_tv.setOnClickListener(this)

                page = 1
                page1 = 1

                mPresenter?.getInbox(page)

                mInboxAdapter.setViewCheckListener(object :
                    ApplicantInboxAdapter.OnItemClickListener {
                    override fun onViewCheck(type: Int, data: CollectData) {
                        if (type == mInboxAdapter.type_update) {
                            showDialog1(data.tj_id)
                        } else if (type == mInboxAdapter.type_upload) {
                            mPresenter!!.tjDown_Resume(data.tj_id.toString())
                        }
                    }
                })

                mTalensAdapter.setViewCheckListener(object :
                    ApplicantTalentAdapter.OnItemClickListener {
                    override fun onViewCheck(types: Int, data: TalentsData) {
                        type = types
                        resume_id = data.resume_id
                        if (type == mTalensAdapter.type_update) {
                            showDialog2(resume_id)
                        } else if (type == mTalensAdapter.type_upload) {
                            mPresenter?.is_pay(data.resume_id.toString())
                        }
                    }
                })
            }
        }

    }


    // Each refresh layout gets its own listener, so pulling one resets and reloads only its own
    // list.
    private fun initSwipeRefreshLayout() {
        inbox_refreshlayout.apply {
            setOnRefreshListener(mOnRefreshListener1)
            setupDefaultColors()
        }
        talents_refreshlayout.apply {
            setOnRefreshListener(mOnRefreshListener2)
            setupDefaultColors()
        }

    }

    // A pull on the inbox sets page back to 1, so onGetInboxDataSuccess clears the list before
    // filling it.
    private val mOnRefreshListener1 by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            mPresenter?.getInbox(page)
        }
    }
    // A pull on the talent pool sets page1 back to 1 and reloads only the talent list.
    private val mOnRefreshListener2 by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page1 = 1
            mPresenter?.getTalents(page1)
        }
    }

    // Builds both adapters; this must run before any presenter callback, since both adapters are
    // lateinit and hideLoading touches both.
    private fun initRecycle() {

        //收件箱
        mInboxAdapter = ApplicantInboxAdapter()
        mInboxAdapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                // The counter is raised before the request, so the callback sees a page other than
                // 1 and appends.
                page += 1
                mPresenter?.getInbox(page)

            }, inbox_recycler_view
        )
        // The route target gets the resume id from collectData at the clicked position, with type
        // 1.
        mInboxAdapter.setOnItemClickListener { adapter, view, position ->
            if (mInboxAdapter.getItem(position) != null) {
                ARouter.getInstance()
                    .build("/enterprise/activity/resume_detail")
                    .withInt("id", collectData[position].resume_id)
                    .withInt("type", 1)
                    .navigation()

            }
        }

        // The empty view is attached inside the inbox refresh layout and shows when the list has
        // no rows.
        mInboxAdapter.setEmptyView(R.layout.view_empty_enterprise_inbox, inbox_refreshlayout)

        inbox_recycler_view.apply {
            adapter = mInboxAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }


        //人才库
        mTalensAdapter = ApplicantTalentAdapter(realmManager.getLocalInstance())
        // Talent load-more raises page1 and requests that page; onGetTalentsDataSuccess appends
        // because page1 is not 1.
        mTalensAdapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                page1 += 1
                mPresenter?.getTalents(page1)
            }, talents_recycler_view
        )

        // Opens the same resume detail route as the inbox, using talentsData at the clicked
        // position.
        mTalensAdapter.setOnItemClickListener { adapter, view, position ->
            if (mTalensAdapter.getItem(position) != null) {
                ARouter.getInstance()
                    .build("/enterprise/activity/resume_detail")
                    .withInt("id", talentsData[position].resume_id)
                    .withInt("type", 1)
                    .navigation()

            }
        }

        mTalensAdapter.setEmptyView(R.layout.view_empty_enterprise_talents, talents_refreshlayout)

        talents_recycler_view.apply {
            adapter = mTalensAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    // Both spinners are turned on whichever list is loading, and hideLoading turns both off
    // together.
    override fun showLoading() {
        if (!inbox_refreshlayout.isRefreshing) {
            inbox_refreshlayout.isRefreshing = true
        }
        if (!talents_refreshlayout.isRefreshing) {
            talents_refreshlayout.isRefreshing = true
        }
    }

    // For each list whose current page has reached its total, e.g. page=3 and lastPage=3,
    // load-more is marked complete and ended; otherwise its load-more state is left as it is.
    override fun hideLoading() {
        if (inbox_refreshlayout.isRefreshing) {
            inbox_refreshlayout.isRefreshing = false
        }
        if (talents_refreshlayout.isRefreshing) {
            talents_refreshlayout.isRefreshing = false
        }

        if (page >= lastPage) {
            mInboxAdapter.run {
                loadMoreComplete()
                loadMoreEnd(false)
            }
        }
        if (page1 >= lastPage1) {
            mTalensAdapter.run {
                loadMoreComplete()
                loadMoreEnd(false)
            }
        }
    }

    // The title toggles the chooser. The inbox and talent options set the title text, which
    // createLater and onActivityResult later compare with "收件箱", and then reload page 1 of that
    // list.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.title_tv -> {
                if (choose_title_layout.visibility == View.GONE) {
                    isShowChooseLayout(true)
                } else {
                    isShowChooseLayout(false)
                }
            }
            R.id.inbox_tv -> {
                isShowChooseLayout(false)
                title_tv.text = "收件箱"
                page = 1
                mPresenter!!.getInbox(page)

            }
            R.id.talents_tv -> {
                isShowChooseLayout(false)
                title_tv.text = "人才库"
                page1 = 1
                mPresenter!!.getTalents(page1)

            }
            // Closes the chooser and opens interview management.
            R.id.right_tv -> {
                isShowChooseLayout(false)
                ARouter.getInstance()
                    .build("/enterprise/activity/interview_manage")
                    .navigation()
            }
        }
    }

    // If the resume is already paid for, the stored action runs at once. Otherwise the pay screen
    // opens with the resume id, the amount, buyType 4 and request code 112, and onActivityResult
    // repeats the action when that screen returns result 111.
    override fun onIsPaySuccess(info: IsPayBean) {

        /**
         * 判断是否支付，否就跳转支付界面
         */
        L.e("调用新接口返回：$info")
        if (info.is_pay){
            toUploadOrUpdate()
        }else{
            ARouter.getInstance()
                .build("/app/pay")
                .withString("resumeId", resume_id.toString())
                .withDouble("payMoney", info.money.toDouble())
                .withInt("buyType", 4)
                .navigation(activity,112)
        }

    }

    /**
     * 支付成功后调用对应的已购买简历的接口
     */
    private fun toUploadOrUpdate(){
        // Uses the stored type and resume_id. The update code opens the interview invitation
        // screen with type 2 and request code 111, and the upload code requests the download,
        // whose link onDownResumeSuccess opens.
        if (type == mTalensAdapter.type_update) {
            ARouter.getInstance()
                .build("/enterprise/activity/invitation_interview")
                .withInt("id", resume_id)
                .withInt("type", 2)
                .navigation(activity, 111)
        } else if (type == mTalensAdapter.type_upload) {
            mPresenter!!.down_Resume(resume_id.toString())
        }
    }
    // The returned data is treated as a URL and opened in a browser.
    override fun onDownResumeSuccess(info: DefaultData) {
        jumpBrowser(info.data)
    }

    // After marking an inbox item inappropriate, page 1 is reloaded so that the callback clears
    // and refills the list.
    override fun onCollectStatSuccess(info: String) {
        showMsg(info)
        //单项操作后恢复第一页
        page = 1
        mPresenter!!.getInbox(page)

    }

    // After moving an applicant into the talent pool, the inbox reloads from page 1 because its
    // contents changed.
    override fun onLibraryAaddSuccess(info: String) {
        showMsg(info)
        //单项操作后恢复收件箱第一页
        page = 1
        mPresenter!!.getInbox(page)
    }

    // The inbox download returns a link, which is opened in a browser just like a talent download.
    override fun onTjDownResumeSuccess(info: DefaultData) {
        jumpBrowser(info.data)
    }



    /**
     * 显示收件箱人才库选择布局
     * show 显示
     * hide 隐藏
     */
    fun isShowChooseLayout(show: Boolean) {
        // The chooser's visibility is also what the title click checks to toggle it.
        if (show) {
            choose_title_layout.visibility = View.VISIBLE
        } else {
            choose_title_layout.visibility = View.GONE
        }
    }

    /**
     * 收件箱 查看简历 dialog
     */
    private fun showDialog1(tj_id: Int) {
        // Each call creates a new Dialog and replaces the field; the button listeners dismiss
        // whichever dialog the field holds.
        dialog = Dialog(context!!, R.style.recharge_pay_dialog)
        val dialog_view = View.inflate(context!!, R.layout.dialog_applicant_manage1, null)
        val dialog_applicant_interview_tv =
            dialog_view.findViewById<AppCompatTextView>(R.id.interview_tv)
        val dialog_applicant_interested_tv =
            dialog_view.findViewById<AppCompatTextView>(R.id.interested_tv)
        val dialog_applicant_inappropriate_tv =
            dialog_view.findViewById<AppCompatTextView>(R.id.inappropriate_tv)
        val dialog_applicant_cancel_tv = dialog_view.findViewById<AppCompatTextView>(R.id.cancel_tv)



        // The destination is resolved through LogisticsCenter and started from the fragment, so
        // the result with code 111 reaches this fragment's onActivityResult, which reloads the
        // current list.
        dialog_applicant_interview_tv.setOnClickListener {
            dialog!!.dismiss()
            var postcard = ARouter.getInstance()
                .build("/enterprise/activity/invitation_interview")
            LogisticsCenter.completion(postcard)
            var destination = postcard.destination
            val intent = Intent(context, destination)
            intent.putExtra("id", tj_id)
            intent.putExtra("type", 1)
            startActivityForResult(intent, 111)
        }

        // Adds the applicant to the talent pool; onLibraryAaddSuccess then reloads the inbox.
        dialog_applicant_interested_tv.setOnClickListener {
            dialog!!.dismiss()
            mPresenter!!.libraryAdd(tj_id.toString())
        }

        // Marks the application inappropriate; onCollectStatSuccess then reloads the inbox.
        dialog_applicant_inappropriate_tv.setOnClickListener {
            dialog!!.dismiss()
            mPresenter!!.collectStat(tj_id.toString())
        }

        dialog_applicant_cancel_tv.setOnClickListener {
            dialog!!.dismiss()
        }

        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(dialog_view)
        // Places the dialog at the bottom, full width and only as tall as its content.
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.racharge_dialog_animation) // 添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.show()
    }

    /**
     * 人才库 查看简历 dialog
     */
    private fun showDialog2(resume_id: Int) {
        // The interview button goes through is_pay; the type used afterwards is the one stored by
        // the talent item listener before this dialog opened.
        dialog = Dialog(context!!, R.style.recharge_pay_dialog)
        val dialog_view = View.inflate(context!!, R.layout.dialog_applicant_manage2, null)
        val dialog_applicant_interview_tv =
            dialog_view.findViewById<AppCompatTextView>(R.id.dialog_applicant_interview_tv)
        val dialog_applicant_cancel_tv =
            dialog_view.findViewById<AppCompatTextView>(R.id.dialog_applicant_cancel_tv)



        dialog_applicant_interview_tv.setOnClickListener {
            //先查询有没钱，再判断下载或者邀请
            dialog!!.dismiss()
            mPresenter?.is_pay(resume_id.toString())
        }

        dialog_applicant_cancel_tv.setOnClickListener {
            dialog!!.dismiss()
        }

        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(dialog_view)
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.racharge_dialog_animation) // 添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.show()
    }

    // Result 111 for request 111 (an interview invitation sent) reloads page 1 of the list named
    // by the title. Result 111 for request 112 (payment finished) repeats the stored talent
    // action.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //收到交互信息，邀约面试之后，回调刷新
        L.e("ApplicantFragment requestCode=" + requestCode)
        L.e("ApplicantFragment resultCode=" + resultCode)
        if (requestCode == 111 && resultCode == 111) {
            if (title_tv.text.equals("收件箱")) {
                page = 1
                mPresenter!!.getInbox(page)
            } else {
                page1 = 1
                mPresenter!!.getTalents(page1)
            }

        }
        //当下载简历界面，充值返回时，重新调一次接口
        if (requestCode == 112 && resultCode == 111) {
            L.e("支付成功，继续调刚才的接口")
            toUploadOrUpdate()
        }
    }

    /**
     * 用浏览器打开链接
     */
    fun jumpBrowser(url: String) {
        // If no activity can handle the VIEW intent, for example when no browser is installed, the
        // exception is caught and a message is shown instead.
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            showMsg(resources.getString(R.string.text_please_install_browser_label))
        }
    }

    // Backing lists for the two adapters; the success callbacks fill them and the item clicks
    // index into them by position.
    var collectData = arrayListOf<CollectData>()
    var talentsData = arrayListOf<TalentsData>()


}
