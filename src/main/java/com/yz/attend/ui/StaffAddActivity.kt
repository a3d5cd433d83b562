/*
 * Runs a form screen for adding, viewing or editing one staff member, with StaffPresenter behind
 * it via getStaffBean, saveStaffBean and staffDel, and this activity answering through the
 * StaffContact.View getters and callbacks. createLater reads the staff id and mode from the
 * intent, requests the record, and builds the form before any data arrives. Whenever data arrives
 * or the mode changes, initView prepares the reusable row views and setVisiavle re-adds them to
 * add_content_layout in a fixed order. Picker dialogs write the chosen ids into fields such as
 * sexId, department_id, test_num and attend_type, which the getters return. After a save or
 * delete, String events are posted on EventBus and the screen closes, except after the add-another
 * button, which clears the form instead.
 */
package com.yz.attend.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.contrarywind.interfaces.IPickerViewData
import com.yz.attend.R
import com.yz.attend.bean.StaffGetResp
import com.yz.attend.mvp.contract.StaffContact
import com.yz.attend.mvp.presenter.StaffPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.MyTextUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.realmelibrary.RealmUtils
import com.yz.realmelibrary.bean.ConfigurationChildBean

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_staff_add.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements StaffContact.View, so its getters and callbacks form the view side of StaffPresenter.
 * The mutable fields below hold both the form state and the reusable row views.
 */
class StaffAddActivity : BaseMvpActivity<StaffContact.View, StaffPresenter>(), StaffContact.View {

    /**
     * Tags passed to showAloneOptionPicker and showTimePicker that choose which field a selection
     * writes. Only the join-time tag goes to the time picker.
     */
    object Config {
        const val option_picker_type_sex = 11
        const val option_picker_type_department = 17
        const val option_picker_type_join_company_time = 18
        const val option_picker_type_try_time = 20
        const val option_picker_type_attendance_type = 22
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_staff_add
    }

    /**
     * Picker item: getPickerViewText returns label as the wheel text, while id is the value the
     * selection callbacks store.
     */
    class PickerBean(val id: Int, val label: String, val trade_type: Int) : IPickerViewData {
        override fun getPickerViewText(): String {
            return label
        }
    }

    /**
     * Screen mode: 1 makes the form editable and 2 is read-only viewing. initView tests for 1
     * while setVisiavle tests for 2, so any other value gives read-only rows but the editable-mode
     * department rule.
     */
    var mEditOrSee = 1
    /**
     * Set by the submit buttons before saving. 1 closes the screen after success, 2 clears the
     * form for another entry, and -1 makes onSaveStaffSuccess do nothing.
     */
    var submit_btn_type = -1
    var server_type = -1
    /**
     * Empty means a new staff member. It drives the title, the right-button label, whether
     * showData fills fields, and whether the delete row or the batch row and bottom bar appear.
     */
    var staff_id = ""
    /**
     * Holds the chosen position's label text rather than an id, both from the job picker and from
     * the loaded record.
     */
    var position_id = ""
    var staff_type = 1
    /**
     * Default 1 matches the first sex option and the label initView shows.
     */
    var sexId: Int = 1
    /**
     * Stays -1 until a department is picked or loaded.
     */
    var department_id: Int = -1
    var attend_type: Int = -1
    /**
     * Default 1 matches the first trial-period option.
     */
    var test_num: Int = 1
    /**
     * These widgets are looked up inside their row views once, when initView first inflates each
     * row, and are reused afterwards.
     */
    var add_name_et: EditText? = null
    var add_sex_tv: TextView? = null
    var add_position_tv: TextView? = null
    var add_mobile_et: EditText? = null
    var add_try_time_tv: TextView? = null
    var add_join_company_time_tv: TextView? = null
    var add_control_name_tv: TextView? = null
    var add_end_time_et: EditText? = null
    var add_attendance_detail_type_tv: TextView? = null
    var add_department_tv: TextView? = null
    /**
     * Row views are inflated once and kept, so setVisiavle can re-add them without losing typed
     * text or listeners.
     */
    var batchView: View? = null
    var deleteStaffView: View? = null
    var nameView: View? = null
    var sexView: View? = null
    var positionView: View? = null
    var mobileView: View? = null
    var tryTimeView: View? = null
    var attendanceDetailTypeView: View? = null
    var controlNameView: View? = null
    var joinCompanyTimeView: View? = null
    var endTimeView: View? = null
    var departmentView: View? = null
    /**
     * Success dialog from showDialog, kept in a field so the delayed dismiss in onSaveStaffSuccess
     * can reach it.
     */
    var dialog: Dialog? = null
    /**
     * Last loaded record. It supplies the department list, the owner name (belong) and the staff
     * fields used for read-only display.
     */
    var staffGetResp: StaffGetResp? = null

