/*
 * Shows one form for adding a staff member, viewing one, or editing one; the intent extras choose
 * the mode, and the form rows are built in code rather than in the layout file. createLater reads
 * the extras, asks the presenter for a blank bean or for the existing record, and calls initView.
 * initView inflates each row once and, on every call, enables or disables it for the current
 * editOrSee value. showData copies a loaded StaffSaveBean into the widgets and the id fields.
 * setVisiavle then rebuilds add_content_layout from those cached rows, based on server_type and
 * staff_type. The pickers write ids into fields that the presenter reads back through the View
 * getters. Submitting runs a chain of uploadImg1, the upload callback, uploadImg2 and
 * saveStaffSaveBean, and ends in onSaveStaffSuccess.
 */
package com.yz.enterprise.ui.main.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yz.baselib.api.UploadBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.UploadImagePresenter
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyTextUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.StaffSaveBean
import com.yz.enterprise.mvp.contract.StaffManagementContact
import com.yz.enterprise.mvp.presenter.StaffManagementPresenter
import com.yz.realmelibrary.RealmUtils
import com.yz.realmelibrary.bean.ConfigurationChildBean

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_staff_management_add.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class StaffManagementAddActivity() : BaseMvpActivity<StaffManagementContact.View, StaffManagementPresenter>(), StaffManagementContact.View, UploadContract.View {

    /*控件*/

    //姓名
    var add_name_et: EditText? = null

    //性别
    var add_sex_tv: TextView? = null

    //身份证号码
    var add_id_number_et: EditText? = null

    //卡号编号
    var add_card_number_et: EditText? = null

    //手机号码
    var add_mobile_et: EditText? = null

    //提交空间布局
    var add_submit_btn: Button? = null

    /**
     * Second submit button; it sets submit_btn_type to 2, so after a successful save the form is
     * reset for another entry instead of the activity closing.
     */
    var add_submit_add_btn: Button? = null

    //岗位
    var add_position_tv: TextView? = null

    //合同开始时间
    var add_join_company_time_tv: TextView? = null

    //员工类型
    var add_staff_type_tv: TextView? = null

    //合同结束时间
    var add_end_time_tv: TextView? = null

    //试用期时间
    var add_try_time_tv: TextView? = null

    //考勤类型
    var add_attendance_detail_type_tv: TextView? = null

    //部门
    var add_department_tv: TextView? = null

    // 控制名称
    var add_control_name_tv: TextView? = null

    //名族
    var add_nation_tv: TextView? = null

    //银行卡
    var add_card_name_tv: TextView? = null

    //首次入职时间
    var add_first_join_time_tv: TextView? = null

    //户籍
    var add_residence_tv: TextView? = null

    //管理身份
    var add_identity_tv: TextView? = null

    //学历
    var add_diploma_tv: TextView? = null

    //参保
    var add_insurances_tv: TextView? = null

    //薪资
    var add_salary_tv: TextView? = null

    //其他情况
    var add_remark_et: EditText? = null

    //身份证正面
    var add_sfzzm_iv: ImageView? = null

    //身份证反面
    var add_sfzfm_iv: ImageView? = null


    /*控件布局*/
    var nameView: View? = null
    /**
     * Each row container, from nameView above down to submitView, is inflated once by initView
     * while it is still null and is then reused. setVisiavle removes these same instances and adds
     * them back, so their child widgets and listeners survive relayouts.
     */
    var sexView: View? = null
    var idCardView: View? = null
    var cardNumberView: View? = null
    var mobileView: View? = null
    var positionView: View? = null
    var joinCompanyTimeView: View? = null
    var staffTypeView: View? = null
    var tryTimeView: View? = null
    var endTimeView: View? = null
    var attendanceDetailTypeView: View? = null
    var departmentView: View? = null
    var controlNameView: View? = null
    var nationView: View? = null
    var cardNameView: View? = null
    var firstJoinTimeView: View? = null
    var salaryView: View? = null
    var identityView: View? = null
    var residenceView: View? = null
    var diplomaView: View? = null
    var insurancesView: View? = null
    var remarksView: View? = null
    var cardFileView: View? = null
    var submitView: View? = null

    //dialog
    var dialog: Dialog? = null

    /*全局区域*/
    var server_type = -1
    /**
     * An empty value means add mode. createLater picks addStaffSaveBean or getStaffSaveBean based
     * on it, showData fills nothing while it is empty, and getId hands it to the presenter on
     * save.
     */
    var staff_id = ""
    /**
     * 1 makes every row editable and shows the submit row. In setVisiavle, 2 is the only value
     * that adds the control-name row. Tapping add_right_tv switches the value to 1.
     */
    var editOrSee = 1
    /**
     * Set to 1 by the front image and to 2 by the back image before the picker opens.
     * onActivityResult reads it to decide which slot receives the selected picture; any value
     * other than 1 is treated as the back slot.
     */
    var chooseType = 1
    /**
     * Stays -1 until a submit button is tapped. In onSaveStaffSuccess, 1 closes the activity after
     * the dialog and 2 clears the form for another entry; any other value leaves the screen
     * unchanged.
     */
    var submit_btn_type = -1

    /*图片的地址*/
    var fileUrl1 = ""
    /**
     * Each image slot has two paths. localFileUrl holds the compressed local path of a newly
     * picked picture and is only ever uploaded. fileUrl holds the server-side name, either from a
     * finished upload or from the loaded bean, and is what getImgFront and getImgBack return.
     */
    var localFileUrl1 = ""
    var fileUrl2 = ""
    var localFileUrl2 = ""


    //闭包的请求数据：
    var position_id = ""
    /**
     * Also chooses which row setVisiavle shows: 1 shows the contract end-time row, and any other
     * value shows the probation-time row.
     */
    var staff_type = 1//(1 正式员工 2 试用期)',
    /**
     * Starts at 1 to match the 男 label that initView writes into the sex row.
     */
    var sexId = 1
    var diploma_id = -1

    var identity_id = -11

    var residence_id = -1
    var insurances_id = ""
    var department_id = -1
    var insurances_str = ""
    /**
     * Holds the id of the chosen attendance entry; -1 until the picker or showData sets it.
     */
    var attendance_detail_type = -1
    /**
     * Set from the insurance picker entry's trade_type, or from bean.data.insurances_max in
     * showData; getTradeType passes it to the presenter unchanged.
     */
    var trade_type = -1
    /**
     * Filled from bean.data.insurances_max when an existing record is shown, and passed back
     * through getInsurancesMaxOld.
     */
    var insurances_max_old = 0//旧的

    /**
     * Lets a submit after a partial failure skip images that already uploaded. Picking a new
     * picture for a slot sets its flag back to false, and initTextView clears both flags.
     */
    private var isUploadFrontSuccess = false//正面是否上传成功
    private var isUploadBackSuccess = false//反面是否上传成功

    var is_show_department_id = 0

    /**
     * Holds the card-name entry's id as a string, not its label. For example, picking the entry
     * with id 5 stores "5". It stays empty when nothing is chosen or when the record's bank_name
     * is 0 or less.
     */
    var bank_name = ""

    //bean
    var staffSaveBean: StaffSaveBean? = null

    //presenter
    private var mUploadImagePresenter: UploadImagePresenter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_staff_management_add
    }

    /**
     * The upload presenter is created here next to the main one, but it is only attached in
     * createLater and detached in onDestroy.
     */
    override fun createPresenter(): StaffManagementPresenter? {
        mUploadImagePresenter = UploadImagePresenter()
        return StaffManagementPresenter()
    }

    /**
     * Reads server_type, staff_id and editOrSee from the intent extras, asks the presenter for the
     * staff data, sets up the edit toggle, and builds the rows with initView. The !! on extras
     * throws if the activity is started without any extras.
     */
    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar?.setTitle(resources.getString(R.string.text_staff_management_label))
        // Bundle.getInt returns 0 for a missing key. setVisiavle only adds rows for server_type 1,
        // 2 or 3, so a missing key leaves the form empty.
        server_type = intent?.extras!!.getInt("server_type")!!
        staff_id = intent?.extras!!.getString("staff_id", "")!!
        editOrSee = intent?.extras!!.getInt("editOrSee")!!

        loge("StaffManagementAddActivity", "server_type=$server_type staff_id=$staff_id editorSee=$editOrSee  ")

        // Attached before any submit can happen, so the upload callbacks always have a view to
        // report to.
        mUploadImagePresenter?.attachView(this)

        // The record's id decides the request. An empty id asks for a fresh bean
        // (onAddStaffSuccess); otherwise the existing record is loaded
        // (onGetStaffSaveBeanSuccess).
        if (TextUtils.isEmpty(staff_id)) {
            mPresenter!!.addStaffSaveBean()
        } else {
            mPresenter!!.getStaffSaveBean()
        }

        // Editable mode blanks the right-hand label so there is no edit action. The read-only mode
        // shows 编辑, and tapping it switches to edit mode.
        if (editOrSee == 1) {
            add_right_tv.text = ""
        } else {
            add_right_tv.text = "编辑"
        }
        setOnclickListener()
        initView()


    }


    //设置按钮功能
    private fun setOnclickListener() {
        // Switching to edit mode requires this order. initView re-enables the fields and rewires
        // the pickers, but it also blanks the picker labels, so showData has to run afterwards to
        // refill them. setVisiavle adds the submit row, which is only added while editOrSee is 1.
        add_right_tv.setOnClickListener {
            editOrSee = 1
            add_right_tv.text = ""
            initView()
            setVisiavle()
            staffSaveBean?.let {
                showData(it)
            }
        }
    }

    //显示异常错误信息
    override fun errorMsg(str: String) {
        showMsg(str)
    }

    //数据不能为空的判断
    override fun emptyEdit(str: Int) {
        // hideLoading runs on the calling thread; only the message is posted to the UI thread. str
        // is a string resource id, not text.
        hideLoading()
        runOnUiThread {
            showMsg(resources.getString(str))
        }
    }

    override fun getServerType(): Int {
        return server_type
    }

    /**
     * Returns the chosen card-name id as a string, or "" when none is set.
     */
    override fun getCardName(): String {
        return bank_name
    }

    override fun getCardNumber(): String {
        return add_card_number_et?.text.toString().trim()
    }

    override fun getTradeType(): Int {
        return trade_type
    }

    override fun getId(): String {
        return staff_id
    }

    override fun getName(): String {
        // If the row has not been inflated yet, ?. yields null, and toString turns that into the
        // text "null" instead of an empty string. The other text-based getters behave the same
        // way.
        return add_name_et?.text.toString().trim()
    }

    override fun getSex(): Int {
        return sexId
    }

    override fun getIdCard(): String {
        return add_id_number_et?.text.toString().trim()
    }

    override fun getMobile(): String {
        return add_mobile_et?.text.toString().trim()
    }

    override fun getPosition(): String {
        return position_id
    }

    /**
     * Returns the displayed yyyy-MM-dd text, not a timestamp. showData turns stored timestamps
     * into this same format before displaying them.
     */
    override fun getJoinCompanyTime(): String {
        return add_join_company_time_tv?.text.toString().trim()
    }

    override fun getType(): Int {
        // 1 means a regular employee and 2 means probation, following the comment on staff_type.
        return staff_type
    }

    override fun getEndTime(): String {
        return add_end_time_tv?.text.toString().trim()
    }

    /**
     * Only meaningful for probation staff, since setVisiavle shows the probation row only when
     * staff_type is not 1. The text is still returned when the row is hidden.
     */
    override fun getTtyTime(): String {
        return add_try_time_tv?.text.toString().trim()
    }

    override fun getDepartmentId(): Int {
        return department_id
    }


    override fun getAttendanceDetailType(): Int {
        return attendance_detail_type
    }

    override fun getfirstJoinTime(): String {
        return add_first_join_time_tv?.text.toString().trim()
    }

    override fun getInsurances(): String {
        // A numeric id stored as a string, for example "7" from an entry with id 7, or the
        // record's own insurances value; "" when nothing is set.
        return insurances_id
    }

    override fun getInsurancesStr(): String {
        return insurances_str
    }

    override fun getNation(): String {
        // The nation picker stores no id, so the label text shown in the row is what gets sent.
        return add_nation_tv?.text.toString().trim()
    }

    override fun getIdentity(): Int {
        return identity_id
    }

    override fun getResidence(): Int {
        return residence_id
    }

    override fun getDiploma(): Int {
        return diploma_id
    }

    override fun getImgFront(): String {
        // The server name from the last upload or from the loaded record; "" when neither exists.
        // A picked picture that has not been uploaded yet is not reflected here.
        return fileUrl1
    }

    override fun getImgBack(): String {
        return fileUrl2
    }

    override fun getInsurancesMaxOld(): Int {
        return insurances_max_old
    }

    //获取备注
    override fun getRemark(): String {
        return add_remark_et?.text.toString().trim()
    }

    //获取员工数据
    override fun onGetStaffSaveBeanSuccess(bean: StaffSaveBean) {
        // The bean must be stored before showData runs, because setDepartmentText reads
        // staffSaveBean.department and setVisiavle checks the department list and control_name.
        staffSaveBean = bean
        showData(bean)
        setVisiavle()
    }

    override fun onAddStaffSuccess(info: StaffSaveBean) {
        // The bean is only stored here. The department, insurance and attendance pickers read
        // their entries from it when they are first opened.
        staffSaveBean = info
    }

    /**
     * Runs after the presenter has saved. For button 1, it shows the success dialog, and 2000 ms
     * later it dismisses it, posts the String event "添加成功" through EventBus and finishes.
     * onMessage in this class subscribes to String events, so it logs that same event if still
     * registered.
     */
    override fun onSaveStaffSuccess(info: String) {
        if (submit_btn_type == 1) {
            showDialog()
            Handler().postDelayed(
                {
                    dialog?.dismiss()
                    L.e("员工添加成功，返回111")
                    EventBus.getDefault().post("添加成功")
                    finish()
                },
                2000
            )

        } else if (submit_btn_type == 2) {
            // For button 2, the dialog only dismisses itself after 2000 ms, while the form is
            // cleared at once below.
            showDialog()
            Handler().postDelayed(
                {
                    dialog?.dismiss()
                },
                2000
            )
            // Order matters here. initView resets widget state, initTextView clears the field
            // values and the ids, so the next save does not carry the previous staff_id or the
            // uploaded images, and setVisiavle then re-adds the rows for the reset staff type.
            initView()
            initTextView()
            setVisiavle()
        }

    }

    /**
     * Copies a loaded record into the widgets and into the id fields the getters return. It does
     * nothing while staff_id is empty, so add mode keeps initView's defaults. It must run after
     * initView, which clears the picker labels.
     */
    private fun showData(bean: StaffSaveBean) {
        if (staff_id.length > 0) {
            // Sets staff_type first, so the setVisiavle call that follows showData picks the
            // matching end-time or probation row.
            setStaffTypeText(bean.data.type)
            add_control_name_tv?.text = bean.data.control_name
            //姓名
            add_name_et?.setText(Editable.Factory.getInstance().newEditable(bean.data.name))
            //性别
            add_sex_tv?.setText(Editable.Factory.getInstance().newEditable((if (bean.data.sex == 1) "男" else "女")))
            //名族
            add_nation_tv?.setText(bean.data.nation)
            //身份证号码
            add_id_number_et?.setText(Editable.Factory.getInstance().newEditable((bean.data.id_card)))
            //手机号码
            add_mobile_et?.setText(Editable.Factory.getInstance().newEditable((bean.data.mobile)))

            //学历
            setDiplomaText(bean.data.diploma)
            //部门
            setDepartmentText(bean.data.department_id)
            //岗位职务
            setWorkText(bean.data.position)
            //合同开始时间 时间戳转时间的方法
            if (!TextUtils.isEmpty(bean.data.join_company_time)) {
                // The stored value is parsed as a Long and formatted as yyyy-MM-dd. Unlike the
                // dates below, this block has no try, so a non-numeric join_company_time throws
                // NumberFormatException out of showData.
                val string2Date = TimeUtils.getDateToString(bean.data.join_company_time.toLong(), "yyyy-MM-dd")
                add_join_company_time_tv?.setText(string2Date)
            }
            //试用期时间
            if (!TextUtils.isEmpty(bean.data.try_time)) {
                // A value that fails to parse or format leaves the row as it was, which in edit
                // mode is the blank text set by initView.
                try {
                    val string2Date = TimeUtils.getDateToString(bean.data.try_time.toLong(), "yyyy-MM-dd")
                    add_try_time_tv?.setText(string2Date)
                } catch (e: Exception) {

                }

            } else {
                // A blank try_time clears the label, so a value from an earlier display does not
                // remain.
                add_try_time_tv?.setText("")
            }
            if (!TextUtils.isEmpty(bean.data.end_time)) {
                try {
                    val string2Date = TimeUtils.getDateToString(bean.data.end_time.toLong(), "yyyy-MM-dd")
                    add_end_time_tv?.setText(string2Date)
                } catch (e: Exception) {

                }

            } else {
                add_end_time_tv?.setText("")
            }
            //考勤类型
            setAttendanceDetailTypeText(bean.data.attendance_detail_type)
            //首次入职时间
            if (!TextUtils.isEmpty(bean.data.first_join_time)) {
                try {
                    val string2Date = TimeUtils.getDateToString(bean.data.first_join_time.toLong(), "yyyy-MM-dd")
                    add_first_join_time_tv?.setText(string2Date)
                } catch (e: Exception) {
                    // A first_join_time that is not a number is shown as its raw text instead of
                    // being dropped.
                    add_first_join_time_tv?.setText(bean.data.first_join_time)
                }

            }
            //户籍
            setResidenceText(bean.data.residence)
            //管理身份
            setIdentityText(bean.data.identity)
            //参保
            add_insurances_tv?.setText(bean.data.insurances_str)
            // trade_type comes from insurances_max here, while the insurance picker sets it from
            // the chosen entry's trade_type.
            trade_type = bean.data.insurances_max

            //其他情况
            if (!TextUtils.isEmpty(bean.data.remark)) {
                add_remark_et?.setText(Editable.Factory.getInstance().newEditable(bean.data.remark))
            }
            //薪资
            add_salary_tv?.setText((bean.data.salary).toString() + "元/月")

            // Loads the stored server images into the two slots; onActivityResult replaces them
            // when a new picture is picked.
            add_sfzzm_iv?.let { it.glideLoader(view = it, url = bean.data.img_front) }
            add_sfzfm_iv?.let { it.glideLoader(view = it, url = bean.data.img_back) }

            // TextUtils.isEmpty is true for both null and "", so either case becomes "".
            insurances_id = if (TextUtils.isEmpty(bean.data.insurances)) "" else bean.data.insurances

            insurances_str = if (TextUtils.isEmpty(bean.data.insurances_str)) "" else bean.data.insurances_str
            insurances_max_old = bean.data.insurances_max
            // Keeping the server names means a save with no newly picked picture sends the
            // existing images again. uploadImg1 and uploadImg2 skip uploading when localFileUrl1
            // and localFileUrl2 are empty.
            fileUrl1 = bean.data.img_front
            fileUrl2 = bean.data.img_back
            L.e("返回的信息：fileUrl1=" + fileUrl1)
            L.e("返回的信息：fileUrl2=" + fileUrl2)


            // The card number is always rewritten, with "" when the record has none, so an earlier
            // entry does not remain.
            if (!TextUtils.isEmpty(bean.data.bank_card)) {
                add_card_number_et?.setText(Editable.Factory.getInstance().newEditable(bean.data.bank_card))
            } else {
                add_card_number_et?.setText(Editable.Factory.getInstance().newEditable(""))
            }
            setBankNameText(bean.data.bank_name)


        }
    }

    /**
     * An id of 0 or less counts as no bank and clears the label, and bank_name keeps its previous
     * value. For a positive id such as 5, bank_name becomes "5" and the label becomes the msg of
     * the cardNameList entry whose id is 5. If no entry matches, bank_name is still set and the
     * label is left unchanged.
     */
    private fun setBankNameText(bankName: Int) {
        if (bankName > 0) {
            bank_name = bankName.toString()
            cardNameList.forEach {
                if (it.id == bankName) {
                    add_card_name_tv?.text = it.msg
                }
            }
        } else {
            add_card_name_tv?.text = ""
        }
    }

    /**
     * identity_id is stored even when no identityList entry matches; in that case the label keeps
     * its current text.
     */
    private fun setIdentityText(identity: Int) {
        identity_id = identity
        identityList.forEach {
            if (it.id == identity) {
                add_identity_tv?.text = it.msg
            }
        }
    }

    /**
     * Looks up the label in the Realm attendanceTypeList, not in the list the attendance picker
     * builds from staffSaveBean.time. The id is stored whether or not a match exists.
     */
    private fun setAttendanceDetailTypeText(type: Int) {
        attendance_detail_type = type
        attendanceTypeList.forEach {
            if (it.id == type) {
                add_attendance_detail_type_tv?.text = it.msg
            }
        }


    }

    /**
     * Same lookup pattern as setIdentityText: the id is always stored, and the label is set only
     * on a match.
     */
    private fun setResidenceText(residence: Int) {
        residence_id = residence
        residenceList.forEach {
            if (it.id == residence) {
                add_residence_tv?.text = it.msg
            }
        }
    }


    /**
     * The position is kept as label text and also sent as position_id, just as the cascade picker
     * stores pickerBean.label. An empty value returns early and changes neither.
     */
    private fun setWorkText(work_id: String) {
        if (TextUtils.isEmpty(work_id)) {
            return
        }

        add_position_tv?.text = work_id
        position_id = work_id

    }

    /**
     * Stores the diploma id and, on a match in diplomaList, shows that entry's label.
     */
    private fun setDiplomaText(diploma: Int) {
        diploma_id = diploma
        diplomaList.forEach {
            if (it.id == diploma) {
                add_diploma_tv?.text = it.msg
            }

        }
    }

    //设置部门
    private fun setDepartmentText(department: Int) {
        // The !! throws a NullPointerException when staffSaveBean or its department list is null.
        // Since staffSaveBean is assigned just before showData, that can happen only when the
        // loaded bean itself has no department list.
        department_id = department
        staffSaveBean?.department!!.forEach {
            if (it.id == department_id) {
                add_department_tv?.text = it.department_name
            }

        }
    }

    private fun setStaffTypeText(type: Int) {
        staff_type = type
        // Any value other than 1 shows the probation label.
        add_staff_type_tv?.text = if (type == 1) "正式员工" else "试用期"
    }


    // (1 男 2 女) --> 11
    private var listSexPicker: MutableList<PickerBean>? = null
    private fun getSexPickerData() {
        if (listSexPicker.isNullOrEmpty()) {
            listSexPicker = mutableListOf()
            listSexPicker!!.add(PickerBean(1, "男", 0))
            listSexPicker!!.add(PickerBean(2, "女", 0))
        }
    }


    // (名族) --> 12
    private var listNationPicker: MutableList<PickerBean>? = null

    /**
     * Copies the Realm nation entries into picker entries; trade_type is 0 because only insurance
     * entries use it.
     */
    private fun getNotionPickerData() {
        if (listNationPicker.isNullOrEmpty()) {
            listNationPicker = mutableListOf()
            nationList.forEach {
                listNationPicker!!.add(PickerBean(it.id, it.msg, 0))
            }
        }
    }

    // 员工类型--> 23
    private var listStaffTypePicker: MutableList<PickerBean>? = null

    private fun getStaffTypePickerData() {
        if (listStaffTypePicker.isNullOrEmpty()) {
            listStaffTypePicker = mutableListOf()
            listStaffTypePicker!!.add(PickerBean(1, "正式员工", 0))
            listStaffTypePicker!!.add(PickerBean(2, "试用期", 0))
        }
    }

    //考勤类型--> 22
    private var listAttendanceTypePicker: MutableList<PickerBean>? = null

    /**
     * Builds one entry per configured shift in staffSaveBean.time, labelled as the shift name,
     * then start-end. For example, type 4 with a start of 08:00 and an end of 16:00 becomes "三班倒-早
     * 08:00-16:00". Types outside 2 to 6 are labelled 通班. With no configured times, a fixed list
     * of ids 1 to 6 is used. Because the list is cached, it reflects whatever staffSaveBean.time
     * held on the first tap.
     */
    private fun getAttendanceTypePickerData() {
        if (listAttendanceTypePicker.isNullOrEmpty()) {
            listAttendanceTypePicker = mutableListOf()

            val times = staffSaveBean?.time
            if (!times.isNullOrEmpty()) {
                times.forEach {
                    var str = when (it.type) {
                        2 -> "两班倒-早"
                        3 -> "两班倒-晚"
                        4 -> "三班倒-早"
                        5 -> "三班倒-中"
                        6 -> "三班倒-晚"
                        else -> "通班"
                    }
                    listAttendanceTypePicker!!.add(PickerBean(it.type, str + " " + it.work_start_time + "-" + it.work_end_time, 0))
                }
            } else {
                listAttendanceTypePicker!!.add(PickerBean(1, "通班", 0))
                listAttendanceTypePicker!!.add(PickerBean(2, "两班倒-早", 0))
                listAttendanceTypePicker!!.add(PickerBean(3, "两班倒-晚", 0))
                listAttendanceTypePicker!!.add(PickerBean(4, "三班倒-早", 0))
                listAttendanceTypePicker!!.add(PickerBean(5, "三班倒-中", 0))
                listAttendanceTypePicker!!.add(PickerBean(6, "三班倒-晚", 0))
            }


        }
    }

    //管理身份 --> 14
    private var listIdentityPicker: MutableList<PickerBean>? = null

    /**
     * Builds the identity choices from the Realm identityList, keeping each entry's id and msg.
     */
    private fun getIdentityPickerData() {
        if (listIdentityPicker.isNullOrEmpty()) {
            listIdentityPicker = mutableListOf()
            identityList.forEach {
                listIdentityPicker!!.add(PickerBean(it.id, it.msg, 0))
            }
        }
    }

    //户籍号 --> 15
    private var listResidencePicker: MutableList<PickerBean>? = null

    /**
     * Builds the residence choices from the Realm residenceList.
     */
    private fun getResidencePickerData() {
        if (listResidencePicker.isNullOrEmpty()) {
            listResidencePicker = mutableListOf()
            residenceList.forEach {
                listResidencePicker!!.add(PickerBean(it.id, it.msg, 0))
            }
        }

    }

    //学历--> 13
    private var listDiplomaPicker: MutableList<PickerBean>? = null

    /**
     * Builds the diploma choices from the Realm diplomaList.
     */
    private fun getDiplomaPickerData() {
        if (listDiplomaPicker.isNullOrEmpty()) {
            listDiplomaPicker = mutableListOf()
            diplomaList.forEach {
                listDiplomaPicker!!.add(PickerBean(it.id, it.msg, 0))
            }
        }

    }

    //卡号名称--> 24
    private var listCardNamePicker: MutableList<PickerBean>? = null

    /**
     * Builds the card-name choices from the Realm cardNameList; a chosen id later becomes
     * bank_name.
     */
    private fun getCardNamePickerData() {
        if (listCardNamePicker.isNullOrEmpty()) {
            listCardNamePicker = mutableListOf()

            cardNameList.forEach {
                listCardNamePicker!!.add(PickerBean(it.id, it.msg, 0))
            }
        }
    }

    //参保--> 16
    private var listInsurancesPicker: MutableList<PickerBean>? = null

    /**
     * Each entry keeps its trade_type, so picking an insurance also sets trade_type. The !! throws
     * when staffSaveBean or its work list is null.
     */
    private fun getInsurancesPickerData() {
        if (listInsurancesPicker.isNullOrEmpty()) {
            listInsurancesPicker = mutableListOf()

            staffSaveBean?.work!!.forEach {
                listInsurancesPicker!!.add(PickerBean(it.id, it.work_name, it.trade_type))
            }
        }
    }

    //部门--> 17
    private var listDepartmentPicker: MutableList<PickerBean>? = null

    /**
     * Builds the department choices from staffSaveBean.department; the !! throws when that list or
     * the bean is null.
     */
    private fun getDepartmentPickerData() {
        if (listDepartmentPicker.isNullOrEmpty()) {
            listDepartmentPicker = mutableListOf()

            staffSaveBean?.department!!.forEach {
                listDepartmentPicker!!.add(PickerBean(it.id, it.department_name, 0))
            }
        }
    }


    /**
     * 匹配级联
     */
    private var mListChildJobIntentionPicker: MutableList<MutableList<PickerBean>>? = null
    /**
     * Parallel lists for the two-column cascade: the child list at index i holds the options for
     * the parent at index i.
     */
    private var mjobListIntentionPicker: MutableList<PickerBean>? = null
    /**
     * Each lazy list is read from Realm through realmManager.localInstance on first access and is
     * then kept for the life of the activity.
     */
    private val jobList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getCategoryAllList(realmManager.localInstance)
    }


    private val nationList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getNationList(realmManager.localInstance)
    }

    private val diplomaList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getDiplomaList(realmManager.localInstance)
    }


    private val identityList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getIdentityList(realmManager.localInstance)
    }

    private val residenceList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getResidenceList(realmManager.localInstance)
    }

    private val cardNameList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getCardNameList(realmManager.localInstance)
    }

    private val attendanceTypeList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getAttendanceTypeAllList(realmManager.localInstance)
    }

    //岗位级联选择
    private fun showJobIntentionPicker() {
        InputUtils.hidenInput(mActivity)
        getJobIntentionData()

        // options1 indexes the parent column and options2 the child column. getOrNull returns
        // early when the chosen parent has no children, so no position is set. Only the child's
        // label is kept; it becomes both position_id and the displayed text.
        val pvOptions: OptionsPickerView<PickerBean> = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            val pickerBean = mListChildJobIntentionPicker!![options1].getOrNull(options2) ?: return@OnOptionsSelectListener
            position_id = pickerBean.label
            add_position_tv?.text = pickerBean.label

        }).setupDefault().build<PickerBean>()
        pvOptions.setTitleText(resources.getString(R.string.e_category_hint))
        pvOptions.setPicker(mjobListIntentionPicker, mListChildJobIntentionPicker)
        pvOptions.show(true)
    }

    //级联数据
    private fun getJobIntentionData() {
        InputUtils.hidenInput(mActivity)
        // Returns early once both lists have been built, so Realm data is converted only once.
        if (!mjobListIntentionPicker.isNullOrEmpty() && !mListChildJobIntentionPicker.isNullOrEmpty()) {
            return
        }
        mjobListIntentionPicker = mutableListOf()
        mListChildJobIntentionPicker = mutableListOf()
        // A category whose data is null is skipped for both lists, which keeps parent index i
        // aligned with child list i. For example, three categories where one has null data give
        // two parents and two child lists. A category with non-null data but no entries adds an
        // empty child list.
        jobList.forEach {
            val data = it.data
            data?.let {

                mjobListIntentionPicker!!.add(PickerBean(it.id, it.name, 0))

                val childList = mutableListOf<PickerBean>()
                it.data?.forEach {
                    childList.add(PickerBean(it.id, it.name, 0))
                }
                mListChildJobIntentionPicker!!.add(childList)
            }
        }
    }

    //单选器
    /*参数1  需要显示的数据  ，参数2 选择的标题，参数3 选择的tag*/
    private fun showAloneOptionPicker(list: MutableList<PickerBean>, title: String, type: Int) {

        // One single-column picker serves every list-based row; type is a Config tag that decides
        // which fields the chosen entry updates. An empty list returns before the picker is built,
        // so tapping a row with no data does nothing.
        loge("StaffManagementAddActivity", "当前数据大小：" + list.size)
        InputUtils.hidenInput(mActivity)
        if (list.isEmpty()) {
            return
        }
        val pvOptions: OptionsPickerView<PickerBean> = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            val pickerBean = list[options1]
            when (type) {
                // The sex entry's id goes to sexId (1 or 2, as built in getSexPickerData) and its
                // label to the row.
                Config.option_picker_type_sex -> {
                    sexId = pickerBean.id
                    add_sex_tv?.setText(pickerBean.label)
                }
                Config.option_picker_type_nation -> {
                    add_nation_tv?.setText(pickerBean.label)
                }
                Config.option_picker_type_diploma -> {
                    diploma_id = pickerBean.id
                    add_diploma_tv?.setText(pickerBean.label)
                }
                Config.option_picker_type_identity -> {
                    identity_id = pickerBean.id
                    add_identity_tv?.setText(pickerBean.label)
                }
                Config.option_picker_type_residence -> {
                    residence_id = pickerBean.id
                    add_residence_tv?.setText(pickerBean.label)
                }
                // Updates four fields together: the id as a string (for example, id 7 becomes
                // "7"), the label sent as insurances_str, the entry's trade_type, and the row
                // text.
                Config.option_picker_type_insurances -> {
                    insurances_id = pickerBean.id.toString()
                    insurances_str = pickerBean.label
                    trade_type = pickerBean.trade_type
                    add_insurances_tv?.setText(pickerBean.label)
                }
                Config.option_picker_type_department -> {
                    department_id = pickerBean.id
                    add_department_tv?.setText(pickerBean.label)
                }
                Config.option_picker_type_attendance_type -> {
                    attendance_detail_type = pickerBean.id
                    add_attendance_detail_type_tv?.setText(pickerBean.label)
                }
                // The layout is only rebuilt when the type actually changes, which swaps the
                // end-time row for the probation row or the other way round. Picking the current
                // type again does nothing.
                Config.option_picker_type_staff_type -> {
                    if (staff_type != pickerBean.id) {
                        staff_type = pickerBean.id
                        add_staff_type_tv?.setText(pickerBean.label)

                        setVisiavle()

                    }
                }
                // Stores the chosen entry's id as text, for example "3", which getCardName
                // returns.
                Config.option_picker_type_card_name -> {
                    bank_name = pickerBean.id.toString()
                    add_card_name_tv?.setText(pickerBean.label)

                }


            }

        }).setupDefault().build<PickerBean>()
        pvOptions.setTitleText(title)
        pvOptions.setPicker(list)
        pvOptions.show(true)
    }


    /**
     * The option type shared by every picker here. The picker library displays label through
     * getPickerViewText, and trade_type is only meaningful for insurance entries; all others pass
     * 0.
     */
    class PickerBean(val id: Int, val label: String, val trade_type: Int) : IPickerViewData {
        override fun getPickerViewText(): String {
            return label
        }
    }

    //初始化控件
    private fun initTextView() {
        //提交空间布局
        add_name_et?.setText(Editable.Factory.getInstance().newEditable(""))
        // Only the EditText rows and the two image slots are cleared here, along with the id
        // fields below. The picker rows' labels are blanked by initView when editOrSee is 1, which
        // is why onSaveStaffSuccess calls both.
        add_id_number_et?.setText(Editable.Factory.getInstance().newEditable(""))
        add_mobile_et?.setText(Editable.Factory.getInstance().newEditable(""))

        add_remark_et?.setText(Editable.Factory.getInstance().newEditable(""))


        add_card_number_et?.setText(Editable.Factory.getInstance().newEditable(""))
        add_sfzzm_iv?.let { it.glideLoader(view = it, url = "") }
        add_sfzfm_iv?.let { it.glideLoader(view = it, url = "") }

        fileUrl1 = ""
        fileUrl2 = ""
        staff_id = ""
        bank_name = ""
        //闭包的请求数据：
        position_id = ""
        staff_type = 1//(1 正式员工 2 试用期)',
        sexId = 1
        diploma_id = -1
        identity_id = -1
        residence_id = -1
        insurances_id = ""
        department_id = -1
        insurances_str = ""
        attendance_detail_type = -1
        trade_type = -1
        insurances_max_old = -1//旧的

        isUploadFrontSuccess = false
        isUploadBackSuccess = false
        localFileUrl1 = ""
        localFileUrl2 = ""
    }


    //初始化布局
    private fun initView() {

        //全局变量
        val layoutInflater = LayoutInflater.from(this)
        // setCompoundDrawables draws a drawable using its current bounds, so the bounds are set to
        // the intrinsic size here. This one arrow drawable is shared by every picker row shown in
        // edit mode.
        val drawable = ResourcesCompat.getDrawable(resources, com.yz.resourcelib.R.mipmap.ic_xia_black, null)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // Every row below follows the same pattern. It is inflated and configured once while its
        // field is null, and each later initView call only applies the editOrSee mode: enabled
        // state, click handler and arrow.
        if (nameView == null) {
            nameView = layoutInflater.inflate(R.layout.item_staff_management_add_type_0, null)
            add_name_et = nameView?.findViewById(R.id.add_user_name_et)
            add_name_et?.setHint(Editable.Factory.getInstance().newEditable(resources.getString(R.string.e_name_hint)))
            // Names pass through the NAME_PATTERN filter and are limited to 20 characters.
            val filter: InputFilter = MyTextUtils.getFilter(Pattern.compile(MyTextUtils.NAME_PATTERN))
            if (add_name_et != null) {
                add_name_et?.setFilters(arrayOf(filter, InputFilter.LengthFilter(20)))
            }

        }
        add_name_et?.isEnabled = (editOrSee == 1)

        //性别
        if (sexView == null) {
            sexView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_sex_tv = sexView!!.findViewById(R.id.add_title_tv)
            sexView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_sex_label))
        }

        // Both modes reset the label to 男 without touching sexId; for an existing record, showData
        // overwrites the label afterwards.
        if (editOrSee == 1) {
            add_sex_tv?.setText("男")
            add_sex_tv?.setOnClickListener {
                getSexPickerData()
                showAloneOptionPicker(listSexPicker!!, resources.getString(R.string.e_sex_hint), Config.option_picker_type_sex)
            }
            add_sex_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_sex_tv?.setText("男")
            add_sex_tv?.setOnClickListener {}
            add_sex_tv?.setCompoundDrawables(null, null, null, null)
        }

        //岗位
        if (positionView == null) {
            positionView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_position_tv = positionView!!.findViewById(R.id.add_title_tv)
            positionView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_jobs_label))
            add_position_tv?.setHint(resources.getString(R.string.text_jobs_hint))

        }
        // Only edit mode clears the position text; read-only mode keeps whatever showData wrote.
        if (editOrSee == 1) {
            add_position_tv?.setText("")
            add_position_tv?.setOnClickListener {
                showJobIntentionPicker()
            }
            add_position_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_position_tv?.setOnClickListener {}
            add_position_tv?.setCompoundDrawables(null, null, null, null)
        }

        //身份证号码
        if (idCardView == null) {
            // The status icon next to the ID number is hidden while the field is empty and shown
            // once it has text. The watcher is added only once, because this block runs only on
            // first inflation.
            idCardView = layoutInflater.inflate(R.layout.item_staff_management_add_type_2_1, null)
            idCardView!!.findViewById<TextView>(R.id.add_type_2_name_tv).setText(resources.getString(R.string.text_id_number_label))
            val input_status_iv = idCardView!!.findViewById<ImageView>(R.id.input_status_iv)
            add_id_number_et = idCardView!!.findViewById(R.id.add_title_et)
            add_id_number_et?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    //有输入时显示状态图标
                    input_status_iv?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
        }
        add_id_number_et?.isEnabled = (editOrSee == 1)

        //卡片编号
        if (cardNumberView == null) {
            cardNumberView = layoutInflater.inflate(R.layout.item_staff_management_add_type_2, null)
            cardNumberView!!.findViewById<TextView>(R.id.add_type_2_name_tv).setText(resources.getString(R.string.text_card_number_label))
            add_card_number_et = cardNumberView!!.findViewById(R.id.add_title_et)
            add_card_number_et?.setHint(Editable.Factory.getInstance().newEditable(resources.getString(R.string.text_card_number_hint)))
            add_card_number_et?.maxLines = 1
            if (add_card_number_et != null) {
                // The pattern matches any non-digit character, and it is combined with a
                // 20-character limit and a numeric input type.
                val filter: InputFilter = MyTextUtils.getFilter(Pattern.compile("[^0-9]"))
                add_card_number_et?.setFilters(arrayOf(filter, InputFilter.LengthFilter(20)))
            }
            add_card_number_et?.inputType = InputType.TYPE_CLASS_NUMBER
        }
        add_card_number_et?.isEnabled = (editOrSee == 1)


        if (mobileView == null) {
            // The phone row uses the same empty-or-not status icon as the ID row.
            mobileView = layoutInflater.inflate(R.layout.item_staff_management_add_type_2_2, null)
            mobileView?.findViewById<TextView>(R.id.add_type_2_name_tv)?.setText(resources.getString(R.string.text_phone_label))
            val input_status_iv = mobileView!!.findViewById<ImageView>(R.id.input_status_iv)
            add_mobile_et = mobileView!!.findViewById(R.id.add_title_et)
            add_mobile_et?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    //有输入时显示状态图标
                    input_status_iv?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
        }
        add_mobile_et?.isEnabled = (editOrSee == 1)


        if (staffTypeView == null) {
            staffTypeView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_staff_type_tv = staffTypeView!!.findViewById(R.id.add_title_tv)
            staffTypeView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_staff_type_label))
            add_staff_type_tv?.setHint(resources.getString(R.string.text_staff_type_hint))

        }

        // In edit mode, the label is reset to 正式员工, the text for staff_type 1. staff_type itself
        // is not changed here; initTextView or showData sets it.
        if (editOrSee == 1) {
            add_staff_type_tv?.setText("正式员工")
            add_staff_type_tv?.setOnClickListener {
                getStaffTypePickerData()
                showAloneOptionPicker(listStaffTypePicker!!, resources.getString(R.string.text_staff_type_hint), Config.option_picker_type_staff_type)
            }
            add_staff_type_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_staff_type_tv?.setOnClickListener {}
            add_staff_type_tv?.setCompoundDrawables(null, null, null, null)
        }

        if (joinCompanyTimeView == null) {
            joinCompanyTimeView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_join_company_time_tv = joinCompanyTimeView!!.findViewById(R.id.add_title_tv)
            joinCompanyTimeView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_join_company_time_label))
            add_join_company_time_tv?.setHint(resources.getString(R.string.text_join_company_time_hint))
        }

        // The date rows all open showTimePicker with their own Config tag, which decides the row
        // that receives the chosen date.
        if (editOrSee == 1) {
            add_join_company_time_tv?.setText("")
            add_join_company_time_tv?.setOnClickListener {
                showTimePicker(resources.getString(R.string.text_join_company_time_label), Config.option_picker_type_join_company_time)
            }
            add_join_company_time_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_join_company_time_tv?.setOnClickListener {}
            add_join_company_time_tv?.setCompoundDrawables(null, null, null, null)
        }

        if (endTimeView == null) {
            endTimeView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_end_time_tv = endTimeView!!.findViewById(R.id.add_title_tv)
            endTimeView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_end_time_label))
            add_end_time_tv?.setHint(resources.getString(R.string.text_end_time_hint))
        }

        if (editOrSee == 1) {
            add_end_time_tv?.setText("")
            add_end_time_tv?.setOnClickListener {
                showTimePicker(resources.getString(R.string.text_end_time_label), Config.option_picker_type_end_time)

            }
            add_end_time_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_end_time_tv?.setOnClickListener {}
            add_end_time_tv?.setCompoundDrawables(null, null, null, null)
        }

        if (tryTimeView == null) {
            tryTimeView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_try_time_tv = tryTimeView!!.findViewById(R.id.add_title_tv)
            tryTimeView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_try_time_label))
            add_try_time_tv?.setHint(resources.getString(R.string.text_try_time_hint))
        }

        if (editOrSee == 1) {
            add_try_time_tv?.setText("")
            add_try_time_tv?.setOnClickListener {
                showTimePicker(resources.getString(R.string.text_try_time_hint), Config.option_picker_type_try_time)
            }
            add_try_time_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_try_time_tv?.setOnClickListener {}
            add_try_time_tv?.setCompoundDrawables(null, null, null, null)
        }

        if (attendanceDetailTypeView == null) {
            attendanceDetailTypeView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_attendance_detail_type_tv = attendanceDetailTypeView!!.findViewById(R.id.add_title_tv)
            attendanceDetailTypeView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_attendance_type_label))
            add_attendance_detail_type_tv?.setHint(resources.getString(R.string.text_attendance_type_hint))
        }

        // The attendance choices come from getAttendanceTypePickerData, so they depend on
        // staffSaveBean.time at the moment of the first tap.
        if (editOrSee == 1) {
            add_attendance_detail_type_tv?.setText("")
            add_attendance_detail_type_tv?.setOnClickListener {
                getAttendanceTypePickerData()
                showAloneOptionPicker(listAttendanceTypePicker!!, resources.getString(R.string.text_attendance_type_label), Config.option_picker_type_attendance_type)
            }
            add_attendance_detail_type_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_attendance_detail_type_tv?.setOnClickListener {}
            add_attendance_detail_type_tv?.setCompoundDrawables(null, null, null, null)
        }


        if (departmentView == null) {
            departmentView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_department_tv = departmentView!!.findViewById(R.id.add_title_tv)
            departmentView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_department_label))
            add_department_tv?.setHint(resources.getString(R.string.text_department_hint))
        }

        // The department choices come from staffSaveBean.department, and the !! there throws if no
        // bean has arrived yet.
        if (editOrSee == 1) {
            add_department_tv?.setText("")
            add_department_tv?.setOnClickListener {
                getDepartmentPickerData()
                showAloneOptionPicker(listDepartmentPicker!!, resources.getString(R.string.text_department_hint), Config.option_picker_type_department)
            }
            add_department_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_department_tv?.setOnClickListener {}
            add_department_tv?.setCompoundDrawables(null, null, null, null)
        }

        // The control-name row is display-only and has no arrow or click handler in either mode.
        // setVisiavle adds it only when editOrSee is 2 and the record has a control_name.
        if (controlNameView == null) {
            controlNameView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_control_name_tv = controlNameView!!.findViewById(R.id.add_title_tv)
            controlNameView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_control_name_hint))
            add_control_name_tv?.setCompoundDrawables(null, null, null, null)
        }

        //名族
        if (nationView == null) {
            nationView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_nation_tv = nationView!!.findViewById(R.id.add_title_tv)
            nationView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_nation_label))
            add_nation_tv?.setHint(resources.getString(R.string.text_please_choose_nation_label))
        }
        // Nation and card name clear their listeners with null in read-only mode, where the other
        // rows install an empty lambda.
        if (editOrSee == 1) {
            add_nation_tv?.setText("")
            add_nation_tv?.setOnClickListener {
                getNotionPickerData()
                showAloneOptionPicker(listNationPicker!!, resources.getString(R.string.text_please_choose_nation_label), Config.option_picker_type_nation)
            }
            add_nation_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_nation_tv?.setOnClickListener(null)
            add_nation_tv?.setCompoundDrawables(null, null, null, null)
        }

        //银行卡
        if (cardNameView == null) {
            cardNameView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_card_name_tv = cardNameView!!.findViewById(R.id.add_title_tv)
            cardNameView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_card_name_label))
            add_card_name_tv?.setHint(resources.getString(R.string.text_card_name_hint))
        }
        if (editOrSee == 1) {
            add_card_name_tv?.setText("")
            add_card_name_tv?.setOnClickListener {
                getCardNamePickerData()
                showAloneOptionPicker(listCardNamePicker!!, resources.getString(R.string.text_card_name_hint), Config.option_picker_type_card_name)
            }
            add_card_name_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_card_name_tv?.setOnClickListener(null)
            add_card_name_tv?.setCompoundDrawables(null, null, null, null)
        }

        if (firstJoinTimeView == null) {
            firstJoinTimeView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_first_join_time_tv = firstJoinTimeView!!.findViewById(R.id.add_title_tv)
            firstJoinTimeView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_first_working_date_label))
            add_first_join_time_tv?.setHint(resources.getString(R.string.text_first_working_date_hint))
        }

        if (editOrSee == 1) {
            add_first_join_time_tv?.setText("")
            add_first_join_time_tv?.setOnClickListener {

                showTimePicker(resources.getString(R.string.text_first_working_date_label), Config.option_picker_type_first_working_date)
            }
            add_first_join_time_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_first_join_time_tv?.setOnClickListener {}
            add_first_join_time_tv?.setCompoundDrawables(null, null, null, null)
        }

        // The salary row has only a TextView, which showData fills with the salary and a per-month
        // unit; it has no picker and no mode handling.
        if (salaryView == null) {
            salaryView = layoutInflater.inflate(R.layout.item_staff_management_add_type_3, null)
            add_salary_tv = salaryView!!.findViewById(R.id.add_salary_tv)
        }


        //管理身份
        if (identityView == null) {
            identityView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_identity_tv = identityView!!.findViewById(R.id.add_title_tv)
            identityView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_identity_label))
            add_identity_tv?.setHint(resources.getString(R.string.text_identity_hint))
        }

        // Identity, residence, diploma and insurance all follow the same pattern: build the cached
        // list on tap, then open showAloneOptionPicker with that row's Config tag.
        if (editOrSee == 1) {
            add_identity_tv?.setText("")
            add_identity_tv?.setOnClickListener {
                getIdentityPickerData()
                showAloneOptionPicker(listIdentityPicker!!, resources.getString(R.string.text_identity_hint), Config.option_picker_type_identity)
            }
            add_identity_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_identity_tv?.setOnClickListener {}
            add_identity_tv?.setCompoundDrawables(null, null, null, null)
        }

        //户籍
        if (residenceView == null) {
            residenceView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_residence_tv = residenceView!!.findViewById(R.id.add_title_tv)
            residenceView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_residence_label))
            add_residence_tv?.setHint(resources.getString(R.string.text_residence_hint))
        }

        if (editOrSee == 1) {
            add_residence_tv?.setText("")
            add_residence_tv?.setOnClickListener {
                getResidencePickerData()
                showAloneOptionPicker(listResidencePicker!!, resources.getString(R.string.text_residence_hint), Config.option_picker_type_residence)
            }
            add_residence_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_residence_tv?.setOnClickListener {}
            add_residence_tv?.setCompoundDrawables(null, null, null, null)
        }

        //学历
        if (diplomaView == null) {
            diplomaView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_diploma_tv = diplomaView!!.findViewById(R.id.add_title_tv)
            diplomaView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_diploma_label))
            add_diploma_tv?.setHint(resources.getString(R.string.text_diploma_hint))
        }

        if (editOrSee == 1) {
            add_diploma_tv?.setText("")
            add_diploma_tv?.setOnClickListener {
                getDiplomaPickerData()
                showAloneOptionPicker(listDiplomaPicker!!, resources.getString(R.string.text_diploma_hint), Config.option_picker_type_diploma)
            }
            add_diploma_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_diploma_tv?.setOnClickListener {}
            add_diploma_tv?.setCompoundDrawables(null, null, null, null)
        }

        //参保类型
        if (insurancesView == null) {
            insurancesView = layoutInflater.inflate(R.layout.item_staff_management_add_type_1, null)
            add_insurances_tv = insurancesView!!.findViewById(R.id.add_title_tv)
            insurancesView!!.findViewById<TextView>(R.id.add_name_tv).setText(resources.getString(R.string.text_insurances_label))
            add_insurances_tv?.setHint(resources.getString(R.string.text_insurances_hint))
        }

        if (editOrSee == 1) {
            add_insurances_tv?.setText("")
            add_insurances_tv?.setOnClickListener {
                getInsurancesPickerData()
                showAloneOptionPicker(listInsurancesPicker!!, resources.getString(R.string.text_insurances_hint), Config.option_picker_type_insurances)
            }
            add_insurances_tv?.setCompoundDrawables(null, null, drawable, null)
        } else {
            add_insurances_tv?.setOnClickListener {}
            add_insurances_tv?.setCompoundDrawables(null, null, null, null)
        }


        // Remarks are capped at 500 characters. The touch listener stops the parent from taking
        // the gesture while the text itself can scroll, and releases it on action 1
        // (MotionEvent.ACTION_UP), so both the field and the surrounding page can scroll.
        if (remarksView == null) {
            remarksView = layoutInflater.inflate(R.layout.item_staff_management_add_type_4, null)
            add_remark_et = remarksView!!.findViewById(R.id.add_content_et)
            add_remark_et?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            add_remark_et?.setOnTouchListener { v, event ->

                //点击的是et就直接申请父容器touch
                if (v.id == R.id.add_content_et) {
                    //表示当前et可以垂直滚动
                    if (canVerticalScroll(add_remark_et!!)) {
                        //申请不要拦截触摸事件，这样不影响上层scrollview嵌套这个multilineEditText竖向滚动
                        v.getParent().requestDisallowInterceptTouchEvent(true)

                        //手指离开屏幕
                        if (1 == event.getAction()) {
                            //不阻止scrollview竖向滚动事件
                            v.getParent().requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                //touch事件是否处理完毕，这里一定要false，否则没法响应键盘输入事件了
                false
            }
        }
        // Remarks can only be edited when editOrSee is 1, like the other text fields.
        add_remark_et?.isEnabled = if (editOrSee == 1) true else false

        if (cardFileView == null) {
            cardFileView = layoutInflater.inflate(R.layout.item_staff_management_add_type_5, null)
            add_sfzzm_iv = cardFileView?.findViewById(R.id.add_sfzzm_iv)
            add_sfzfm_iv = cardFileView?.findViewById(R.id.add_sfzfm_iv)
        }
        // Each image sets chooseType before going through the permission wrapper, which either
        // opens the picker (onInsertImage) or reports the refusal (onInsertImageDenied).
        if (editOrSee == 1) {
            add_sfzzm_iv?.setOnClickListener {
                chooseType = 1
                onInsertImageWithPermissionCheck()
            }
            add_sfzfm_iv?.setOnClickListener {
                chooseType = 2
                onInsertImageWithPermissionCheck()
            }
        } else {
            add_sfzzm_iv?.setOnClickListener(null)
            add_sfzfm_iv?.setOnClickListener(null)
        }

        if (submitView == null) {
            submitView = layoutInflater.inflate(R.layout.item_staff_management_add_type_6, null)
            add_submit_btn = submitView!!.findViewById(R.id.submit_btn)
            add_submit_add_btn = submitView!!.findViewById(R.id.submit_add_btn)
        }

        // Both buttons record which flow they started and then run the upload chain, but only when
        // TimeUtils.isFirstCheck returns true. Saving itself happens at the end of that chain, not
        // here.
        if (editOrSee == 1) {

            add_submit_btn?.setOnClickListener {
                submit_btn_type = 1
                if (TimeUtils.isFirstCheck()) {
                    uploadImg1()
                }


            }
            add_submit_add_btn?.setOnClickListener {
                submit_btn_type = 2
                if (TimeUtils.isFirstCheck()) {
                    uploadImg1()
                }
            }

        } else {
            add_submit_btn?.setOnClickListener(null)
            add_submit_add_btn?.setOnClickListener(null)
        }
    }

    //按服务类型和员工类型重新排列表单
    private fun setVisiavle() {
        // A View can only have one parent, so the layout is cleared before the cached rows are
        // added again; adding a row that is still attached would throw IllegalStateException. For
        // server_type 2, editOrSee 1, staff_type 2 and a non-empty department list, the order is:
        // name, sex, department, position, ID, mobile, card name, card number, staff type, join
        // date, probation date, attendance, submit.
        findViewById<LinearLayout>(R.id.add_content_layout).removeAllViews()

        // Any other server_type leaves the layout empty after removeAllViews.
        if (server_type == 1 || server_type == 2 || server_type == 3) {
            findViewById<LinearLayout>(R.id.add_content_layout).addView(nameView)
            findViewById<LinearLayout>(R.id.add_content_layout).addView(sexView)
            if (!staffSaveBean?.department.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.add_content_layout).addView(departmentView)
            }
            if (editOrSee == 2) {
                if (!TextUtils.isEmpty(staffSaveBean?.data?.control_name)) {
                    findViewById<LinearLayout>(R.id.add_content_layout).addView(controlNameView)
                }

            }
            findViewById<LinearLayout>(R.id.add_content_layout).addView(positionView)
            findViewById<LinearLayout>(R.id.add_content_layout).addView(idCardView)
            findViewById<LinearLayout>(R.id.add_content_layout).addView(mobileView)
            findViewById<LinearLayout>(R.id.add_content_layout).addView(cardNameView)
            findViewById<LinearLayout>(R.id.add_content_layout).addView(cardNumberView)
            findViewById<LinearLayout>(R.id.add_content_layout).addView(staffTypeView)
            findViewById<LinearLayout>(R.id.add_content_layout).addView(joinCompanyTimeView)
            loge("AAAA", "1->staff_type == " + staff_type)

            if (staff_type == 1) {
                findViewById<LinearLayout>(R.id.add_content_layout).addView(endTimeView)
            } else {
                findViewById<LinearLayout>(R.id.add_content_layout).addView(tryTimeView)
            }
            findViewById<LinearLayout>(R.id.add_content_layout).addView(attendanceDetailTypeView)


            if (editOrSee == 1) {
                findViewById<LinearLayout>(R.id.add_content_layout).addView(submitView)
            }
        }
    }


    //时间选择器
    /*参数1  标题  ，参数2 选择的tag*/
    private fun showTimePicker(title: String, type: Int) {
        // The boolean array shows only the year, month and day columns. Only the
        // first-working-date row rejects a date after the current time, with a message; the other
        // rows accept any date.
        InputUtils.hidenInput(mActivity)

        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->//选中事件回调

            val time = TimeUtils.getDateTimerToString(date.time, "yyyy-MM-dd")
            when (type) {

                Config.option_picker_type_first_working_date -> {
                    if (date.time > System.currentTimeMillis()) {
                        showMsg("首次参加工作时间不能大于当前日期")
                    } else {
                        add_first_join_time_tv?.setText(time)
                    }
                }
                Config.option_picker_type_join_company_time -> {
                    add_join_company_time_tv?.setText(time)

                }
                Config.option_picker_type_try_time -> {
                    add_try_time_tv?.setText(time)

                }
                Config.option_picker_type_end_time -> {
                    add_end_time_tv?.setText(time)
                }

            }
        }).setType(booleanArrayOf(true, true, true, false, false, false)).setupDefault(70, 10).build()

        pvTime.setTitleText(title)
        pvTime.show(true)
    }

    /*上传回调区域*/
    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
        L.e("上传进度：" + currentSize / totalSize + "%")
    }

    override fun onUploadFailure(taskKey: Any?) {
        // Both upload flags are left as they were, so the next submit skips an image that already
        // uploaded and retries only the one that failed.
        runOnUiThread {
            hideLoading()
            showMsg("上传图片失败，请重试")
        }
    }

    /**
     * uploadType tells which slot this result belongs to. A front result stores the server name
     * and moves on to the back image; a back result stores its name and calls saveStaffSaveBean,
     * which ends the chain.
     */
    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, info: UploadBean) {
        L.e("上传图片返回")
        hideLoading()
        if (uploadType == Config.img_front) {
            L.e("上传正面图片返回，再上传反面")
            isUploadFrontSuccess = true
            fileUrl1 = info.name
            uploadImg2()
        } else {
            fileUrl2 = info.name
            L.e("上传反面图片返回，调保存")
            isUploadBackSuccess = true
            mPresenter?.saveStaffSaveBean()
        }

    }


    //点击上传图片
    private var uploadType = Config.img_front

    /**
     * The first step of the submit chain. For example, with only a new back picture, the front is
     * skipped because localFileUrl1 is empty. uploadImg2 then uploads the back image, and
     * onUploadingSuccess saves. With no new pictures, the chain goes straight to saving with the
     * existing server names.
     */
    private fun uploadImg1() {
        showLoading()
        // Set before the upload so that onUploadingSuccess sends the result to the front slot.
        uploadType = Config.img_front
        if (isUploadFrontSuccess) {
            uploadImg2()
        } else {
            if (localFileUrl1.length > 0) {
                L.e("开始上传第一张")
                mUploadImagePresenter?.upload(list = listOf<String>(localFileUrl1))
            } else {
                L.e("第一张没有本地图片，开始第二张")
                uploadImg2()
            }
        }

    }

    /**
     * The second step. The back image is skipped when it has already uploaded or nothing was
     * picked, and the presenter's save runs either way. On the already-uploaded path, the loading
     * indicator is not hidden before saving.
     */
    private fun uploadImg2() {
        showLoading()
        if (isUploadBackSuccess) {
            mPresenter?.saveStaffSaveBean()
        } else {
            // uploadType switches only when the back image is actually uploaded, so the callback
            // routes the result to the back slot.
            uploadType = Config.img_back
            if (localFileUrl2.length > 0) {
                L.e("开始上传第2张")
                mUploadImagePresenter?.upload(list = listOf<String>(localFileUrl2))
            } else {
                L.e("第2张没有本地图片，开始调接口")
                hideLoading()
                mPresenter?.saveStaffSaveBean()
            }
        }

    }


    //图片区域
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code matches the one onInsertImage passes to forResult. Only the first
        // selected item's compressPath is used, which fits the single-selection picker with
        // compression on. Picking a new picture clears that slot's success flag, so the next
        // submit uploads it again.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2561 -> {
