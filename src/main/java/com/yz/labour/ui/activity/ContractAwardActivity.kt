/*
 * Runs the screen for publishing or editing a labour demand, where the user enters a description,
 * budget, contact name and phone, and may replace the phone after SMS code verification.
 * ContractAwardPresenter drives loading and submitting: getDemand is requested on start, the form
 * is read back through the getter overrides, and results arrive in the on...Success callbacks. A
 * separate UserInfoPresenter fills in the contact name and phone when no cached user info exists.
 * The verification-code button runs a countdown shared between a Timer thread and a main-thread
 * Handler through startTime, and both back paths go through a confirm dialog.
 */
package com.yz.labour.ui.activity

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyTextUtils
import com.yz.labour.R
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.ContractAwardContact
import com.yz.labour.mvp.presenter.ContractAwardPresenter
import com.yz.labour.utils.MyEditUtils
import com.yz.viewlibrary.view.ToolbarNavigationView

import kotlinx.android.synthetic.main.activity_contract_award.*

import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

class ContractAwardActivity : BaseMvpActivity<ContractAwardContact.View, ContractAwardPresenter>(), ContractAwardContact.View, UserInfoContract.View {

    /**
     * Seconds left in the code countdown; while positive, get_code_tv will not send again. Written
     * by the timer thread and read on the main thread.
     */
    private var startTime=0
    /**
     * Set true only by showCodeLayout once the user chooses to change the phone; the presenter
     * reads it through getUpdatePhone.
     */
    var isUpdatePhone=false
    var hrBean:HrBean?=null
    /**
     * Demand returned by getDemand; null until onGetDemandSuccess runs, in which case getUserPhone
     * returns an empty string.
     */
    private var demandBean:DemandBean?=null
    /**
     * Id of the demand being edited, taken from the intent extras; 0 when absent, which
     * onGetDemandSuccess treats as a new demand.
     */
    var handleDemandId=0
    var edit_type=0
    var userInfoPresenter:UserInfoPresenter?=null

    override fun createPresenter() = ContractAwardPresenter()

    override fun getLayoutRes() = R.layout.activity_contract_award

    override
    fun createLater() {
        setToolbarNavigationTitle(toolbar, "我要发包", onBackListener = object : ToolbarNavigationView.OnBackListener {
            override fun onBack(v: View) {
                alertShow()
            }
        })
        if(intent!=null){
            val intent = intent.extras
            if(intent!=null){
                // getInt returns 0 when the key is missing, so both values default to 0.
                handleDemandId=intent.getInt("handleDemandId")
                edit_type=intent.getInt("edit_type")
            }
        }
        // edit_type 1 only relabels the submit action as save; the click still calls the same
        // handleDemand.
        if(edit_type==1){
            right_tv.text="保存"
        }
        userInfoPresenter= UserInfoPresenter()
        // Attaches this activity as the view so onGetUserInfoSuccess receives the result;
        // onDestroy detaches it.
        userInfoPresenter?.apply { attachView(this@ContractAwardActivity) }
        hrBean= UserInfoHelp.getUserInfo()
        // With no cached user info the fetch fills both name and phone through
        // onGetUserInfoSuccess; otherwise only the contact name is prefilled here.
        if(hrBean==null){
            userInfoPresenter?.getUserInfo()
        }else{
            contacts_et.text =
              Editable.Factory.getInstance().newEditable(hrBean?.name)
        }
        setOnclickListener()
        mPresenter?.getDemand()
    }
    override fun onHandleDemandSuccess(bean: String) {
       showMsg(bean)
        // Result code 111 tells the launching screen the demand was submitted before this one
        // closes.
        setResult(111)
        finish()
    }
    override fun getDes() = des_et.text.toString().trim()
    override fun getContacts() = contacts_et.text.toString().trim()
    override fun getPhone() = phone_et.text.toString().trim()
    override fun getMoney() = money_et.text.toString().trim()

    override fun getCode() = code_et.text.toString().trim()
    override fun getId() = handleDemandId
    override fun getUpdatePhone() = isUpdatePhone
    /**
     * Prefers the earlier phone and falls back to mobile when it is empty.
     */
    override fun getUserPhone():String{
        if(demandBean==null)return ""
        return  if(TextUtils.isEmpty(demandBean!!.before_phone)) demandBean!!.mobile else demandBean!!.before_phone
    }

    override fun onEmptyValue(str: String) {
        showMsg(str)
    }