    /**
     * Status bar text is set dark on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createPresenter(): StaffPresenter {
        return StaffPresenter()
    }

    /**
     * Startup sequence: status bar setup, reading extras, choosing the title and right-button
     * label, requesting the record, then building the rows with no data yet.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        val viewIm = findViewById<View>(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, viewIm)
        // The extras bundle must be present, or the !! throws. Missing keys give 0 for the ints
        // and an empty staff_id.
        server_type = intent?.extras!!.getInt("server_type")
        staff_id = intent?.extras!!.getString("staff_id", "")
        mEditOrSee = intent?.extras!!.getInt("editOrSee")
        setToolbarNavigationTitle(toolbar, null, 0, false, false, 0, false, 0, null)
        if ("".equals(staff_id)) {
            toolbar.setTitle("新增")
        } else {
            toolbar.setTitle(resources.getString(R.string.text_staff_management_label))
        }
        loge("StaffManagementAddActivity", "server_type=$server_type staff_id=$staff_id editorSee=${mEditOrSee}  ")
        // Also called for new records, with an empty id. staffGetResp stays null until
        // onGetStaffSaveBeanSuccess runs, so the department row stays hidden until then.
        mPresenter?.getStaffBean(staff_id, mEditOrSee)
        // Right-button label: empty in add mode, the save label when editing an existing record,
        // and the edit label when viewing. setOnclickListener branches on this text.
        if (mEditOrSee == 1) {
            if ("".equals(staff_id)) {
                add_right_tv.text = ""
            } else {
                add_right_tv.text = "保存"
            }
        } else {
            add_right_tv.text = "编辑"
        }
        // Listeners go on the fixed layout views before initView, which only touches the row
        // views.
        setOnclickListener()

        initView()
        setVisiavle()
    }

    private fun setOnclickListener() {
        // Behaviour is read from the button's current label. The save label saves with
        // submit_btn_type 1. Any other label, including the edit label or empty text, switches to
        // mode 1, reloads the record and relabels the button to save.
        add_right_tv.setOnClickListener {
            val str = add_right_tv.text.toString()
            if ("保存".equals(str.trim())) {
                submit_btn_type = 1
                mPresenter?.saveStaffBean()
            } else {
                // The mode must change before getStaffBean, so the reload and any later initView
                // run in edit mode.
                mEditOrSee = 1
                mPresenter?.getStaffBean(staff_id, mEditOrSee)
                add_right_tv.setText("保存")
            }
        }
        // Both bottom buttons save only when TimeUtils.isFirstCheck() returns true. They differ
        // only in submit_btn_type, which picks what onSaveStaffSuccess does.
        submit_tv?.setOnClickListener {
            submit_btn_type = 1
            if (TimeUtils.isFirstCheck()) {
                mPresenter?.saveStaffBean()
            }
        }
        add_submit_tv?.setOnClickListener {
            submit_btn_type = 2
            if (TimeUtils.isFirstCheck()) {
                mPresenter?.saveStaffBean()
            }
        }
    }

    override fun errorMsg(str: String) {
        showMsg(str)
    }

    /**
     * Stores the record, fills the fields, rebuilds the rows for the current mode, then fills them
     * again. The second fill is needed because initView clears the picker labels and resets sex to
     * its default label, and showData restores the loaded values.
     */
    override fun onGetStaffSaveBeanSuccess(bean: StaffGetResp) {
        staffGetResp = bean
        showData(bean)
        initView()
        setVisiavle()
        staffGetResp?.let {
            showData(it)
        }
    }

    /**
     * Hides loading, then shows the string resource through runOnUiThread, so this may be called
     * from any thread.
     */
    override fun emptyEdit(resId: Int) {
        hideLoading()
        runOnUiThread {
            showMsg(resources.getString(resId))
        }
    }

