/*
 * Shows the signed-in company account's profile page: company name, logo, verification badge, user
 * name, two balances and a membership panel, plus shortcut entries that open other screens through
 * ARouter. The page first fills from the locally cached HrBean from UserInfoHelp, then replaces it
 * whenever the presenter's getUserInfo delivers onGetUserInfoSuccess, which happens on every
 * onResume, on pull-to-refresh and on onNeedRefresh. The hrBean field is the one piece of state
 * shared between display and navigation, since the enterprise-message route passes it along.
 * Camera permission for QR scanning is handled by PermissionsDispatcher, and the scan result comes
 * back in onActivityResult, where it is parsed into a scan-login route.
 */
package com.yz.enterprise.ui.main.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.ext.loge
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.main.MainActivityV2
import kotlinx.android.synthetic.main.fragment_mine.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * The annotation makes PermissionsDispatcher generate the onInsertImageWithPermissionCheck and
 * onRequestPermissionsResult helpers used below.
 */
@RuntimePermissions
class MineFragment : BaseMvpFragment<UserInfoContract.View, UserInfoPresenter>(), UserInfoContract.View {

    /**
     * Lives with the fragment instance, so the status-bar immersion below runs once per instance
     * rather than on every createLater call.
     */
    private var isFirst = true
    /**
     * Null until a cached or fetched profile arrives; while null, the enterprise-message click
     * does nothing.
     */
    private var hrBean: HrBean? = null

    companion object {
        /**
         * Request code for the QR scanner screen, matched again in onActivityResult.
         */
        const val REQUEST_CODE = 112
    }
    override fun getLayoutRes(): Int = R.layout.fragment_mine
    override fun createPresenter(): UserInfoPresenter =
        UserInfoPresenter()

    override fun createLater() {
        setRefresh()
        setOnclickListener()
        // Draws cached data at once so the page is not blank while the network request from
        // onResume is still pending.
        hrBean = UserInfoHelp.getUserInfo()
        if (null != hrBean) {
            showData(hrBean)
        }
        if (isFirst) {
            //状态栏透明
            MyStatusBarUtil.tryImmersion(requireActivity(), iv_mine_top)
            MyStatusBarUtil.tryImmersion(requireActivity(), rl_mne_head, 3)
            isFirst = false
        }
        // When MainActivityV2.isYN() is true, the labour and collection entries and their
        // separators are hidden, and the same check also changes the header click target and the
        // badge visibility.
        if (MainActivityV2.isYN()) {
            mine_labour_tv.visibility = View.GONE
            mine_labour_view.visibility = View.GONE
            mine_collection_tv.visibility = View.GONE
            mine_collection_view.visibility = View.GONE
        } else {
            mine_labour_tv.visibility = View.VISIBLE
            mine_labour_view.visibility = View.VISIBLE
            mine_collection_tv.visibility = View.VISIBLE
            mine_collection_view.visibility = View.VISIBLE
        }
    }

    private fun setRefresh() {
        //set Header
        refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        //下拉刷新
        refreshLayout.setOnRefreshListener {
            // The presenter answers through onGetUserInfoSuccess, and that method is what stops
            // the refresh spinner.
            mPresenter?.getUserInfo()
        }
    }

    /**
     * One listener is shared by the avatar, name, company name and arrow, so all four open the
     * same screen.
     */
    private val enterpriseMessageListener = View.OnClickListener {
        if (MainActivityV2.isYN()) {
            ARouter.getInstance().build("/enterprise/activity/enterprise_info")
                .navigation()
        } else {
            gotoEnterpriseMessage()
        }
    }

    /**
     * Passes the whole current HrBean as a Serializable extra under the key "hrbean".
     */
    private fun gotoEnterpriseMessage() {
        hrBean?.apply {
            ARouter.getInstance().build("/enterprise/activity/enterprise_message")
                .withSerializable("hrbean", this).navigation()
        }

    }

