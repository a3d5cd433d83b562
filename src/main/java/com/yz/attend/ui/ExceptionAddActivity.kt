/*
 * Shows a form for adding or editing one calendar exception day, either a workday (mType 1) or a
 * day off. The extras supply title, type, id, a millisecond work_day and a remark; when mId is
 * positive, showData turns the timestamp into the compact mWorkDay string and fills the date label
 * and remark. The date picker replaces mWorkDay and the label. Both save buttons record mSaveType
 * before calling dayCalendarSet, and the getters then return mId, mWorkDay, mType and the trimmed
 * remark.
 */
package com.yz.attend.ui

import android.text.Editable

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.yz.attend.R
import com.yz.attend.mvp.contract.ExceptionAddContact
import com.yz.attend.mvp.presenter.ExceptionAddPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils

import kotlinx.android.synthetic.main.activity_exception_add.*

/**
 * @des 【 例外添加 】
 **/
class ExceptionAddActivity : BaseMvpActivity<ExceptionAddContact.View, ExceptionAddPresenter>(), ExceptionAddContact.View {

    var mWorkDay = ""   // 工作日期 yyyyMMdd
    // Millisecond timestamp from the extras (0 if absent); it is only converted when mId is
    // positive.
    var mWorkDayL:Long = 0L
    var mRemark = ""    // 备注
    var mType = 1       // 类型 1 上班 否则 放假
    // -1 means a new entry; a positive value means editing, which showData checks.
    var mId = -1        // 例外ID
    var mSaveType = 1   // 1 保存 2 保存并添加


    override fun getLayoutRes(): Int {
        return R.layout.activity_exception_add
    }

    override fun createPresenter(): ExceptionAddPresenter {
        return ExceptionAddPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this,view_top)

        intent?.let {
            it.extras?.let { bud ->
                setTitle(bud.getString("title",""))
                // Missing extras default to type 1 and id -1, which means adding a workday.
                mType = bud.getInt("type",1)
                mId = bud.getInt("id",-1)
                mWorkDayL = bud.getLong("work_day")
                mRemark = bud.getString("remark","")
            }
        }
        // Uses 上班 for type 1 and 放假 for any other value, following the same rule as mType.
        setToolbarNavigationTitle(toolbar, "例外${if(mType==1) "上班" else "放假"}添加", 0, false, false)
        setOnclick()
        showData()
    }

    /** 显示数据 */
    private fun showData(){
        if(mId>0){
            // The same instant is formatted twice: compactly for the value sent on save, and with
            // dashes for display.
            mWorkDay = TimeUtils.getDateToString(mWorkDayL, "yyyyMMdd")
            date_tv.text = TimeUtils.getDateToString(mWorkDayL, "yyyy-MM-dd")
            remark_et.setText(Editable.Factory.getInstance().newEditable(mRemark))
        }
    }

    private fun setOnclick(){

        date_tv.setOnClickListener {
            showTimePicker("请选择日期")
        }

        save_tv.setOnClickListener {
            L.e("保存")
            // mSaveType must be set before dayCalendarSet, because the success callback reads it.
            mSaveType = 1
            mPresenter?.dayCalendarSet()
        }
        submit_tv.setOnClickListener {
            L.e("保存并添加")
            mSaveType = 2
            mPresenter?.dayCalendarSet()
        }

    }

    private fun showTimePicker(title: String) {
        InputUtils.hidenInput(mActivity)
        // Only the year, month and day columns are enabled; a selection overwrites both mWorkDay
        // and the label.
        val pvTime: TimePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            val time = TimeUtils.getDateTimerToString(date.time, "yyyyMMdd")
            val dateStr = TimeUtils.getDateTimerToString(date.time, "yyyy-MM-dd")
            mWorkDay = time
            date_tv.text = dateStr
        })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setupDefault()
            .build()
        pvTime.setTitleText(title)
        pvTime.show(true)
    }

    override fun onDayCalendarSetSuccess(bean: String) {
        showMsg(bean)
        // Both return result 222 so the list reloads. Type 1 closes; otherwise the date, remark and
        // mId are cleared while mType stays, so the next save adds a new day of the same type.
        if(mSaveType==1){
            setResult(222)
            finish()
        }else{
            setResult(222)
            mId = -1
            remark_et.setText(Editable.Factory.getInstance().newEditable(""))
            date_tv.text = ""
            mWorkDay = ""
        }
    }

    // The presenter passes the message text directly, not a resource id.
    override fun onValueEmpty(str: String) {
        showMsg(str)
    }

    override fun getId(): Int {
        return mId
    }

    // Empty until a date is picked or loaded, and reset to empty after save-and-add.
    override fun getWorkDay(): String {
        return mWorkDay
    }

    override fun getType(): Int {
        return mType
    }

    // Read live from the field, so mRemark only pre-fills it when editing.
    override fun getRemark(): String {
        return remark_et.text.toString().trim()
    }
}