    /**
     * Case 1 shows the success dialog, then after 1000 ms dismisses it, posts a String event and
     * finishes. Case 2 rebuilds and clears the form at once, while the dialog closes after 1000
     * ms. Any other value does nothing.
     */
    override fun onSaveStaffSuccess(info: String) {
        if (submit_btn_type == 1) {
            showDialog()
            Handler().postDelayed({
                dialog?.dismiss()
                L.e("员工添加成功，返回111")
                EventBus.getDefault().post("添加成功")
                finish()
            }, 1000)
        } else if (submit_btn_type == 2) {
            showDialog()
            Handler().postDelayed({
                dialog?.dismiss()
            }, 1000)
            initView()
            setVisiavle()
            initTextView()
        }
    }

    /**
     * Shows the message, posts a String event for other subscribers and closes. staffDel is
     * requested from the confirm button in showDialog4.
     */
    override fun onStaffDelSuccess(bean: String) {
        showMsg(bean)
        EventBus.getDefault().post("删除成功")
        finish()
    }

    override fun getId(): String {
        return staff_id
    }

    /**
     * Getters return the current form values: text fields are trimmed, and picker fields return
     * the ids stored by the pickers or by showData.
     */
    override fun getName(): String {
        return add_name_et?.text.toString().trim()
    }

    override fun getSex(): Int {
        return sexId
    }

    override fun getPosition(): String {
        return position_id
    }

    override fun getPhone(): String {
        return add_mobile_et?.text.toString().trim()
    }

    override fun getJoinTime(): String {
        return add_join_company_time_tv?.text.toString().trim()
    }

    override fun getTestNum(): Int {
        return test_num
    }

    /**
     * The field must hold a whole number. toInt throws NumberFormatException on text such as "" or
     * "12a".
     */
    override fun getContactNum(): Int {
        return add_end_time_et?.text.toString().trim().toInt()
    }

    override fun getType(): Int {
        return attend_type
    }

    override fun getDepartmentId(): Int {
        return department_id
    }

    /**
     * Fills fields only for an existing staff member (non-empty staff_id) and leaves a new form as
     * it is. Besides the visible text it copies department_id, attend_type, test_num, sexId and
     * position_id, so a save without touching the pickers keeps the loaded values.
     */
    private fun showData(bean: StaffGetResp) {
        if (staff_id.length > 0) {
            L.e("开始显示数据：" + bean.staff)
            add_name_et!!.setText(Editable.Factory.getInstance().newEditable(bean.staff.name))
            // Sex 1 shows the first label and any other value shows the second, matching picker
            // ids 1 and 2.
            add_sex_tv?.setText(Editable.Factory.getInstance().newEditable(if (bean.staff.sex == 1) "男" else "女"))
            add_department_tv?.setText(bean.staff.department_name.toString())
            department_id = bean.staff.department_id
            attend_type = bean.staff.type
            test_num = bean.staff.test_num
            sexId = bean.staff.sex
            position_id = bean.staff.position
            setWorkText(bean.staff.position)
            add_mobile_et?.setText(Editable.Factory.getInstance().newEditable(bean.staff.phone))
            // join_time must parse as a Long before it is formatted as yyyy-MM-dd. An empty value
            // leaves the label untouched.
            if (!TextUtils.isEmpty(bean.staff.join_time)) {
                add_join_company_time_tv?.setText(TimeUtils.getDateToString(bean.staff.join_time.toLong(), "yyyy-MM-dd"))
            }
            // Maps 1 to 3 onto the same labels as the trial-period picker. Any other count shows a
            // blank label, while test_num keeps the raw value.
            val try_time = when (bean.staff.test_num) {
                1 -> "一个月"
                2 -> "二个月"
                3 -> "三个月"
                else -> " "
            }
            add_try_time_tv?.setText(try_time)
            add_end_time_et?.setText(Editable.Factory.getInstance().newEditable(bean.staff.contact_num.toString()))
            // Type 1 shows the first attendance label, and every other value, including -1, shows
            // the second.
            add_attendance_detail_type_tv?.setText(Editable.Factory.getInstance().newEditable(if (bean.staff.type == 1) "内勤" else "外勤"))
            add_control_name_tv?.setText(bean.belong)

        }
    }