    private fun setOnclickListener() {
        mine_head_iv.setOnClickListener(enterpriseMessageListener)
        mine_user_name_tv.setOnClickListener(enterpriseMessageListener)
        mine_company_name_tv.setOnClickListener(enterpriseMessageListener)
        mine_right_iv.setOnClickListener(enterpriseMessageListener)
        //设置按钮
        mine_top_set_iv.setOnClickListener {
            // The settings icon and its surrounding layout open the same route with request code
            // 111, so either tap behaves the same.
            ARouter.getInstance()
                .build("/enterprise/activity/set")
                .navigation(activity, 111)
        }
        mine_top_set_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/set")
                .navigation(activity, 111)
        }
        mine_hdb_layout.setOnClickListener {
            // Passes the balance exactly as currently displayed, so it carries whatever text
            // showData last set, including the "0.0" fallback.
            ARouter.getInstance().build("/enterprise/activity/account_balance")
                .withString("price", mine_hdb_tv.text.toString().trim())
                .navigation(context)
        }
        mine_hdd_layout.setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/interaction_point_balance")
                .withString("price", mine_hdd_tv.text.toString().trim())
                .navigation(context)
        }
        mine_download_tv.setOnClickListener { jumpActivity("/enterprise/activity/my_files") }
        mine_order_tv.setOnClickListener { jumpActivity("/enterprise/activity/order_list") }//订单

        mine_search_tv.setOnClickListener { jumpActivity("/legal/activity/visitRecord") }//搜索记录
        // Calls the generated wrapper, which requests CAMERA first and then runs onInsertImage, or
        // onInsertImageDenied if the permission is refused.
        mine_scan_layout.setOnClickListener { onInsertImageWithPermissionCheck() }//扫一扫
        mine_kefu_tv.setOnClickListener {
            // Navigation happens only when TimeUtils.isFirstCheck() returns true, so a tap that
            // fails the check is ignored.
            if (TimeUtils.isFirstCheck()) {
                ARouter.getInstance().build("/app/webActivity")
                    .withString("url", "https://www.hr-portal.example/index/index/kfUrl?id=2").withBoolean("need_token", true)
                    .navigation()

            }
        }//客服

        //我的工单部分 是设置是不是云南版本
        mine_labour_tv.setOnClickListener {
            ARouter.getInstance().build("/labour/activity/my_labour").navigation()

        }
        //我的报名 是设置是不是云南版本
        mine_collection_tv.setOnClickListener {
            ARouter.getInstance().build("/labour/activity/my_collection").navigation()

        }
    }

    /**
     * Takes an ARouter path and navigates from the fragment's context without a request code.
     */
    private fun jumpActivity(activity: String) {
        ARouter.getInstance().build(activity).navigation(context)
    }

    /**
     * 获取个人信息成功
     */
    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        // Ends the pull-to-refresh animation for both the manual refresh and the onNeedRefresh
        // auto refresh.
        refreshLayout.finishRefresh()
        this.hrBean = hrBean
        showData(hrBean)
    }


    /**
     * 显示数据
     */
    private fun showData(info: HrBean?) {
        // A null profile leaves every view unchanged.
        info?.apply {
            if (company != null) {
                mine_company_name_tv.text = info.company?.name
                // Then company.state decides the badge: a value below 2 shows the unverified icon,
                // so a state of 1 gives ic_mine_auth_n while 2 or more gives ic_mine_auth_y.
                mine_head_iv.glideCircleCropLoader(null, null, mContext, mine_head_iv, info.company?.logo_name)
                //是否认证
                if (2 > info.company?.state!!) {
                    //未认证
                    setMineAuthImageView(R.mipmap.ic_mine_auth_n)
                } else {
                    //已认证
                    setMineAuthImageView(R.mipmap.ic_mine_auth_y)
                }
            } else {
                // Without a company, the name is cleared, the unverified badge is shown and the
                // default enterprise drawable is loaded as the avatar.
                mine_company_name_tv.text = ""
                setMineAuthImageView(R.mipmap.ic_mine_auth_n)
                mine_head_iv.glideCircleCropLoader(
                    null, null, mContext, mine_head_iv,
                    ContextCompat.getDrawable(
                        mContext!!, R.mipmap.iv_default_enterprise_head
                    )
                )
            }
            mine_user_name_tv.text = info.username
            mine_hdd_tv.text = info.money_jf.toString()
            // An empty or null money string is shown as "0.0" instead of a blank.
            mine_hdb_tv.text = if (TextUtils.isEmpty(info.money)) "0.0" else info.money
            setNewVip(info)
        }
    }

    /**
     * 根据是否认证显示标签
     */
    private fun setMineAuthImageView(imageId: Int) {
        // Hidden with INVISIBLE rather than GONE, so the badge keeps its layout space in the isYN
        // mode.
        mine_auth_iv.visibility = if (MainActivityV2.isYN()) View.INVISIBLE else View.VISIBLE
        mine_auth_iv.setImageResource(imageId)
    }

    /**设置Vip会员*/
    private fun setNewVip(hrBean: HrBean?) {
        // Any exception while filling the membership panel is logged and the panel is hidden, so a
        // bad end_time cannot break the page.
        try {
            //Vip跳转页面
            llc_vip_new.setOnClickListener {
                buyVip()
            }
            //显示或隐藏会员图标
            if (hrBean == null) {
                // This visibility is provisional, because the grade check below overrides it
                // whenever hrBean is present.
                llc_vip_new.visibility = View.GONE
            } else {
                llc_vip_new.visibility = View.VISIBLE
            }
            //判断是否是会员,如果是则进行赋值
            hrBean?.apply {
                val hrType = hrBean.grade
                // Only grade 3 shows the panel; any other grade hides it even though it was just
                // made visible.
                if (hrType == 3) {
                    //正式会员 到期时间
                    val endTime: Long = com.blankj.utilcode.util.TimeUtils.string2Millis(hrBean.end_time, "yyyyMMdd")
                    // end_time is parsed with the pattern "yyyyMMdd" and shown reformatted as
                    // "yyyy-MM-dd".
                    actv_vip_new_valid_period.text =
                        com.blankj.utilcode.util.TimeUtils.millis2String(endTime, "yyyy-MM-dd")
                    llc_vip_new.visibility = View.VISIBLE
                } else {
                    llc_vip_new.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.loge()
            llc_vip_new.visibility = View.GONE
        }
    }

    //跳转支付
    private fun buyVip() {
        // Request code 4379 is what onActivityResult matches to recognise the return from this
        // payment screen.
        ARouter.getInstance()
            .build("/app/pay")
            .withInt("buyType", 6)
            .navigation(activity, 4379)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A payment return with result code 111 is only logged and ends handling, and the user
        // info is then reloaded by onResume.
        super.onActivityResult(requestCode, resultCode, data)
        //VIP购买成功
        if (requestCode == 4379 && resultCode == 111) {
            "VIP购买成功".loge()
            return
        }

        // Only a RESULT_OK from the scanner with extras is handled, and result_type selects
        // decoded text (1) or a failed image scan (2).
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                data.extras?.let {
                    val bundle = it
                    val result_type = bundle.getInt("result_type", -1)
                    when (result_type) {
                        1 -> {
                            val result: String? = bundle.getString("result_string")
                            "扫描结果：$result".loge()
                            // The text must split on commas into at least three parts. The first
                            // part loses its first 4 characters to give pem, and the third loses
                            // its first 8 to give the flag. For example "abcdXY,q,abcdefgh1" gives
                            // pem "XY" and flag "1".
                            val split = result?.split(",")
                            if (split != null) {
                                // The length checks keep the substring calls in range, since a
                                // shorter part would otherwise throw.
                                if (split.size > 2 && split[0].length >= 4 && split[2].length >= 8){
                                    val pem = split[0].substring(4,split[0].length);
                                    val pcLogin = split[2].substring(8,split[2].length);
                                    "pem: $pem".loge()
                                    "pcLogin: $pcLogin".loge()
                                    // Scan login is opened only when pem is non-empty and the flag
                                    // is exactly "1"; any other text shows the wrong-code message.
                                    if (TextUtils.isEmpty(pem) || !TextUtils.equals("1",pcLogin) ){
                                        showMsg("请扫描正确的二维码")
                                    }else{
                                        ARouter.getInstance().build("/enterprise/activity/scan_code_login").withString("pem",pem).navigation()
                                    }
                                }else{
                                    showMsg("请扫描正确的二维码")
                                }

                            }else{
                                showMsg("请扫描正确的二维码")
                            }
                        }
                        2 -> {
                            showMsg("图片扫描失败")
                        }
                        else -> {
                        }
                    }
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Refetches the profile on every return to the page, so balances and membership reflect
        // changes made on other screens.
        mPresenter?.getUserInfo()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards to the PermissionsDispatcher-generated extension, which decides between
        // onInsertImage and onInsertImageDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Opens the scanner for a result under REQUEST_CODE. It runs only after CAMERA is granted,
     * through the generated wrapper.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun onInsertImage() {
        ARouter.getInstance()
            .build("/app/QrcodeActivity")
            .navigation(activity, REQUEST_CODE)
    }

    /**
     * Called by the generated code when CAMERA is refused, and shows a localized message instead
     * of opening the scanner.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onInsertImageDenied() {
        showMsg(resources.getString(R.string.text_choose_img_lack_authority_label))
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        // Scrolls to the top first, because autoRefresh then shows the header and fires the same
        // listener that calls getUserInfo.
        nsv_content.smoothScrollTo(0, 0)
        refreshLayout.autoRefresh()
    }

}
