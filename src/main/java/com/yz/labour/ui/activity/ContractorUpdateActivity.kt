/*
 * Shows a screen for viewing, editing and submitting contractor details (description, mark,
 * contact name, phone and a head image), and sends the data through ContractorUpdatePresenter,
 * which reads each field back through this view's getters. On start the presenter's getContract
 * result fills the form: an existing contractor (id above zero) loads its stored values, and a new
 * applicant gets the logged-in user's name and phone. Submitting first uploads a locally picked
 * image through UploadImagePresenter, stores the returned name in headImg, then calls
 * joinContract. headImg and localHeadImg decide whether an upload is needed. startTime, a Timer
 * and a main-thread Handler run the countdown that blocks repeat verification-code requests.
 */
package com.yz.labour.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yz.baselib.api.UploadBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.UploadImagePresenter
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.MyTextUtils
import com.yz.labour.R
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.bean.JoinContractResp
import com.yz.labour.mvp.contract.ContractorUpdateContact
import com.yz.labour.mvp.presenter.ContractorUpdatePresenter
import com.yz.labour.utils.MyEditUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_contractor_update.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

@RuntimePermissions
class ContractorUpdateActivity : BaseMvpActivity<ContractorUpdateContact.View, ContractorUpdatePresenter>(),ContractorUpdateContact.View,UploadContract.View{

    override fun getLayoutRes(): Int  = R.layout.activity_contractor_update

