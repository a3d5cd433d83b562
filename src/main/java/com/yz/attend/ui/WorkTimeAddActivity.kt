/*
 * Runs a form for adding or editing work time slots, made of eight text fields that each hold an
 * HH:mm time chosen from a picker. The radio group switches mWorkType between 2, where the morning
 * labels and the bottom section are shown, and 1, where the bottom section is hidden and the
 * labels cover one period. createLater reads the "add" extra, which sets the title and decides
 * whether the presenter loads existing times into the fields through onGetWorkTimeSuccess. On
 * commit the presenter reads the form back through getTime1 to getTime8 and getWorkType, and
 * onSetWorkTimeSuccess returns result code 222 and closes the screen.
 */
package com.yz.attend.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.yz.attend.R
import com.yz.attend.bean.WorkTimeBean
import com.yz.attend.mvp.contract.WorkTimeContact
import com.yz.attend.mvp.presenter.WorkTimePresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import java.util.ArrayList
import java.util.Date

/**
 * 新增/编辑工作时间
 */
class WorkTimeAddActivity : BaseMvpActivity<WorkTimeContact.View, WorkTimePresenter>(),
    WorkTimeContact.View {

    /**
     * Set only from the "add" extra in createLater. Only zero versus nonzero matters: nonzero
     * means edit mode and triggers loading.
     */
    private var isAdd = 0//0-新增，其他-编辑
    /**
     * Starts at 2, so a new form shows both sections. It is changed by the radio listener and by a
     * loaded bean's work_type, and is handed to the presenter through getWorkType.
     */
    private var mWorkType = 2//1-隐藏下方时段，2-显示上午及下方时段
    /**
     * Each getter returns the trimmed visible text of its field. A field never picked gives an
     * empty string, because a hint is not part of the text. Hidden fields 5 to 8 still return
     * whatever they hold.
     */
    override fun getTime1(): String {
        val time1 = findViewById<TextView>(R.id.time_1_tv).text.toString()
        return time1.trim()
    }

    override fun getTime2(): String {
        val time1 = findViewById<TextView>(R.id.time_2_tv).text.toString()
        return time1.trim()
    }

    override fun getTime3(): String {
        val time1 = findViewById<TextView>(R.id.time_3_tv).text.toString()
        return time1.trim()
    }

    override fun getTime4(): String {
        val time1 = findViewById<TextView>(R.id.time_4_tv).text.toString()
        return time1.trim()
    }

    override fun getTime5(): String {
        val time1 = findViewById<TextView>(R.id.time_5_tv).text.toString()
        return time1.trim()
    }

    override fun getTime6(): String {
        val time1 = findViewById<TextView>(R.id.time_6_tv).text.toString()
        return time1.trim()
    }

    override fun getTime7(): String {
        val time1 = findViewById<TextView>(R.id.time_7_tv).text.toString()
        return time1.trim()
    }

    override fun getTime8(): String {
        val time1 = findViewById<TextView>(R.id.time_8_tv).text.toString()
        return time1.trim()
    }

    override fun getWorkType(): Int {
        return mWorkType
    }

    /**
     * TYPE_1 to TYPE_8 tell showTimePicker which of the eight fields to fill. TYPE_1 and TYPE_2
     * are also reused as the two mWorkType values.
     */
    object Config {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
        const val TYPE_8 = 8
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_work_time_add
    }

    override fun createPresenter(): WorkTimePresenter {
        return WorkTimePresenter()
    }

    /**
     * Runs again each time the screen returns to the foreground, so the dark status bar text is
     * reapplied every time.
     */
    override fun onResume() {
        super.onResume()
        //设置状态栏为深色字体
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        val topView = findViewById<View>(R.id.view_top)
        //沉浸式
        MyStatusBarUtil.tryImmersion(this, topView)
        // With no extras, isAdd stays 0 and the screen opens in add mode.
        intent?.extras?.let {
            isAdd = it.getInt("add", 0)//0-新增，其他-编辑
        }
        val emptyStr = if (isAdd == 0) "新增" else "编辑"
        val toolbar = findViewById<ToolbarNavigationView>(R.id.toolbar)
        setToolbarNavigationTitle(
            toolbar = toolbar,
            title = emptyStr,
            isShowLine = false
        )
        // The listeners must be registered before loading starts. onGetWorkTimeSuccess sets the
        // radio buttons, and only the registered group listener turns that into mWorkType and
        // label changes.
        setOnClick()
        // Add mode loads nothing and starts from empty fields with mWorkType 2.
        if (isAdd != 0)
            mPresenter?.getWorkTime()
    }

    private fun setOnClick() {
        // The mapping is crossed: radioButton1 gives type 2 (two sections) and radioButton2 gives
        // type 1 (one section). Any other id leaves mWorkType unchanged.
        findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.radioButton1) {
                    mWorkType = Config.TYPE_2
                    changeShowTitle()
                } else if (checkedId == R.id.radioButton2) {
                    mWorkType = Config.TYPE_1
                    changeShowTitle()
                }
            }
        findViewById<AppCompatButton>(R.id.commit_tv).setOnClickListener {
            // Validation and saving happen in the presenter, which pulls values through the
            // getters. Messages it reports through onValueEmpty are passed straight to showMsg.
            mPresenter?.setWorkTime()
        }
        findViewById<TextView>(R.id.time_1_tv)
            .setOnClickListener {
                showTimePicker(Config.TYPE_1)
            }
        findViewById<TextView>(R.id.time_2_tv)
            .setOnClickListener {
                showTimePicker(Config.TYPE_2)
            }
        findViewById<TextView>(R.id.time_3_tv)
            .setOnClickListener {
                showTimePicker(Config.TYPE_3)
            }
        findViewById<TextView>(R.id.time_4_tv)
            .setOnClickListener {
                showTimePicker(Config.TYPE_4)
            }
        findViewById<TextView>(R.id.time_5_tv)
            .setOnClickListener {
                showTimePicker(Config.TYPE_5)
            }
        findViewById<TextView>(R.id.time_6_tv)
            .setOnClickListener {
                showTimePicker(Config.TYPE_6)
            }
        findViewById<TextView>(R.id.time_7_tv)
            .setOnClickListener {
                showTimePicker(Config.TYPE_7)
            }
        findViewById<TextView>(R.id.time_8_tv)
            .setOnClickListener {
                showTimePicker(Config.TYPE_8)
            }
    }

    /**
     * Only the layout changes here; the field values stay as they are. Type 1 hides bottom_layout
     * and gives the first four fields single-period labels and hints. Type 2 uses morning-prefixed
     * labels and shows the bottom section. Any other value changes nothing.
     */
    private fun changeShowTitle() {
        when (mWorkType) {
            Config.TYPE_1 -> {
                L.e("下面隐藏1")
                findViewById<LinearLayoutCompat>(R.id.bottom_layout).visibility = View.GONE
                findViewById<TextView>(R.id.time_1_title_tv)
                    .text = "上班时间"
                findViewById<TextView>(R.id.time_2_title_tv)
                    .text = "上班开放打卡时间"
                findViewById<TextView>(R.id.time_3_title_tv)
                    .text = "下班时间"
                findViewById<TextView>(R.id.time_4_title_tv)
                    .text = "下班结束打卡时间"
                findViewById<TextView>(R.id.time_1_tv)
                    .hint = "请选择上班时间"
                findViewById<TextView>(R.id.time_2_tv)
                    .hint = "请选择上班开放打卡时间"
                findViewById<TextView>(R.id.time_3_tv)
                    .hint = "请选择下班时间"
                findViewById<TextView>(R.id.time_4_tv)
                    .hint = "请选择下班结束打卡时间"
            }
            Config.TYPE_2 -> {
                findViewById<TextView>(R.id.time_1_title_tv)
                    .text = "上午上班时间"
                findViewById<TextView>(R.id.time_2_title_tv)
                    .text = "上午上班开放打卡时间"
                findViewById<TextView>(R.id.time_3_title_tv)
                    .text = "上午下班时间"
                findViewById<TextView>(R.id.time_4_title_tv)
                    .text = "上午下班结束打卡时间"
                findViewById<TextView>(R.id.time_1_tv)
                    .hint = "请选择上午上班时间"
                findViewById<TextView>(R.id.time_2_tv)
                    .hint = "请选择上午上班开放打卡时间"
                findViewById<TextView>(R.id.time_3_tv)
                    .hint = "请选择上午下班时间"
                findViewById<TextView>(R.id.time_4_tv)
                    .hint = "请选择上午下班结束打卡时间"
                L.e("下面显示")
                findViewById<LinearLayoutCompat>(R.id.bottom_layout).visibility = View.VISIBLE
            }
        }
    }

    override fun onValueEmpty(str: String) {
        showMsg(str)
    }

    /**
     * Filled only by onGetWorkTimeSuccess. bean1 feeds fields 1 to 4 and the radio state, and
     * bean2 feeds fields 5 to 8.
     */
    private var bean1: WorkTimeBean? = null//flag 为 1 的工作时间
    private var bean2: WorkTimeBean? = null//其余工作时间
    /**
     * Each item with flag 1 overwrites bean1 and every other item overwrites bean2, so with
     * duplicates the last one wins. A null or empty list leaves both null, which also hides the
     * bottom section. The !! operators throw if any of the four times is null.
     */
    override fun onGetWorkTimeSuccess(list: ArrayList<WorkTimeBean>?) {
        list?.let {
            if (it.size > 0) {
                it.forEach {
                    if (it.flag == 1)
                        bean1 = it
                    else
                        bean2 = it
                }
            }
        }
        bean1?.let {
            //工作开始时间
            findViewById<TextView>(R.id.time_1_tv)
                .text = getTimeString(it.start_work_time!!)
            //打卡开始时间
            findViewById<TextView>(R.id.time_2_tv)
                .text = getTimeString(it.start_sign_time!!)
            //工作结束时间
            findViewById<TextView>(R.id.time_3_tv)
                .text = getTimeString(it.end_work_time!!)
            //打卡结束时间
            findViewById<TextView>(R.id.time_4_tv)
                .text = getTimeString(it.end_sign_time!!)
            // Any work_type other than 1 checks radioButton1. If the checked state changes, the
            // group listener then sets mWorkType to 2 and refreshes the labels.
            mWorkType = it.work_type
            if (mWorkType == 1) {
                findViewById<RadioButton>(R.id.radioButton1)
                    .isChecked = false
                findViewById<RadioButton>(R.id.radioButton2)
                    .isChecked = true
            } else {
                findViewById<RadioButton>(R.id.radioButton1)
                    .isChecked = true
                findViewById<RadioButton>(R.id.radioButton2)
                    .isChecked = false
            }
        }
        bean2?.let {
            //工作开始时间
            findViewById<TextView>(R.id.time_5_tv)
                .text = getTimeString(it.start_work_time!!)
            //打卡开始时间
            findViewById<TextView>(R.id.time_6_tv)
                .text = getTimeString(it.start_sign_time!!)
            //工作结束时间
            findViewById<TextView>(R.id.time_7_tv)
                .text = getTimeString(it.end_work_time!!)
            //打卡结束时间
            findViewById<TextView>(R.id.time_8_tv)
                .text = getTimeString(it.end_sign_time!!)
        } ?: apply {
            // The elvis branch runs when no non-flag-1 entry came back. It runs after the radio
            // update, so it hides the bottom section even if the listener had just shown it.
            findViewById<LinearLayoutCompat>(R.id.bottom_layout).visibility = View.GONE
        }
    }

    /**
     * The time is joined to today's date, taken as the part before the first space of the
     * formatted current time, then parsed and reformatted as HH:mm. For example, "08:30:00"
     * becomes "<today> 08:30:00" and then "08:30" if TimeUtils parses it. Any exception leaves the
     * result as "".
     */
    private fun getTimeString(time: String): String {
        var tmp = ""
        try {
            val result = TimeUtils.getDateTimerToString(Date().time)
            //当天日期拼接传入的时间
            val resultTime = result.split(" ")[0] + " " + time
            val timer = TimeUtils.getStringToDateTimer(resultTime)
            tmp = TimeUtils.getDateTimerToString(timer, "HH:mm")
        } catch (e: Exception) {
        }
        return tmp
    }

    /**
     * 时间选择对话框
     *
     * @param type Config.TYPE_1 ~ TYPE_8，对应 time_1_tv ~ time_8_tv
     */
    private fun showTimePicker(type: Int) {
        // Hides the soft keyboard first so it does not stay over the picker dialog.
        InputUtils.hidenInput(mActivity)
        // The callback formats the chosen Date as HH:mm, the same shape getTimeString produces,
        // and writes it into the field that type selects. A type outside 1 to 8 writes nothing.
        val builder =
            TimePickerBuilder(this) { date, v ->
                val  tmp= TimeUtils.getDateTimerToString(date.time, "HH:mm")
                when (type) {
                    Config.TYPE_1 -> {
                        findViewById<TextView>(R.id.time_1_tv)
                            .setText(tmp)
                    }
                    Config.TYPE_2 -> {
                        findViewById<TextView>(R.id.time_2_tv)
                            .setText(tmp)
                    }
                    Config.TYPE_3 -> {
                        findViewById<TextView>(R.id.time_3_tv)
                            .setText(tmp)
                    }
                    Config.TYPE_4 -> {
                        findViewById<TextView>(R.id.time_4_tv)
                            .setText(tmp)
                    }
                    Config.TYPE_5 -> {
                        findViewById<TextView>(R.id.time_5_tv)
                            .setText(tmp)
                    }
                    Config.TYPE_6 -> {
                        findViewById<TextView>(R.id.time_6_tv)
                            .setText(tmp)
                    }
                    Config.TYPE_7 -> {
                        findViewById<TextView>(R.id.time_7_tv)
                            .setText(tmp)
                    }
                    Config.TYPE_8 -> {
                        findViewById<TextView>(R.id.time_8_tv)
                            .setText(tmp)
                    }
                }
            }
                .setType(booleanArrayOf(false, false, false, true, true, false))// 只显示时、分
        // A new picker is built on every tap, so no picker state carries over from one field to
        // the next.
        val time: TimePickerView = builder.setupDefault(0, 1).build()
        time.setTitleText("请选择时间");
        time.show(true)
    }

    /**
     * Result code 222 lets the calling screen know a save succeeded. The screen then closes.
     */
    override fun onSetWorkTimeSuccess(bean: String) {
        showMsg(bean)
        setResult(222)
        finish()
    }
}