    /**
     * Empty ids are ignored, so a record without a position keeps the label and position_id
     * unchanged.
     */
    private fun setWorkText(work_id: String) {
        if (TextUtils.isEmpty(work_id)) {
            return
        }
        add_position_tv?.text = work_id
        position_id = work_id
    }

    /**
     * Option lists are built on first use and reused. Because of the isNullOrEmpty test, an empty
     * list is rebuilt on the next call.
     */
    private var listSexPicker: MutableList<PickerBean>? = null
    private fun getSexPickerData() {
        if (listSexPicker.isNullOrEmpty()) {
            listSexPicker = ArrayList()
            listSexPicker!!.add(PickerBean(1, "男", 0))
            listSexPicker!!.add(PickerBean(2, "女", 0))

        }
    }

    private var listAttendanceTypePicker: MutableList<PickerBean>? = null
    private fun getAttendanceTypePickerData() {
        if (listAttendanceTypePicker.isNullOrEmpty()) {
            listAttendanceTypePicker = ArrayList()
            listAttendanceTypePicker!!.add(PickerBean(1, "内勤", 1))
            listAttendanceTypePicker!!.add(PickerBean(2, "外勤", 2))

        }
    }

    private var listTestTimePicker: MutableList<PickerBean>? = null
    private fun getTestTimePickerData() {
        if (listTestTimePicker.isNullOrEmpty()) {
            listTestTimePicker = ArrayList()
            listTestTimePicker!!.add(PickerBean(1, "一个月", 1))
            listTestTimePicker!!.add(PickerBean(2, "二个月", 2))
            listTestTimePicker!!.add(PickerBean(3, "三个月", 3))

        }
    }

    /**
     * Built from staffGetResp.department. If the record has not arrived, the list stays empty,
     * showAloneOptionPicker returns at once, and the next tap tries again.
     */
    private var listDepartmentPicker: MutableList<PickerBean>? = null
    private fun getDepartmentPickerData() {
        if (listDepartmentPicker.isNullOrEmpty()) {
            listDepartmentPicker = ArrayList()
            staffGetResp?.department?.forEach {
                listDepartmentPicker!!.add(PickerBean(it.id, it.department_name, 0))
            }

        }
    }


    /**
     * 职位  自提数据源
     */
    private var mjobListIntentionPicker: MutableList<PickerBean>? = null
    /**
     * Parallel lists for the two-level job picker: index i in the first-level list and in this
     * list describe the same category.
     */
    private var mListChildJobIntentionPicker: MutableList<MutableList<PickerBean>>? = null
    /**
     * Picking a second-level entry stores its label as position_id and shows it. A first-level
     * entry with no children selects nothing, because getOrNull returns null and the callback
     * returns early.
     */
    private fun showJobIntentionPicker() {
        InputUtils.hidenInput(mActivity)
        getJobIntentionData()
        val pvOptions = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val category = mListChildJobIntentionPicker!![options1].getOrNull(options2) ?: return@OptionsPickerBuilder
            position_id = category.label
            add_position_tv?.text = category.label
        }.setupDefault().build<PickerBean>()

