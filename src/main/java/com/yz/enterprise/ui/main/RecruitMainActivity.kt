/*
 * Hosts four fragments behind a bottom navigation bar. Each fragment is resolved lazily through an
 * ARouter path and stored in a map keyed 0 to 3. On creation, createLater fills the map, adds tab
 * 0 to the container, highlights it, asks the presenter for user info and only then wires the tab
 * clicks. Switching tabs adds the target on first use, then hides the current fragment and shows
 * the target in one transaction, while currentTab records which fragment is visible. Activity
 * results are passed on to the visible fragment.
 */
package com.yz.enterprise.ui.main

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.enterprise.R
import com.yz.enterprise.ui.main.fragment.ApplicantFragment
import com.yz.enterprise.ui.main.fragment.DownloadResumeFragment
import com.yz.enterprise.ui.main.fragment.HomeFragment
import com.yz.enterprise.ui.main.fragment.ResumeFragment
import kotlinx.android.synthetic.main.activity_recruit_main.*

class RecruitMainActivity : BaseMvpActivity<UserInfoContract.View, UserInfoPresenter>(),
    UserInfoContract.View {

    // Key of the visible fragment in fragments. changeTab compares against it to ignore
    // reselection, and onActivityResult uses it to choose the receiving fragment.
    private var currentTab = 0

    // 各个Fragment
    private val homeFragment: HomeFragment by lazy {
        // The lazy delegate resolves the route only when initFrag first reads the property. The
        // cast throws if navigation returns null or a different type.
        ARouter.getInstance().build("/enterprise/fragment/home").navigation() as HomeFragment
    }
    private val applicantFragment: ApplicantFragment by lazy {
        ARouter.getInstance().build("/enterprise/fragment/applicant").navigation() as ApplicantFragment
    }

    private val resumeFragment: ResumeFragment by lazy {
        ARouter.getInstance().build("/enterprise/fragment/resume").navigation() as ResumeFragment
    }

    private val downloadResumeFragment: DownloadResumeFragment by lazy {
        ARouter.getInstance().build("/enterprise/fragment/download_resume").navigation() as DownloadResumeFragment
    }

    // 各个Fragment的存储集合，便于操作
    private val fragments = hashMapOf<Int, Fragment>()

    // Fragment放置的地方
    private val fragmentContentId = R.id.recruit_main_fragment

    override fun getLayoutRes(): Int {
        return R.layout.activity_recruit_main
    }

    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        UserInfoHelp.saveUserInfo(hrBean)
    }

    override fun createPresenter(): UserInfoPresenter {
        return UserInfoPresenter()
    }

    override fun createLater() {
        // The order is required: defaultFragment reads fragments[0] with !!, so the map must be
        // filled before it runs.
        initFrag()
        defaultFragment()
        selectColor(0)
        // The presenter is nullable, so the request is skipped when it is null. A successful reply
        // arrives in onGetUserInfoSuccess, which stores the HrBean through UserInfoHelp.
        mPresenter?.getUserInfo()
        setOnClickListener()
    }

    private fun setOnClickListener() {
        // Each index matches a key set in initFrag and a branch in selectColor.
        Lin_one.setOnClickListener { changeTab(0) }
        Lin_two.setOnClickListener { changeTab(1) }
        Lin_three.setOnClickListener { changeTab(2) }
        Lin_four.setOnClickListener { changeTab(3) }
    }

    /**
     * 初始化Fragment
     */
    private fun initFrag() {
        // Keys 0 to 3 equal the PAGE_ constants in the companion object.
        fragments[0] = homeFragment
        fragments[1] = applicantFragment
        fragments[2] = resumeFragment
        fragments[3] = downloadResumeFragment
    }


    /**
     * 设置默认显示的Fragment
     */
    private fun defaultFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Only tab 0 is attached here. The other fragments are added by changeTab the first time
        // they are selected.
        transaction.add(fragmentContentId, fragments[0]!!)
        currentTab = 0
        transaction.commit()
    }

    /**
     * 改变底部导航的选中状态和文字颜色
     */
    fun selectColor(position: Int) {
        // Each branch sets all four icons and labels. A position outside 0 to 3 matches no branch
        // and leaves the bar unchanged.
        when (position) {
            0 -> {

                img_one_bottom.isSelected = true
                img_two_bottom.isSelected = false
                img_three_bottom.isSelected = false
                img_four_bottom.isSelected = false

                // Colour D5462B marks the selected label, and 555555 marks every other label.
                txt_one_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_D5462B))
                txt_two_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_three_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_four_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
            }

            1 -> {

                img_one_bottom.isSelected = false
                img_two_bottom.isSelected = true
                img_three_bottom.isSelected = false
                img_four_bottom.isSelected = false

                txt_one_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_two_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_D5462B))
                txt_three_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_four_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
            }
            2 -> {
                img_one_bottom.isSelected = false
                img_two_bottom.isSelected = false
                img_three_bottom.isSelected = true
                img_four_bottom.isSelected = false

                txt_one_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_two_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_three_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_D5462B))
                txt_four_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
            }
            3 -> {
                img_one_bottom.isSelected = false
                img_two_bottom.isSelected = false
                img_three_bottom.isSelected = false
                img_four_bottom.isSelected = true

                txt_one_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_two_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_three_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_555555))
                txt_four_bottom.setTextColor(ContextCompat.getColor(this, R.color.text_color_D5462B))
            }
        }
    }

    /**
     * 切换显示的Fragment
     */
    fun changeTab(page: Int) {
        // Selecting the tab that is already shown returns early, so no transaction is started.
        if (currentTab == page) {
            return
        }

        val fragment = fragments[page]
        val transaction = supportFragmentManager.beginTransaction()
        // The isAdded check keeps a fragment from being added twice. For example, the first tap on
        // tab 2 adds resumeFragment, and later taps only show it. A page outside 0 to 3 gives
        // null, and the !! throws.
        if (!fragment!!.isAdded) {
            transaction.add(fragmentContentId, fragment)
        }
        // 隐藏当前的
        transaction.hide(fragments[currentTab]!!)
        transaction.show(fragments[page]!!)
        // Because every branch rewrites all four tabs, the later call with page decides what the
        // bar shows. For example, going from 1 to 3 ends with only tab 3 highlighted.
        selectColor(currentTab)
        currentTab = page
        selectColor(page)
        // commitAllowingStateLoss still commits after the state has been saved. While the activity
        // is finishing, nothing is committed, although currentTab and the highlight have already
        // changed.
        if (!isFinishing) {
            transaction.commitAllowingStateLoss()
        }

    }

    /**
     * 调用当前Fragment的onActivityResult方法
     */
    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the visible fragment receives the result, and hidden ones do not.
        fragments[currentTab]?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 判断是否需要直接打开 发布职位 页面
     * @return true 直接打开 发布职位页
     */
    fun needPostJob(): Boolean {
        // Returns false when the intent is null or the "need_post_job" extra is absent.
        return intent?.getBooleanExtra("need_post_job", false) ?: false
    }

    override fun useRealm(): Boolean {
        return true
    }

    companion object{
        /**
         * These values equal the map keys used by changeTab and selectColor.
         */
        const val PAGE_ONE = 0
        const val PAGE_TWO = 1
        const val PAGE_THREE = 2
        const val PAGE_FOUR = 3
    }

}