//图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val localMedia = selectList?.firstOrNull()
                    localMedia?.let {
                        if (chooseType == 1) {
                            isUploadFrontSuccess = false
                            localFileUrl1 = it.compressPath
                            add_sfzzm_iv?.let { it.glideLoader(view = it, url = localFileUrl1) }
                        } else {
                            localFileUrl2 = it.compressPath
                            isUploadBackSuccess = false
                            add_sfzfm_iv?.let { it.glideLoader(view = it, url = localFileUrl2) }
                        }
                    }
                }
            }
        }
    }

    //权限申请区域
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Hands the result to the PermissionsDispatcher helper, which calls onInsertImage once
        // both permissions are granted, or onInsertImageDenied if they are not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Opens a single-choice image gallery with a camera option and three columns, and returns at
     * once after one pick. Compression is on, which fills compressPath. It is meant to be reached
     * only through onInsertImageWithPermissionCheck.
     */
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImage() {

        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createGlideCacheEngine())
            .imageSpanCount(3)
            .compress(true)
            .isCamera(true)
            .isZoomAnim(false)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .forResult(2561)
    }

    /**
     * Only shows the missing-permission message; no image slot changes.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImageDenied() {
        showMsg(resources.getString(R.string.text_choose_img_lack_authority_label))
    }

    /**
     * Tags 11 to 24 identify pickers: showAloneOptionPicker and showTimePicker switch on them.
     * img_front and img_back are only compared with uploadType, so their values also matching the
     * diploma and identity tags causes no mix-up.
     */
    object Config {
        const val option_picker_type_sex = 11
        const val option_picker_type_nation = 12
        const val option_picker_type_diploma = 13
        const val option_picker_type_identity = 14
        const val option_picker_type_residence = 15
        const val option_picker_type_insurances = 16
        const val option_picker_type_department = 17

        //带时间的选择器
        const val option_picker_type_join_company_time = 18
        const val option_picker_type_end_time = 19
        const val option_picker_type_try_time = 20
        const val option_picker_type_first_working_date = 21

        const val option_picker_type_attendance_type = 22
        const val option_picker_type_staff_type = 23

        const val option_picker_type_card_name = 24


        const val img_front = 13
        const val img_back = 14
    }


    //dialog
    private fun showDialog() {
        // Creates a new Dialog on every call and replaces the dialog field, which the delayed
        // dismiss in onSaveStaffSuccess reads. The !! on mContext throws if the context is null.
        dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val contentView: View = View.inflate(mContext!!, R.layout.dialog_submit_success, null)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(contentView)
        val mWindow = dialog!!.window
        mWindow!!.setGravity(Gravity.CENTER)
        mWindow.setWindowAnimations(R.style.racharge_dialog_animation)
        // The width is the dp_260 dimension in pixels; the height wraps the content.
        val width = resources.getDimension(R.dimen.dp_260).toInt()
        val heigt = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.setLayout(width, heigt)
        // Shows the dialog only when it is not already showing; any exception from show is
        // ignored, so the save flow continues either way.
        try {
            dialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * 判断给定的et是否可以垂直滚动
     *
     * @param editText
     * @return
     */
    private fun canVerticalScroll(editText: EditText): Boolean {
        //滚动的距离
        val scrollY = editText.getScrollY()

        //控件内容的总高度
        val scrollRange = editText.getLayout().getHeight()

        //控件实际显示的高度
        val scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom()

        //控件内容总高度与实际显示高度的差值
        val scrollDifference = scrollRange - scrollExtent
        // Compares the content height with the visible height. For example, with content 600 and
        // visible 400, the difference is 200, and a scrollY of 0 gives 0 < 199, which is true.
        // With a difference of 0, the result is false. A shorter text, such as a difference of
        // -100 with a scrollY of 0, also gives false.
        return if (scrollDifference == 0) {
            false
        } else scrollY > 0 || scrollY < scrollDifference - 1
    }

    /**
     * Logs every String event this activity receives, including the "添加成功" event it posts itself
     * in onSaveStaffSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: String) {
        L.e("1收到event消息：$event")
    }

    /**
     * Detaches the upload presenter so that late upload callbacks no longer reach the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mUploadImagePresenter?.detachView()
        mUploadImagePresenter = null
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Returns a fixed value regardless of the salary row's text.
     */
    override fun getSalary(): Int {
        return 3282
    }
}
