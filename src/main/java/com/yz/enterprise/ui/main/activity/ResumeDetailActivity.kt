/*
 * Shows one resume as a list and offers either a paid contact request or an interview invitation.
 * createLater reads the resume id from the intent, builds the adapter over adapterDataList with
 * lookup lists from the local Realm, then after 50 ms asks the presenter for the details and the
 * video-like status. onGetResumeSuccess chooses which button to show and passes the data to the
 * presenter to be arranged. The result comes back in onNeatenPreviewResumeList, which refills
 * adapterDataList in place. A like runs videoUp, then onVideoUpSuccess, which queries the status
 * again so the adapter redraws. The two buttons start screens for a result with request codes 112
 * and 111, and onActivityResult either closes this screen or reloads the details.
 */
package com.yz.enterprise.ui.main.activity

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JzvdStd
import com.alibaba.android.arouter.launcher.ARouter
import com.draggable.library.extension.ImageViewerHelper
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.enterprise.R
import com.yz.enterprise.adapter.ResumeDetailAdapter
import com.yz.enterprise.bean.ResumeChildPar
import com.yz.enterprise.bean.ResumeDetailBean
import com.yz.enterprise.bean.VideoUp
import com.yz.enterprise.mvp.contract.ResumeDetailContact
import com.yz.enterprise.mvp.presenter.ResumeDetailPresenter
import com.yz.realmelibrary.RealmUtils
import kotlinx.android.synthetic.main.activity_resume_detail.*

/**
 * 功能：查看简历界面
 */
class ResumeDetailActivity : BaseMvpActivity<ResumeDetailContact.View, ResumeDetailPresenter>(), ResumeDetailContact.View {
    // Returns true; initRecycler reads its lookup lists from realmManager.localInstance.
    override fun useRealm(): Boolean = true

    override fun onPause() {
        super.onPause()
        // Stops any JzvdStd player when the screen leaves the foreground.
        JzvdStd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // The video player handles back first, and the activity only closes when backPress returns
        // false.
        if (!JzvdStd.backPress()) {
            super.onBackPressed()
        }
    }

    // Stays -1 when the intent has no "id"; exposed through resumeId and sent to the like and
    // navigation calls.
    var id: Int = -1
    // The latest response; the pay button and the image viewer read it.
    var datas: ResumeDetailBean? = null

    // The same list instance is given to the adapter, so it is changed in place and then followed
    // by notifyDataSetChanged.
    private val adapterDataList: MutableList<ResumeDetailAdapter.Bean> = mutableListOf()
    private lateinit var mAdapter: ResumeDetailAdapter

    override fun getLayoutRes(): Int {
        return R.layout.activity_resume_detail
    }

    override fun createPresenter() = ResumeDetailPresenter()

    override val resumeId: Int get() {
        return id
    }

