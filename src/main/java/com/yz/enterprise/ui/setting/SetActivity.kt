/*
 * Runs the settings screen: it wires each row to a route, a cache clear, the push toggle, the
 * service-type dialog or logout. Creation asks the presenter for the staff company list and the
 * push state, and the presenter's callbacks then fill serverType, the isSafe/isAttendance flags
 * and isPush. The service-type dialog edits those flags and sends them with changeCompanyServer.
 * On success the company list is fetched again, so the flags are rebuilt from the new serverType.
 */
package com.yz.enterprise.ui.setting

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.login.OccupyAccountHelp
import com.yz.baselib.utils.CleanDataUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.GetIsPushBean
import com.yz.enterprise.bean.StaffPageList
import com.yz.enterprise.mvp.contract.SetContact
import com.yz.enterprise.mvp.presenter.SetPresenter
import com.yz.enterprise.ui.main.MainActivityV2
import com.yz.viewlibrary.view.ToolbarNavigationView

class SetActivity : BaseMvpActivity<SetContact.View, SetPresenter>(), SetContact.View {

    private var serverType: Int = 0 // 1:安全包 2:考勤包 3:全功能包
    /**
     * Both flags use 1 for off and 2 for on. They are derived from serverType and then edited by
     * the service-type dialog.
     */
    private var isAttendance = 1 //是否使用考勤功能
    private var isSafe = 1 //是否使用安全功能
    /**
     * 1 means push is on. It starts as 1 until the server's value arrives, and the toggle flips it
     * between 1 and 0.
     */
    private var isPush = 1

    override fun getLayoutRes(): Int = R.layout.activity_set

    override fun createPresenter(): SetPresenter = SetPresenter()

    /**
     * Listeners are attached before the two presenter requests. Those requests are independent,
     * and their callbacks may arrive in either order.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar))
        findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle(resources.getString(R.string.e_set_label))
        setOnclickListener()
        //获取职工入职企业列表
        getMPresenter()?.getStaffPageList(1)
        //获取接单推送开关状态
        getMPresenter()?.getIsPush()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    private fun setOnclickListener() {
        //兼容
        if (MainActivityV2.isCQ() || MainActivityV2.isYN()) {
            findViewById<TextView>(R.id.identity_authentication_tv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_center).visibility = View.GONE
        } else{
            findViewById<TextView>(R.id.identity_authentication_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_center).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.account_set_tv).setOnClickListener {
            //账号设置
            jumpActivity("/enterprise/activity/account_set")
        }
        //身份认证
        findViewById<TextView>(R.id.identity_authentication_tv).setOnClickListener {
            jumpActivity("/enterprise/activity/identityAuthentication")
        }
        //服务类型
        findViewById<TextView>(R.id.service_type_tv).setOnClickListener {
            showDialog()
        }
        //考勤设置
            findViewById<TextView>(R.id.attendance_set_tv).setOnClickListener {
                jumpActivity("/attend/activity/AttendanceSetActivity")
        }
        //清理缓存
        findViewById<LinearLayout>(R.id.clean_cache_layout).setOnClickListener {
            CleanDataUtils.clearAllCache(mContext)
            showCache()
            showMsg(resources.getString(R.string.text_clean_success_label))
        }

        //企业开关状态
        findViewById<ImageView>(R.id.push_iv).setOnClickListener {
            // The flag and the icon change before updatePush is sent, so the switch shows the new
            // state before the server replies.
            isPush = if (isPush == 1) 0 else 1
            setPushBtn()
            getMPresenter()?.updatePush()
        }
        findViewById<TextView>(R.id.about_tv).setOnClickListener {
            jumpActivity("/enterprise/activity/aboutUs")
        }
        //退出登录
        findViewById<TextView>(R.id.loginout_tv).setOnClickListener {
            getMPresenter()?.logout()
        }
    }

    /**
     * Each route opens with request code 111, the same value this screen passes to setResult after
     * logout.
     */
    private fun jumpActivity(url: String) {
        ARouter.getInstance()
            .build(url)
            .navigation(mActivity, 111)
    }


    private fun showCache() {
        // CleanDataUtils returns the size as display text, and it is written straight into
        // cache_tv.
        val totalCacheSize = CleanDataUtils.getTotalCacheSize(mContext)
        findViewById<TextView>(R.id.cache_tv).text = totalCacheSize
    }

    //退出成功
    override fun OnLogoutSuccess(str: String) {
        //退出成功，重置所有入驻类型为待入驻
        SPUtils.put("labour_role", -1)
        // The stored labour_role is reset to -1 before the account helper logs out. Result 111
        // then tells the opener that the session ended.
        showMsg(str)
        OccupyAccountHelp.logout(this)
        setResult(111)
        finish()
    }

