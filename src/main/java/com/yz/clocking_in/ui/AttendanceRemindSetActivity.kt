/*
 * Shows the clock-in and clock-out reminder switches and saves each toggle. createLater asks the
 * presenter for the current settings. onGetRemindSetSuccess stores them in data and draws both
 * switch images. Each click flips the stored value, redraws the image and passes the new value to
 * the presenter; onSaveRemindSetSuccess then shows the reply text.
 */
package com.yz.clocking_in.ui

import com.yz.baselib.base.BaseMvpActivity
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.RemindSetBean
import com.yz.clocking_in.mvp.contract.AttendanceRemindSetContact
import com.yz.clocking_in.mvp.presenter.AttendanceRemindSetPresenter
import kotlinx.android.synthetic.main.activity_attendance_remind_set.*

class AttendanceRemindSetActivity : BaseMvpActivity<AttendanceRemindSetContact.View, AttendanceRemindSetPresenter>(),
    AttendanceRemindSetContact.View {

    // The last loaded settings, kept in step by the click handlers; stays null until
    // onGetRemindSetSuccess runs.
    var data: RemindSetBean? = null

    // First argument of saveRemindSet: each click sets it to the value it writes into data, 1 or
    // 2.
    var handle_type: Int = 0

    // 1 for the up_remind switch and 2 for off_remind, set by whichever click handler runs.
    var remind_type: Int = 1

    override fun getLayoutRes() = R.layout.activity_attendance_remind_set

    override fun createPresenter(): AttendanceRemindSetPresenter {
        return AttendanceRemindSetPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(findViewById(R.id.toolbar), "提醒设置")
        mPresenter!!.getRemindSet()
        setOnclickListener()
    }

    private fun setOnclickListener() {
        up_remind_iv.setOnClickListener {
            remind_type = 1
            // Flips 1 to 2 and anything else to 1, e.g. up_remind 1 gives handle_type 2 and the
            // iv_switch image. While data is null the test fails, so the else branch runs and
            // sends 1 without storing it.
            if (data?.up_remind == 1) {
                handle_type = 2
                up_remind_iv.setImageResource(R.mipmap.iv_switch)
                data?.up_remind = 2
            } else {
                handle_type = 1
                up_remind_iv.setImageResource(R.mipmap.iv_switch_un)
                data?.up_remind = 1
            }
            mPresenter!!.saveRemindSet(handle_type,remind_type)
        }
        off_remind_img.setOnClickListener {
            remind_type = 2
            if (data?.off_remind == 1) {
                handle_type = 2
                off_remind_img.setImageResource(R.mipmap.iv_switch)
                data?.off_remind = 2
            } else {
                handle_type = 1
                off_remind_img.setImageResource(R.mipmap.iv_switch_un)
                data?.off_remind = 1
            }
            mPresenter!!.saveRemindSet(handle_type,remind_type)
        }
    }

    //获取提醒设置
    override fun onGetRemindSetSuccess(bean: RemindSetBean) {
        data = bean
        // A value of 1 shows iv_switch_un and any other value shows iv_switch, the same images the
        // click handlers set for each value.
        if (data?.up_remind == 1) {
            up_remind_iv.setImageResource(R.mipmap.iv_switch_un)
        } else {
            up_remind_iv.setImageResource(R.mipmap.iv_switch)
        }

        if (data?.off_remind == 1) {
            off_remind_img.setImageResource(R.mipmap.iv_switch_un)
        } else {
            off_remind_img.setImageResource(R.mipmap.iv_switch)
        }
    }

    //保存提醒设置
    override fun onSaveRemindSetSuccess(bean: String) {
        showMsg(bean)
    }
}