    var dialog: Dialog? = null
    // Permission data from the latest response, given to the adapter before each list refresh.
    var parBean: ResumeChildPar? = null

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "查看简历")
        intent.extras?.let {
            id = it.getInt("id", -1)
        }
        initRecycler()
        setOnClickListener()
        // Requests are posted 50 ms after setup, so the lateinit mAdapter is already set when the
        // callbacks use it.
        Handler().postDelayed({
            mPresenter?.getResumeDetails()
            mPresenter?.isVideoUp(id)
        }, 50)
    }

    override fun onEmptyValue(str: String) {
        showMsg(str)
    }

    /**
     * 视频点赞成功
     */
    override fun onVideoUpSuccess(info: String) {
        showMsg(info)
        // Queries the like status again so the adapter shows the new state.
        mPresenter?.isVideoUp(id)
    }

    /**
     * 获取视频点赞状态成功
     */
    override fun onGetIsVideoUpSuccess(info: VideoUp) {
        L.e("获取成功》info=$info")
        // The new stat is stored, then the whole list is rebound.
        mAdapter.setIsVideoUp(info.stat)
        //根据状态选择布局
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 获取简历详情成功
     */
    override fun onGetResumeSuccess(data: ResumeDetailBean) {
        this.datas = data
        parBean = data.par
        //根据响应的权限确定按钮
        if (!data.par.isShow) {
            get_contact_btn.visibility = View.VISIBLE
            submit_btn.visibility = View.GONE
        } else {
            get_contact_btn.visibility = View.GONE
            submit_btn.visibility = View.VISIBLE
        }

        // The presenter answers through onNeatenPreviewResumeList.
        mPresenter?.neatenPreviewResumeList(data)

    }

    /**
     * 整理预览列表数据完成
     */
    override fun onNeatenPreviewResumeList(list: MutableList<ResumeDetailAdapter.Bean>) {
        // Set before the rebind so the items are drawn with the current permissions.
        parBean?.let {
            mAdapter.setParBean(it)
        }
        //先清理数据
        adapterDataList.clear()
        //更新数据
        adapterDataList.addAll(list)
        //更新列表
        mAdapter.notifyDataSetChanged()
    }

    override fun onNeatenEditResumeList(list: MutableList<ResumeDetailAdapter.Bean>) {

    }

    private fun setOnClickListener() {
        // Needs the details loaded, because payMoney is read with !!; request code 112 is handled
        // in onActivityResult.
        get_contact_btn.setOnClickListener {
            //获取联系方式
            L.e("获取联系方式")
            //跳转到支付界面
            ARouter.getInstance().build("/app/pay")
                    .withString("resumeId", id.toString())
                    .withDouble("payMoney", datas?.par?.payMoney!!)
                    .withInt("buyType", 4)
                    .navigation(mActivity, 112)
        }
        submit_btn.setOnClickListener {
            //邀请面试
            L.e("邀请面试")
            // Request code 111; a result code of 111 from this screen closes the activity.
            ARouter.getInstance().build("/enterprise/activity/invitation_interview")
                    .withInt("id",id)
                    .withInt("type",2)
                    .navigation(mActivity,111)
        }
    }

    private fun initRecycler() {
        // The lookup lists are read once from the local Realm when the adapter is built.
        mAdapter = ResumeDetailAdapter(adapterDataList, RealmUtils.getEducationList(realmManager.localInstance),
                RealmUtils.getWordYearList(realmManager.localInstance),
                RealmUtils.getSalaryList(realmManager.localInstance),
                RealmUtils.getCategoryAllList(realmManager.localInstance),
                RealmUtils.getWorkFindStateList(realmManager.localInstance),
                RealmUtils.getWorkOnStateList(realmManager.localInstance),
                RealmUtils.getLanguagesList(realmManager.localInstance),
                RealmUtils.getSkilledTypeList(realmManager.localInstance),
                RealmUtils.getIndustryList(realmManager.localInstance),
                RealmUtils.getJobStateList(realmManager.localInstance))
        mAdapter.setViewCheckListener(object : ResumeDetailAdapter.OnItemClickListener {
            override fun onViewCheck(type: Int) {
                // Type 1 likes the video unless the adapter already marks it as liked; type 2
                // opens the intro image, which needs datas loaded because of the !! reads.
                when (type) {
                    1 -> {
                        //点赞
                        if (mAdapter.isVideoUp) {
                            showMsg(resources.getString(R.string.text_already_praised))
                        } else {
                            mPresenter!!.videoUp(id)
                        }
                    }
                    2 -> {
                        //查看介绍图片
                        ImageViewerHelper.showSimpleImage(mContext!!, if (datas?.data?.imgName!!.isNotEmpty()) datas?.data?.imgName!! else "")
                    }
                }
            }
        })
        resume_detail_recyclerview.layoutManager = LinearLayoutManager(mContext)
        resume_detail_recyclerview.adapter = mAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 111 after the invitation closes this screen; result 111 after payment reloads the
        // details, so the button choice is made again.
        if (requestCode == 111 && resultCode == 111) {
            finish()
        } else if (requestCode == 112 && resultCode == 111) {
            //简历付款返回,重新获取数据
            L.e("简历付款返回，重新获取数据")
            mPresenter?.getResumeDetails()
        }
    }
}