    override fun onChangeCompanyServerSuccess(bean: String) {
        showMsg(bean)
        // The list is reloaded so that serverType and the flags match the service type the server
        // now holds.
        getMPresenter()?.getStaffPageList(1)
    }

    override fun onGetStaffPageListSuccess(bean: StaffPageList) {
        // If companyData is null, serverType becomes -1 and the else branch turns both flags off.
        // Case 1 or 2 sets only its own flag and leaves the other one as it was; for example,
        // server_type 3 sets isSafe 2 and isAttendance 2.
        serverType = bean.companyData?.server_type ?: -1 //默认-1
        L.e("bean.companyData=${bean.companyData}")
        when (serverType) {
            //安全文化
            1 -> {
                isSafe = 2
            }
            //考勤
            2 -> {
                isAttendance = 2
            }
            //全功能包
            3 -> {
                isSafe = 2
                isAttendance = 2
            }
            else -> {
                isSafe = 1
                isAttendance = 1
            }
        }
    }

    override fun OnUpdatePushSuccess(str: String) {
        showMsg(str)
    }

    override fun onGetIsPushBeanSuccess(bean: GetIsPushBean) {
        // The server value replaces whatever the local toggle last set.
        isPush = bean.is_push
        setPushBtn()
    }

    private fun setPushBtn() {
        // 1 shows the iv_switch_un image and any other value shows iv_switch.
        if (isPush == 1) {
            //开
            findViewById<ImageView>(R.id.push_iv).setImageResource(R.mipmap.iv_switch_un)
        } else {
            //关
            findViewById<ImageView>(R.id.push_iv).setImageResource(R.mipmap.iv_switch)
        }
    }

    /**
     * 显示企业服务类型选择Dialog
     */
    private fun showDialog() {
        // A new dialog and view are built on every call, so no listener state carries over between
        // openings.
        val remarkDialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val remarkView = View.inflate(mContext!!, R.layout.dialog_choose_enterprise_service_type, null)
        remarkView?.apply {
            findViewById<AppCompatButton>(R.id.confirm_btn)?.setOnClickListener {
                remarkDialog.dismiss()
                // The dialog closes first. If both flags are still 1 (nothing chosen), it shows a
                // prompt instead of sending the change.
                if (isAttendance==1 && isSafe==1) {
                    showMsg("请选择企业服务类型")
                } else {
                    getMPresenter()?.changeCompanyServer(isAttendance, isSafe)
                }

            }
        }
        remarkView?.apply {
            findViewById<ImageView>(R.id.choose_service_type_close_iv)?.setOnClickListener {
                remarkDialog.dismiss()
            }
        }

        val checkAttendanceSelectIv = remarkView?.findViewById<AppCompatImageView>(R.id.check_attendance_select_iv)

        // Before display, the flags and the attendance icon are reset from serverType; for
        // example, serverType 2 sets isAttendance to 2 and shows the selected icon.
        when (serverType) {
            1 -> {
                isSafe = 2
                checkAttendanceSelectIv?.setBackgroundResource(R.mipmap.ic_service_type_not_select)
            }
            2 -> {
                isAttendance = 2
                checkAttendanceSelectIv?.setBackgroundResource(R.mipmap.ic_service_type_select)
            }
            //全部
            3 -> {
                isSafe = 2
                isAttendance = 2
                checkAttendanceSelectIv?.setBackgroundResource(R.mipmap.ic_service_type_select)
            }
            else -> {
                isSafe = 1
                isAttendance = 1
                checkAttendanceSelectIv?.setBackgroundResource(R.mipmap.ic_service_type_not_select)
            }
        }
        //考勤包
        checkAttendanceSelectIv?.let {
            // Tapping only ever selects attendance by setting it to 2. This handler has no path
            // that deselects it.
            it.setOnClickListener {
                isAttendance = 2
                checkAttendanceSelectIv.setBackgroundResource(R.mipmap.ic_service_type_select)
            }
        }


        // Tapping outside or pressing back closes the dialog without calling changeCompanyServer.
        remarkDialog.setCanceledOnTouchOutside(true)
        remarkDialog.setCancelable(true)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        remarkDialog.setContentView(remarkView)
        remarkDialog.window!!.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.racharge_dialog_animation)  //添加动画
            //自定义Dialog宽度
            setLayout((resources.getDimension(R.dimen.dp_260)).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        }
        remarkDialog.show()
    }
}