    private fun setOnclickListener(){
        // The phone starts read-only; only update_phone_tv turns editing on.
        setEditEnabled(phone_et,false)
        right_tv.setOnClickListener {
            mPresenter?.handleDemand()
        }
        get_code_tv.setOnClickListener {
            // Blocks a second send while the countdown started by onSendSuccess is still running.
            if(startTime<=0){
                mPresenter?.send()
            }
        }

        des_et?.apply{
            val editArray = arrayOfNulls<InputFilter>(2)
            val filterBlank = MyTextUtils.getFilter(Pattern.compile(MyTextUtils.DETAIL_PATTERN))
            editArray[0] = filterBlank
            editArray[1] = InputFilter.LengthFilter(300/*limit*/)
            filters=editArray
        }
        //注册输入监听事件
        des_et.addTextChangedListener(object: TextWatcher {
            private var maxLength=300
            private var enteredWords=0 // 剩余可输入的字数
            private var selectionStart = 0 // 选中文本的开始位置
            private var selectionEnd = 0 // 选中文本的结束位置
            private  var enterWords:CharSequence ?=null // 输入的文本
            override fun afterTextChanged(s: Editable) {
                // Example: with 120 characters enteredWords is 180, so the counter reads 120/300,
                // which is the current length.
                enteredWords = maxLength - s.length
                des_num_tv.text = "${maxLength - enteredWords}/${maxLength}"
                selectionStart = des_et.getSelectionStart()
                selectionEnd = des_et.getSelectionEnd()
                // enterWords is set in onTextChanged, which runs before afterTextChanged. With the
                // 300-character LengthFilter above, this branch trims the character before the
                // cursor only if the text still exceeds the limit.
                if (enterWords!!.length > maxLength) { // 如果输入的文本超出了限制
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    // Rewriting the text moves the cursor, so the saved end position is applied
                    // again after setText.
                    des_et?.setText(s)
                    des_et?.setSelection(tempSelection)
                }

            }
            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }
            override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                enterWords = s
            }
        })
        money_et?.apply{
            val editArray = arrayOfNulls<InputFilter>(2)
            // 使用util中定义好的方法生成过滤器
            val filter = MyTextUtils.getFilter(Pattern.compile("[^0123456789]"))
            editArray[0] = filter
            editArray[1] = InputFilter.LengthFilter(7/*limit*/)
            filters=editArray
        }
        contacts_et?.apply{
            val editArray = arrayOfNulls<InputFilter>(2)
            // 使用util中定义好的方法生成过滤器
            val filter = MyTextUtils.getFilter(Pattern.compile("[^\\u4E00-\\u9FA5·•]"))
            editArray[0] = filter
            editArray[1] = InputFilter.LengthFilter(30/*limit*/)
            filters=editArray
        }
        update_phone_tv.setOnClickListener {
            // Clearing the field, showing the code inputs and enabling typing together start a
            // phone change; showCodeLayout also sets isUpdatePhone.
            phone_et.text=Editable.Factory.getInstance().newEditable("")
            showCodeLayout()
            setEditEnabled(phone_et,true)
        }

        des_et?.setOnTouchListener { v, event ->
            if (v.id == R.id.des_et) {
                // When the description can scroll, the parent is told not to intercept, so drags
                // scroll the text rather than the page. Interception is allowed again when the
                // finger lifts.
                if (MyEditUtils.canVerticalScroll(des_et as EditText)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if ( MotionEvent.ACTION_UP == event.action) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event to the EditText's own handling.
            false
        }

    }
    private fun setEditEnabled(editText: AppCompatEditText,mode:Boolean) {
        editText?.apply {
            isFocusable = mode
            isFocusableInTouchMode = mode
            isLongClickable = mode
            // TYPE_NULL keeps the soft keyboard from opening, and the enabled mode accepts
            // phone-number input.
            inputType= if(mode)InputType.TYPE_CLASS_PHONE else InputType.TYPE_NULL
        }
    }

    override fun onSendSuccess(bean: String) {
        showMsg(bean)
        // With 59 the button shows (59) at once, then counts down once per second.
        startTiming(59)
    }

    override fun onGetDemandSuccess(bean: DemandBean) {
        L.e("bean="+bean)
        demandBean=bean
        // A positive id means editing an existing demand, so all four fields come from the bean; a
        // new demand only gets the phone prefilled. Whichever of this and onGetUserInfoSuccess
        // runs last decides what phone_et shows.
        if(handleDemandId>0){
            des_et.text =
                    Editable.Factory.getInstance().newEditable(if(TextUtils.isEmpty(bean.des)) "" else bean.des)
            money_et.text =
                    Editable.Factory.getInstance().newEditable(if(TextUtils.isEmpty(bean.money)) "" else bean.money)
            contacts_et.text =
                    Editable.Factory.getInstance().newEditable(if(TextUtils.isEmpty(bean.contacts)) "" else bean.contacts)
            phone_et.text =
                    Editable.Factory.getInstance().newEditable(if(TextUtils.isEmpty(bean.phone)) "" else bean.phone)
        }else{
            L.e("没数据？="+bean)
            phone_et.text =
                    Editable.Factory.getInstance().newEditable(if(TextUtils.isEmpty(bean.before_phone)) bean.mobile else bean.before_phone)
        }
    }
    private fun showCodeLayout(){
        // Showing the three code views goes with this flag, so the presenter knows a code is
        // expected.
        isUpdatePhone=true
        code_title_layout.visibility=View.VISIBLE
        code_layout.visibility=View.VISIBLE
        code_view.visibility=View.VISIBLE
    }

    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        this.hrBean=hrBean
        phone_et.text =
          Editable.Factory.getInstance().newEditable(this.hrBean?.phone)
        contacts_et.text =
                Editable.Factory.getInstance().newEditable(this.hrBean?.name)
    }

    fun alertShow(){

        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您正在发布需求，是否需要返回？")
                .setNegativeButton("取消"){d:DialogInterface,i:Int->
                    d.dismiss()
                }
                .setPositiveButton("确定"){d:DialogInterface,i:Int->
                    d.dismiss()
                    finish()
                }
                .show().apply {
                    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                      ContextCompat.getColor(
                        this@ContractAwardActivity, R.color.text_color_666666))
                    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                      ContextCompat.getColor(
                        this@ContractAwardActivity, R.color.text_color_D4562B))
                }
    }
    override fun onBackPressed() {
        alertShow()
    }
    private var timer: Timer? = null
    private var task: TimerTask? = null
    /**
     * Created on the main thread, so messages sent from the timer thread are handled on the UI
     * thread, where the views may be changed.
     */
    val handler= object :Handler(){
        override
        fun handleMessage(msg: Message) {
            when(msg.what){
                1->{
                    // At zero the timer stops and the label gets back its original text and
                    // colour; otherwise it shows the seconds left in grey.
                    if(startTime==0){
                        stopTiming()
                        get_code_tv.setTextColor(ContextCompat.getColor(this@ContractAwardActivity.mContext!!, R.color.color_D6462B))
                        get_code_tv.text="获取验证码"
                    }else{
                        get_code_tv.setTextColor(ContextCompat.getColor(this@ContractAwardActivity.mContext!!, R.color.text_color_999999))
                        get_code_tv.text="获取验证码($startTime)"
                    }
                }
            }
        }
    }
    // 开始计时
    fun startTiming(start:Int) {
        startTime=start
        get_code_tv.setTextColor(ContextCompat.getColor(this@ContractAwardActivity.mContext!!, R.color.text_color_999999))
        get_code_tv.text="获取验证码($start)"
        // One Timer is reused across runs; stopTiming sets it to null after cancel because a
        // cancelled Timer cannot schedule again.
        if ( timer == null) {
            timer =  Timer()
        }
        // Cancelling a running task keeps two tasks from decrementing startTime together and
        // doubling the countdown speed.
        if(task!=null){
            task?.cancel()
        }
        task=object :TimerTask(){
            override
            fun run() {
                startTime--
                val msg=Message()
                msg.what=1
                handler.sendMessage(msg)
            }
        }
        // The first tick comes after one second, then one every second. With start 59, the 59th
        // tick brings startTime to 0 and the handler stops the timer.
        timer?.schedule(task,1000,1000)
    }

    // 停止计时
    fun stopTiming() {
        if(timer!=null) {
            timer?.apply {
                cancel()
                // Clearing the reference lets the next startTiming create a fresh Timer.
                timer= null
            }
        }
        if(task!=null){
            task?.apply {
                cancel()
                task= null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so no more messages reach the handler after the views are gone.
        stopTiming()
        userInfoPresenter?.detachView()
        userInfoPresenter = null
    }

    override fun getIsEdit(): Int {
        // Reports 2 whatever edit_type holds.
        return 2
    }
}