    override fun createPresenter(): ContractorUpdatePresenter = ContractorUpdatePresenter().apply {
        mUploadImagePresenter =  UploadImagePresenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dark status-bar text is applied again each time the screen
        // returns to the front.
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }
    private var timer: Timer? = null
    private var task: TimerTask? = null
    /**
     * Stays 0 until onGetContractSuccess loads an existing contractor, so getId reports 0 for a
     * new applicant.
     */
    var contractorId = 0
    private var isUpdatePhone = false
    private var mUploadImagePresenter:UploadImagePresenter? = null
     /**
      * headImg holds an image name the server already knows. localHeadImg holds a picked file path
      * that has not been uploaded yet.
      */
     var headImg = ""
     var localHeadImg = ""
     var companyMobile = ""
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar,"承包方信息",onBackListener = object : ToolbarNavigationView.OnBackListener{
            override fun onBack(view: View) {
                alertShow()
            }
        })
        // The safe call attaches this activity only when mUploadImagePresenter is non-null. Upload
        // callbacks arrive here only after this attach.
        mUploadImagePresenter?.attachView(this@ContractorUpdateActivity)
        setOnClickListener()
        mPresenter?.getContract()
    }

    override fun onBackPressed() {
        alertShow()
    }
    /**
     * Both the toolbar back button and the system back key come here, so leaving the screen always
     * needs the positive button. Only that button calls finish.
     */
    fun alertShow(){
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("您正在申请成为承包方，是否要返回？")
            .setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
                finish()
            }
            .show().apply {
                // getButton returns the dialog's buttons only after show(), so the colours are set
                // inside apply on the shown dialog.
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this@ContractorUpdateActivity,R.color.text_color_666666))
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@ContractorUpdateActivity,R.color.text_color_D4562B))
            }
    }
    private fun setOnClickListener(){
        // The toolbar's right text acts as the submit button. uploadImg decides whether an upload
        // must happen before joinContract.
        right_tv.setOnClickListener {
            uploadImg()
        }
        head_img.setOnClickListener {
            // Goes through the PermissionsDispatcher check. onInsertImage runs once storage
            // permission is granted, and onInsertImageDenied runs if it is refused.
            onInsertImageWithPermissionCheck()
        }
        delete_img.setOnClickListener {
            // With headImg and localHeadImg both empty, a submit sends no image.
            headImg = ""
            localHeadImg = ""
            delete_img.visibility = View.GONE
            GlideUtils.getInstance().show(mContext,R.mipmap.bg_add_img,head_img)
        }
        get_code_tv.setOnClickListener {
            // startTime stays above zero while a countdown runs, so taps during those 59 seconds
            // send nothing.
            if (startTime<=0){
                mPresenter?.send()
            }
        }
        // Clears the phone field, shows the code fields and unlocks the input. It also sets
        // isUpdatePhone, which getUpdatePhone reports to the presenter. Nothing here sets it back
        // to false.
        update_phone_tv.setOnClickListener {
            phone_et.text = Editable.Factory.getInstance().newEditable("")
            showCodeLayout()
            setEditEnabled(phone_et,true)
            isUpdatePhone = true
        }
        des_et?.run {
            filters = arrayOf(MyTextUtils.getFilter(Pattern.compile(MyTextUtils.DETAIL_PATTERN)),
                InputFilter.LengthFilter(800)
            )
        }
        contacts_et?.run {
            // The pattern matches any character outside the CJK range U+4E00–U+9FA5 and the two
            // dot marks. getFilter decides how matches are treated, and the length filter caps the
            // name at 30 characters.
            filters = arrayOf(MyTextUtils.getFilter(Pattern.compile("[^\\u4E00-\\u9FA5·•]")),
                InputFilter.LengthFilter(30)
            )
        }
        // The phone field starts read-only. It becomes editable only through update_phone_tv.
        setEditEnabled(phone_et,false)
        // When the description can scroll, the parent is told not to steal the gesture, and the
        // lock is released on ACTION_UP. Returning false lets the EditText still handle the touch
        // itself.
        des_et.setOnTouchListener { v, event ->
           if (v.id == R.id.des_et) {
               if (MyEditUtils.canVerticalScroll(des_et))  {
                   v.parent.requestDisallowInterceptTouchEvent(true)
                   if (MotionEvent.ACTION_UP == event.action) {
                       v.parent.requestDisallowInterceptTouchEvent(false)
                   }
               }
           }
            return@setOnTouchListener false
        }
        des_et.addTextChangedListener(object : TextWatcher {
            private var enteredWords: Int = 0
            private var maxLength = 800
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0
            private var enterWords: CharSequence? = null
            override fun afterTextChanged(s: Editable?) {
                //计算剩余可输入长度
                enteredWords = maxLength - s!!.length
                // maxLength - enteredWords equals the text length, so 120 typed characters show as
                // "120/800".
                des_num_tv.text = ((maxLength - enteredWords).toString() + "/" + maxLength)
                selectionStart = des_et.getSelectionStart()
                selectionEnd = des_et.getSelectionEnd()
                // enterWords is set by onTextChanged, which TextWatcher always calls before
                // afterTextChanged. Over 800 characters, the character before the cursor is
                // removed, and the cursor is put back after setText.
                if (enterWords!!.length > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    des_et?.let {
                        it.setText(s)
                    }
                    des_et?.let {
                        it.setSelection(tempSelection) //恢复光标位置
                    }
                }
            }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                enterWords = s
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }
        })
    }
    // 设置输入框是否可编辑
    private fun setEditEnabled(editText: AppCompatEditText, mode:Boolean){
        editText.isFocusable = mode
        editText.isFocusableInTouchMode =
            mode
        editText.setLongClickable(mode)
        // TYPE_CLASS_NUMBER (2) or TYPE_CLASS_TEXT (1) gives 3, which is TYPE_CLASS_PHONE.
        // TYPE_NULL gives a read-only field with no soft keyboard.
        editText.inputType =if (mode) {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_NULL
        }
    }
    private fun showCodeLayout(){
        code_title_layout.visibility = View.VISIBLE
        code_layout.visibility = View.VISIBLE
        cede_view.visibility = View.VISIBLE
    }
    override fun onEmptyValue(str: String) {
        showMsg(str)
    }

    //获取取承包方简述
    override fun getDes(): String = des_et.text.toString().trim()
    //获取承包方标记名称
    override fun getMark(): String = mark_et.text.toString().trim().replace("，",",")
    //获取联系人
    override fun getContacts(): String  = contacts_et.text.toString().trim()
    //获取电话
    override fun getPhone(): String  = phone_et.text.toString().trim()
    //获取图片地址
    override fun getImg(): String=headImg

    //验证码
    override fun getCode(): String= code_et.text.toString().trim()
    //获取id
    override fun getId(): Int =contractorId
    override fun getUpdatePhone(): Boolean = isUpdatePhone

    /**
     * Holds the stored contractor phone, or the user's own phone for a new applicant. An edited
     * phone_et does not change it.
     */
    override fun getMobile(): String  = companyMobile

    override fun onSendSuccess(bean: String) {
        showMsg(bean)
        // Starts at 59, so the button counts down 59, 58, … and is re-enabled when startTime
        // reaches 0.
        startTiming(59)
    }

    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
        // Integer arithmetic: 512 of 2048 bytes logs 25%.
        L.e("上传进度：${currentSize * 100 / totalSize}%")
    }

    override fun onUploadFailure(taskKey: Any?) {
        // Posted to the UI thread so hideLoading and the message run there, whatever thread
        // reports the failure.
        runOnUiThread {
            hideLoading()
            showMsg("上传图片失败，请重试")
        }
    }

    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, info: UploadBean) {
        L.e("上传图片返回："+ isOver+"  info="+info)
        hideLoading()
        // Storing the server's name in headImg means getImg returns it for this joinContract, and
        // a later submit will not upload the same file again.
        headImg = info.name
        mPresenter?.joinContract()
    }
    private fun uploadImg(){
        // There are three cases: an image already on the server submits at once, a local file is
        // uploaded first, and no image at all submits without one.
        if (TextUtils.isEmpty(headImg)) {
            if (localHeadImg.isNotEmpty()) {
                showLoading()
                runOnUiThread {
                    mUploadImagePresenter?.upload(null, listOf(localHeadImg), false)
                }
            } else {
                mPresenter?.joinContract()
            }
        } else {
            mPresenter?.joinContract()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==Activity.RESULT_OK){
            when (requestCode) {
                // This code must match forResult(2561) in onInsertImage.
                2561 -> {
                    // 图片选择结果回调
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    if (selectList.firstOrNull()!=null){
                        val item = selectList[0]
                        L.e( "返回的路径：" + item.compressPath)
                        // compressPath is used because the selector runs with compress(true).
                        // Clearing headImg makes the next submit upload this new file.
                        localHeadImg = item.compressPath
                        headImg = ""
                            head_img.glideLoader(view = head_img, url = localHeadImg)
                            delete_img.visibility = View.VISIBLE
                    }
                }

            }

        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to the PermissionsDispatcher helper. The helper then calls
        // onInsertImage or onInsertImageDenied.
        onRequestPermissionsResult(requestCode,grantResults)
    }
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImage(){
        // Opens the gallery in single-selection mode with camera capture enabled, returns on the
        // first pick, and delivers the result to onActivityResult with code 2561.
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
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImageDenied(){
        showMsg(resources.getString(R.string.text_choose_img_lack_authority_label))
    }
    override fun onGetContractSuccess(bean: ContractorDetailBean) {
        L.e("bean=$bean")
        // An id above zero means a contractor record exists. Its image name goes into headImg, so
        // submitting without changing the image skips the upload.
        if (bean.id>0){
            contractorId = bean.id
            companyMobile = bean.phone ?: ""
            headImg = bean.img ?: ""
            user_name_tv.text = "名称：${bean.company_name}"
            des_et.text = Editable.Factory.getInstance().newEditable(bean.des?.toString() ?: "")
            mark_et.text = Editable.Factory.getInstance().newEditable(bean.mark?.toString() ?: "")
            contacts_et.text = Editable.Factory.getInstance().newEditable(bean.contacts?.toString() ?: "")
            phone_et.text = Editable.Factory.getInstance().newEditable(bean.phone?.toString() ?: "")
            head_img.glideLoader(mContext,url = if (TextUtils.isEmpty(bean.img)) "" else bean.img,view = head_img)
            if (!TextUtils.isEmpty(bean.img)){
                delete_img.visibility = View.VISIBLE
            }
        }else{
            // For a new applicant, only the contact name and phone are prefilled, both from the
            // stored user info. If there is no stored user, the form stays empty.
            val hrBean =  UserInfoHelp.getUserInfo()
            L.e("hrbean=$hrBean")
            hrBean?.let {hr->
                contacts_et.text = Editable.Factory.getInstance().newEditable(hr.name?.toString() ?: "")
                phone_et.text = Editable.Factory.getInstance().newEditable(hr.phone?.toString() ?: "")
                companyMobile = hr.phone
            }

        }
    }

    override fun onJoinContractSuccess(data: JoinContractResp) {
        showMsg("操作成功")
        // Result code 111 tells the calling screen that the submission succeeded.
        setResult(111)
        finish()
    }

     fun startTiming(start: Int) {
         startTime = start

        get_code_tv.setTextColor(resources.getColor(R.color.text_color_999999))
        get_code_tv.setText("获取验证码(" + startTime + ")")

        // One Timer is reused while it exists. Cancelling the old task keeps a second request from
        // running two countdowns at once.
        if (timer == null) timer = Timer()//计时器
        //当启动新的计时器时，停止之前的计时器
        task?.cancel()
        //创建周期任务
         task = object : TimerTask() {
            override fun run() {
                // This runs on the Timer thread every 1000 ms after a 1000 ms delay. Only the
                // handler touches the views.
                startTime--
                handler.sendMessage(Message().apply { what = 1 })
            }
        }
        //提交到Timer执行
        timer?.schedule(task, 1000, 1000)
    }
    private var startTime = 0
    /**
     * Both objects are nulled because a cancelled java.util.Timer cannot schedule again, so the
     * next startTiming has to create a new one.
     */
    fun stopTiming() {
    timer?.run {
            cancel()
            timer = null
        }
    task?.run {
            cancel()
            task = null
        }
    }
     /**
      * Created while the activity is constructed on the main thread, so the handler is bound to
      * the main looper and handleMessage may update views.
      */
     val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            //这个方法运行在主线程，所以直接更新UI
            if (msg.what == 1) {
                    // At zero, the timer stops and the red label comes back. Otherwise the grey
                    // label shows the seconds left, for example "获取验证码(42)".
                    if (startTime == 0) {
                        stopTiming()
                        get_code_tv.setTextColor(ContextCompat.getColor(mContext!!,R.color.color_D6462B))
                        get_code_tv.setText("获取验证码")
                    } else {
                        get_code_tv.setTextColor(ContextCompat.getColor(mContext!!,R.color.text_color_999999))
                        get_code_tv.setText("获取验证码($startTime)")
                    }
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the countdown keeps Timer ticks from reaching views after destroy. The upload
        // presenter is detached and dropped as well.
        stopTiming()
        mUploadImagePresenter?.detachView()
        mUploadImagePresenter = null
    }
}