        pvOptions.setTitleText(resources.getString(R.string.e_category_hint))
        pvOptions.setPicker(mjobListIntentionPicker, mListChildJobIntentionPicker)
        pvOptions.show(true)
    }

    //本地数据库中的员工职位
    private val jobList: List<ConfigurationChildBean> by lazy { RealmUtils.getCategoryAllList(realmManager.getLocalInstance()) }

    /**
     * Rebuilt only while either list is null or empty; jobList is read from Realm on first access
     * and then cached. First-level beans whose data is null are skipped entirely, so both lists
     * grow together and stay index-aligned. A null child list still adds an empty second-level
     * list.
     */
    private fun getJobIntentionData() {
        InputUtils.hidenInput(mActivity)
        if (mjobListIntentionPicker.isNullOrEmpty() || mListChildJobIntentionPicker.isNullOrEmpty()) {
            mjobListIntentionPicker = ArrayList()
            mListChildJobIntentionPicker = ArrayList()
            val mListFirstJobIntention = jobList
            for (bean in mListFirstJobIntention) {
                bean.data?.let { child ->
                    mjobListIntentionPicker!!.add(PickerBean(child.id, child.name, 0))
                    val mListSecondJobIntention = arrayListOf<PickerBean>()
                    child.data?.let {
                        it.forEach {
                            mListSecondJobIntention.add(PickerBean(it.id, it.name, 0))
                        }
                    }
                    mListChildJobIntentionPicker!!.add(mListSecondJobIntention)
                }
            }
        }
    }

    /**
     * 单个选项
     */
    private fun showAloneOptionPicker(data: List<PickerBean>, title: String, tag: Int) {
        // Shared single-column picker. The tag chooses which id field and label the selected item
        // writes.
        loge("StaffManagementAddActivity", "当前数据大小：${data.size}")
        InputUtils.hidenInput(mActivity)
        // An empty list returns without showing anything, which is how a department tap behaves
        // before departments are loaded.
        if (data.isEmpty()) {
            return
        }
        val pvOptions = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val item = data[options1]
            when (tag) {
                Config.option_picker_type_sex -> {
                    sexId = item.id
                    add_sex_tv?.text = item.label

                }
                Config.option_picker_type_department -> {
                    department_id = item.id
                    add_department_tv?.text = item.label
                }
                Config.option_picker_type_try_time -> {
                    add_try_time_tv?.text = item.label
                    test_num = item.id
                }
                Config.option_picker_type_attendance_type -> {
                    attend_type = item.id
                    add_attendance_detail_type_tv?.text = item.label
                }
            }
        }.setupDefault().build<PickerBean>()
        pvOptions.setTitleText(title)
        pvOptions.setPicker(data)
        pvOptions.show(true)
    }


    /**
     * After a save-and-add, clears the typed name and mobile and resets the ids to add-mode
     * defaults. Picker labels are cleared earlier by initView, while the end-time text, test_num
     * and attend_type keep their previous values.
     */
    private fun initTextView() {

        add_name_et?.setText(Editable.Factory.getInstance().newEditable(""))
        add_mobile_et?.setText(Editable.Factory.getInstance().newEditable(""))
        staff_id = ""
        position_id = ""
        sexId = 1
        department_id = -1
        staff_type = -1
    }

    /**
     * Inflates each row once (the null checks) but reapplies mode-dependent state on every call.
     * In mode 1 it clears picker labels, resets sex to the default label, and attaches picker
     * listeners and the arrow drawable; otherwise it installs empty listeners and removes the
     * arrow. Must run before setVisiavle, which only adds the views built here.
     */
    @SuppressLint("InflateParams")
    private fun initView() {
        val layoutInflater = LayoutInflater.from(this)
        var drawable = ResourcesCompat.getDrawable(resources, com.yz.resourcelib.R.mipmap.ic_xia_black, null)!!
        // 这一步必须要做,否则不会显示.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
        // intrinsic size here. One drawable instance is shared by all arrow rows.
        drawable.setBounds(0, 0, width, height)
        if (null == nameView) {
            nameView = layoutInflater.inflate(R.layout.item_staff_add_type_0, null)
            add_name_et = nameView!!.findViewById<EditText>(R.id.add_user_name_et)
            add_name_et?.let {
                // 按姓名规则过滤输入，长度20
                val filter = MyTextUtils.getFilter(Pattern.compile(MyTextUtils.NAME_PATTERN))
                it.filters = arrayOf(filter, InputFilter.LengthFilter(20))
            }
        }
        // Typed fields are simply enabled or disabled by mode.
        add_name_et?.setEnabled(mEditOrSee == 1)
        if (null == sexView) {
            sexView = layoutInflater.inflate(R.layout.item_staff_add_type_1, null)
            add_sex_tv = sexView!!.findViewById<TextView>(R.id.add_title_tv)
            sexView!!.findViewById<TextView>(R.id.add_name_tv).text = resources.getString(R.string.text_sex_label)
        }
        if (mEditOrSee == 1) {
            add_sex_tv?.text = "男"
            add_sex_tv?.setOnClickListener {
                getSexPickerData()
                showAloneOptionPicker(listSexPicker!!, resources.getString(R.string.e_sex_hint), Config.option_picker_type_sex)
            }
            add_sex_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_sex_tv?.text = "男"
            // An empty listener replaces the picker listener, since a listener set during an
            // earlier edit-mode call would otherwise remain.
            add_sex_tv?.setOnClickListener { }
            add_sex_tv?.setCompoundDrawables(null, null, null, null)
        }
        if (null == positionView) {
            positionView = layoutInflater.inflate(R.layout.item_staff_add_type_1, null)
            add_position_tv = positionView!!.findViewById<TextView>(R.id.add_title_tv)
            positionView!!.findViewById<TextView>(R.id.add_name_tv).text = resources.getString(R.string.text_jobs_label)
            add_position_tv?.setHint(resources.getString(R.string.text_jobs_hint))
        }

        if (mEditOrSee == 1) {
            add_position_tv?.setText("")
            // Position uses the two-level job picker instead of the single-column one.
            add_position_tv?.setOnClickListener { showJobIntentionPicker() }
            add_position_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_position_tv?.setOnClickListener { }
            add_position_tv?.setCompoundDrawables(null, null, null, null)
        }
        if (null == mobileView) {
            mobileView = layoutInflater.inflate(R.layout.item_staff_add_type_2, null)
            mobileView!!.findViewById<TextView>(R.id.add_type_2_name_tv).text = resources.getString(R.string.text_phone_label)

            val inputStatusIv = mobileView!!.findViewById<ImageView>(R.id.input_status_iv)
            add_mobile_et = mobileView!!.findViewById<EditText>(R.id.add_title_et)
            // Only afterTextChanged does work. It shows the yes icon for exactly 11 characters
            // starting with 1, for example 1 followed by ten digits; 10 characters, a leading 2,
            // or empty text show the no icon.
            add_mobile_et?.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    L.e("onTextChanged")
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    L.e("beforeTextChanged")
                }

                override fun afterTextChanged(s: Editable?) {
                    val string = s.toString()
                    if (!TextUtils.isEmpty(string)) {
                        if (string.length == 11 && TextUtils.equals("1", string.substring(0, 1))) {
                            inputStatusIv.setImageResource(R.mipmap.ic_input_yes)
                        } else {
                            inputStatusIv.setImageResource(R.mipmap.ic_input_no)
                        }
                    } else {
                        inputStatusIv.setImageResource(R.mipmap.ic_input_no)
                    }
                }

            })
        }
        add_mobile_et?.setEnabled(mEditOrSee == 1)
        if (null == joinCompanyTimeView) {
            joinCompanyTimeView = layoutInflater.inflate(R.layout.item_staff_add_type_4, null)
            add_join_company_time_tv = joinCompanyTimeView!!.findViewById<TextView>(R.id.add_title_tv)
            joinCompanyTimeView!!.findViewById<TextView>(R.id.add_name_tv).text = resources.getString(R.string.text_join_company_time_label)
            add_join_company_time_tv?.setHint(resources.getString(R.string.text_join_company_time_hint))
        }
        if (mEditOrSee == 1) {
            add_join_company_time_tv?.setText("")
            // Join time uses a date picker. The label is cleared in edit mode and refilled by
            // showData for existing records.
            add_join_company_time_tv?.setOnClickListener { showTimePicker(resources.getString(R.string.text_join_company_time_label), Config.option_picker_type_join_company_time) }

        } else {
            add_join_company_time_tv?.setOnClickListener { }
        }
        if (null == endTimeView) {
            endTimeView = layoutInflater.inflate(R.layout.item_staff_add_type_3, null)
            add_end_time_et = endTimeView!!.findViewById<EditText>(R.id.end_time_value_et)
        }
        add_end_time_et?.setEnabled(mEditOrSee == 1)
        if (null == tryTimeView) {
            tryTimeView = layoutInflater.inflate(R.layout.item_staff_add_type_1, null)
            add_try_time_tv = tryTimeView!!.findViewById<TextView>(R.id.add_title_tv)
            tryTimeView!!.findViewById<TextView>(R.id.add_name_tv).text = resources.getString(R.string.text_try_time_label)
            add_try_time_tv?.setHint(resources.getString(R.string.text_try_time_hint))
        }
        if (mEditOrSee == 1) {
            add_try_time_tv?.setText("")
            add_try_time_tv?.setOnClickListener {
                getTestTimePickerData()
                showAloneOptionPicker(listTestTimePicker!!, resources.getString(R.string.text_try_time_label), Config.option_picker_type_try_time)
            }
            add_try_time_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_try_time_tv?.setOnClickListener { }
            add_try_time_tv?.setCompoundDrawables(null, null, null, null)
        }
        if (null == attendanceDetailTypeView) {
            attendanceDetailTypeView = layoutInflater.inflate(R.layout.item_staff_add_type_1, null)
            add_attendance_detail_type_tv = attendanceDetailTypeView!!.findViewById<TextView>(R.id.add_title_tv)
            attendanceDetailTypeView!!.findViewById<TextView>(R.id.add_name_tv).text = "考勤打卡方式"
            add_attendance_detail_type_tv?.setHint("请选择考勤打卡方式")
        }
        if (mEditOrSee == 1) {
            add_attendance_detail_type_tv?.setText("")
            add_attendance_detail_type_tv?.setOnClickListener {
                getAttendanceTypePickerData()
                showAloneOptionPicker(listAttendanceTypePicker!!, resources.getString(R.string.text_attendance_type_label), Config.option_picker_type_attendance_type)
            }
            add_attendance_detail_type_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_attendance_detail_type_tv?.setOnClickListener { }
            add_attendance_detail_type_tv?.setCompoundDrawables(null, null, null, null)

        }
        if (null == departmentView) {
            departmentView = layoutInflater.inflate(R.layout.item_staff_add_type_1, null)
            add_department_tv = departmentView!!.findViewById<TextView>(R.id.add_title_tv)
            departmentView!!.findViewById<TextView>(R.id.add_name_tv).text = resources.getString(R.string.text_department_label)
            add_department_tv?.setHint(resources.getString(R.string.text_department_hint))
        }
        if (mEditOrSee == 1) {
            add_department_tv?.setText("")
            add_department_tv?.setOnClickListener {
                getDepartmentPickerData()
                showAloneOptionPicker(listDepartmentPicker!!, resources.getString(R.string.text_department_hint), Config.option_picker_type_department)
            }
            add_department_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_department_tv?.setOnClickListener { }
            add_department_tv?.setCompoundDrawables(null, null, null, null)
        }
        if (null == controlNameView) {
            controlNameView = layoutInflater.inflate(R.layout.item_staff_add_type_5, null)
            add_control_name_tv = controlNameView!!.findViewById<TextView>(R.id.add_title_tv)
            controlNameView!!.findViewById<TextView>(R.id.add_name_tv).text = resources.getString(R.string.text_control_name_hint)
        }
        // The batch row is added only in add mode, the delete row only when editing an existing
        // record, and the owner row only when viewing with a non-empty belong.
        if (null == batchView) {
            batchView = layoutInflater.inflate(R.layout.item_staff_add_type_7, null)
        }
        if (null == deleteStaffView) {
            deleteStaffView = layoutInflater.inflate(R.layout.item_staff_add_type_8, null)
            // Delete first asks for confirmation in showDialog4.
            deleteStaffView!!.findViewById<AppCompatTextView>(R.id.delete_staff_tv).setOnClickListener {
                showDialog4()
            }
        }

    }

    /**
     * Rebuilds the visible form. removeAllViews comes first because each row view is reused, and
     * adding a view that still has a parent throws IllegalStateException.
     */
    private fun setVisiavle() {
        add_content_layout.removeAllViews()
        add_content_layout.addView(nameView)
        add_content_layout.addView(sexView)
        // Department row: when editable, it appears only if the loaded record has a non-empty
        // department list to pick from; when viewing, only if the staff has a department name.
        if (mEditOrSee != 2) {
            //可编辑
            L.e("编辑/新增模式")
            if (staffGetResp?.department != null) {
                if (staffGetResp?.department?.size!! > 0) {
                    L.e("编辑/新增模式-部门列表不为空")
                    add_content_layout.addView(departmentView)
                } else {
                    L.e("编辑/新增模式-部门列表为空")
                }
            } else {
                L.e("编辑/新增模式-部门列表为空")
            }
        } else {
            //不可编辑
            L.e("查看模式")
            if (!TextUtils.isEmpty(staffGetResp?.staff?.department_name)) {
                L.e("查看模式-有部门名称，显示部门")
                add_content_layout.addView(departmentView)
            } else {
                L.e("查看模式-没有部门名称，不显示部门")
            }
        }

        // The remaining rows follow in this fixed order in both modes.
        add_content_layout.addView(positionView)
        add_content_layout.addView(mobileView)
        add_content_layout.addView(joinCompanyTimeView)
        add_content_layout.addView(tryTimeView)
        add_content_layout.addView(endTimeView)
        add_content_layout.addView(attendanceDetailTypeView)
        // The bottom action bar shows only in add mode, meaning mode 1 with an empty staff_id.
        if (mEditOrSee == 1) {
            if (TextUtils.equals("", staff_id)) {
                bottom_layout.visibility = View.VISIBLE
                add_content_layout.addView(batchView)
            } else {
                bottom_layout.visibility = View.GONE
                add_content_layout.addView(deleteStaffView)
            }
        } else {
            bottom_layout.visibility = View.GONE
            if (!TextUtils.isEmpty(staffGetResp?.belong)) {
                add_content_layout.addView(controlNameView)
            }
        }
    }

    /**
     * 展示时间选择器
     */
    private fun showTimePicker(title: String, timeType: Int) {
        // Date-only picker (year, month, day). The selected date is formatted yyyy-MM-dd and
        // written only for the join-time tag.
        InputUtils.hidenInput(mActivity)

        val pvTime = TimePickerBuilder(this) { date, v ->
            val dateTimerString = TimeUtils.getDateTimerToString(date.time, "yyyy-MM-dd")
            if (timeType == Config.option_picker_type_join_company_time) {
                add_join_company_time_tv?.setText(dateTimerString)
            }
        }.setType(booleanArrayOf(true, true, true, false, false, false)).setupDefault(70, 10).build()

        pvTime.setTitleText(title)
        pvTime.show(true)
    }

    /**
     * Builds a new centered success dialog, 260dp wide, on each call and stores it in dialog.
     * show() is called only when the dialog is not already showing.
     */
    @SuppressLint("InflateParams")
    private fun showDialog() {
        dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val view = View.inflate(mContext!!, R.layout.dialog_submit_success, null)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(view)
        val dialogWindow = dialog!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        dialogWindow.setWindowAnimations(R.style.racharge_dialog_animation)   //添加动画
        val d = resources.getDimension(R.dimen.dp_260).toInt()
        dialogWindow.setLayout(d, ViewGroup.LayoutParams.WRAP_CONTENT)
        try {
            dialog?.apply {
                if (!isShowing) {
                    show()
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * 判断EditText能否滚动
     */

    private fun canVerticalScroll(editText: EditText): Boolean {

        //滚动的距离

        val scrollY = editText.scrollY

        //控件内容的总高度

        val scrollRange = editText.layout.height

        //控件实际显示的高度

        val scrollExtent = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom

        //控件内容总高度与实际显示高度的差值

        val scrollDifference = scrollRange - scrollExtent

        return if (scrollDifference == 0)
            false
        else scrollY > 0 || scrollY < scrollDifference - 1

    }


    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Receives String events on the main thread and only logs them, so events posted by this or
     * other screens change no state here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: String) {
        L.e("1收到event消息：$event")

    }

    /**
     * Confirmation dialog for removing the staff member. The cancel button only dismisses; the
     * confirm button dismisses, then calls staffDel with the current staff_id.
     */
    private fun showDialog4() {
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val view = View.inflate(mContext!!, R.layout.dialog_attendance_delete, null)
        // 员工名称做HTML转义后再拼入提示文本
        view.findViewById<TextView>(R.id.dialog_attendance_name_tv).text = Html.fromHtml(
                "是否解除 <font color='#d5462b'><u>${TextUtils.htmlEncode(staffGetResp?.staff?.name.toString())}" + "</u></font> 与企业之间的劳务关系"
        )
        // Buttons are looked up as nullable, so a layout without one simply gets no listener.
        view.findViewById<TextView?>(R.id.not_delete_tv)?.setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView?>(R.id.confirm_delete_tv)?.setOnClickListener {
            dialog.dismiss()
            mPresenter?.staffDel(staff_id)

        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        mActivity?.window!!.setBackgroundDrawableResource(
                android.R.color.transparent)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        dialogWindow.setWindowAnimations(R.style.racharge_dialog_animation)   //添加动画

        // Unlike the 260dp success dialog, this one wraps its content in both directions.
        dialogWindow.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
