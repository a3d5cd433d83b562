/*
 * Drives a shop registration form whose layout, editability and button action all follow an
 * integer status: 6 starts a blank form, 5 re-enters an existing one, and the other values (read
 * from the loaded details) show a read-only record with a review label. Start-up either opens a
 * blank form or fetches details and runs changeStyle, which re-applies visibility, click handlers,
 * texts and data in that order. Area, address and business scope come back from pickers or other
 * screens through onActivityResult. Chosen images are uploaded one at a time through a queue per
 * image group, and the returned names are collected for submit.
 */
package com.yz.enterprise.ui.shop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.draggable.library.extension.ImageViewerHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.api.UploadBean
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.configuration.ProvincesContract
import com.yz.baselib.configuration.ProvincesPresenter
import com.yz.baselib.eventbus.ClassEvent
import com.yz.baselib.ext.clearText
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setAllViewVisibility
import com.yz.baselib.ext.setHintTextColor
import com.yz.baselib.ext.setTextColor
import com.yz.baselib.ext.setViewsEnabled
import com.yz.baselib.ext.setViewsVisibility
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.showToast
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.UploadImagePresenter
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.commonlib.view.ImageLayout
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopDetailsBean
import com.yz.enterprise.bean.ShopRangeBean
import com.yz.enterprise.ui.main.MainActivityV2
import kotlinx.android.synthetic.main.activity_shop_data_edit.*
import org.greenrobot.eventbus.EventBus
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * Status values handled below: 6 and 5 are editable, 2 shows "审核中", 1 and 4 show "审核通过", 3 shows
 * "审核失败" and lets the user switch to 5, and 4 also shows the off-shelf icon.
 */
@RuntimePermissions
class ShopDataEditActivity: MyActivity(), ProvincesContract.View, UploadContract.View, ShopConstant {

    /**
     * Read from the "id" extra with a default of -1 and used only for the details request; submit
     * and the scope screen take the id from bean instead.
     */
    private var shopId:Long? = null
    /**
     * Both presenters are attached in createPresenter and detached in onDestroy, so their
     * callbacks only reach this activity while it is alive.
     */
    private var provincesPresenter: ProvincesPresenter? = null
    private var uploadImagePresenter: UploadImagePresenter? = null

    /**
     * 初始状态为 未入驻
     */
    private var status = 6

    /**
     * true=新填写；false=加载已有数据
     */
    private var needAdd: Boolean = false

    /**
     * 数据对象(详情页和修改时使用)
     */
    var bean: ShopDetailsBean? = null

    /**
     * Opaque value returned by the scope screen; it is stored only so it can be passed back on the
     * next visit.
     */
    private var selectedBeanOne:ShopRangeBean? = null
    /**
     * Selected business scopes: their titles fill actv_range and their ids are sent as "type". A
     * null or empty list fails validation.
     */
    private var selectedListTwo:ArrayList<ShopRangeBean>? = null

    /**
     * Province → city → district tree from the presenter; the picker refuses to open while this is
     * null or empty.
     */
    private var listProvinces:List<ProvinceBean>? = null
    /**
     * Picker positions kept between openings; all three at -1 means no starting position has been
     * worked out yet.
     */
    private var provinceIndex:Int = -1
    private var cityIndex:Int = -1
    private var districtIndex:Int = -1

    /**
     * Id of the chosen district, sent as "city"; loaded from bean.city when it parses as a Long.
     */
    private var districtId:Long? = null
    private var provinceCityDistrictName:String? = null
    /**
     * Stays null until the address screen returns or details load; submit needs both coordinates.
     */
    private var latitude:Double? = null //纬度
    private var longitude:Double? = null //经度

    /**
     * 经营资质
     */
    private var limitQualification:Int = 0
    /**
     * Queue of picked images still waiting to upload; nextRequestCode removes the head just before
     * uploading it.
     */
    private var selectListQualification: ArrayList<LocalMedia>? = null
    /**
     * Server names sent as "img": they come from bean.img or from successful uploads, and are
     * removed by the index ImageLayout reports.
     */
    private val imageUrlQualificationList = ArrayList<String>()

    /**
     * 店铺照片
     */
    private var limitHeader:Int = 0
    /**
     * Upload queue for shop photos, used the same way as selectListQualification.
     */
    private var selectListHeader: ArrayList<LocalMedia>? = null
    /**
     * Server names sent as "header_img", kept in step with il_header_image by index the same way.
     */
    private val imageUrlHeaderList = ArrayList<String>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_data_edit
    }

    /**
     * Creates and attaches the province and upload presenters, then returns the base class's
     * default presenter.
     */
    override fun createPresenter(): BasePresenter<BaseModel, BaseContract.View> {
        provincesPresenter = ProvincesPresenter()
        provincesPresenter?.attachView(this@ShopDataEditActivity)

        uploadImagePresenter = UploadImagePresenter()
        uploadImagePresenter?.attachView(this@ShopDataEditActivity)
        return super.createPresenter()
    }

    /**
     * Lazily built 60-second countdown that ticks once a second. It starts only after a code is
     * sent, and changeStyle and onDestroy cancel it.
     */
    private val downTimer: CountDownTimer by lazy {
        object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                actv_get_code.isEnabled = false
                // Whole seconds remaining, e.g. 45300 ms left gives "45 后重新获取".
                actv_get_code.text = "${millisUntilFinished / 1000} 后重新获取"
            }

            override fun onFinish() {
                actv_get_code.isEnabled = true
                actv_get_code.text = resources.getString(R.string.get_verification_label)
            }
        }
    }

    /**
     * Back first closes the full-screen qualification sample if it is showing, and only leaves the
     * screen when it is hidden.
     */
    override fun onBackPressed() {
        if (aciv_image_full_screen.visibility == View.VISIBLE) {
            aciv_image_full_screen.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Content stays hidden until changeStyle makes it visible, so the form never shows before its
     * status is known.
     */
    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(toolbar, isShowBack = true)
        rl_content.visibility = View.GONE

        // With need_add true the form starts blank as status 6; otherwise the details are fetched
        // and the status comes from the response.
        needAdd = intent?.getBooleanExtra("need_add", false) ?: false
        shopId = intent?.getLongExtra("id",-1L)
        if (needAdd) {
            status = 6
            changeStyle()
        } else {
            toolbar.setTitle("互动商城商家入驻")
            getData()
        }
        //控制图片数量
        il_qualification.setMaxLocationCount(5)
        // Limits passed to ImageLayout: qualification images allow at most 3 and shop photos at
        // most 5.
        il_qualification.setMaxCount(3)
        il_header_image.setMaxLocationCount(5)
        il_header_image.setMaxCount(5)
    }

    /**
     * 获取详情数据
     */
    private fun getData() {
        // Queued with fl_root.post, so the request runs after createLater has returned.
        fl_root.post {
            val map = HashMap<String, String>()
            // A missing id is sent as "-1".
            map["id"] = (shopId ?: -1).toString()
            obtainEnterpriseService(EnterpriseService::class.java)
                ?.shopDetails(map)?.httpRequest {
                    bean = it.data
                    bean?.let {
                        //审核，拼接是否上架的状态
                        status = it.examine
                        // Derives the screen status from the review value, e.g. examine 1 with
                        // stat 2 becomes 4; any other examine value is used as it is.
                        if (status == 1) {
                            if (it.stat == 2) {
                                status = 4
                            }
                        }
                        changeStyle()
                    } ?: showError("获取数据失败,请稍后再试.")
                }
        }
    }

    /**
     * Rebuilds the whole screen for the current status. The code button and timer are reset,
     * visibility is set, listeners are re-registered (setOnClickListener replaces earlier ones),
     * and then texts and data are applied. It is called again after 3 switches to 5.
     */
    private fun changeStyle() {
        loge("status=$status")
        //控制验证码
        actv_get_code.text = resources.getString(R.string.get_verification_label)
        downTimer.cancel()
        //界面的显示或隐藏
        setViewStyle()
        //设置点击事件
        setOnClickListener()
        when(status) {
            // Editable states: the fields get editing colours, the status labels are emptied and
            // the form is cleared according to clearData.
            6, 5 -> {
                //未入驻或者重新填写
                toolbar.setTitle("商家信息")
                setTextColor(R.color.text_color_333333, this, acet_name, actv_area, actv_address, actv_range, acet_contact, acet_phone, acet_code)
                setHintTextColor(R.color.text_color_D74F36, this, acet_name)
                setHintTextColor(R.color.text_color_999999, this, acet_contact, acet_phone, acet_code)
                actv_status_hint.text = ""
                actv_status.text = ""
                setTextColor(R.color.text_color_666666, this, actv_status)
                actv_submit.text = "提交"
                //省市区数据
                if (listProvinces.isNullOrEmpty()) {
                    // Fetches the area tree only when none is held; the list arrives in
                    // onGetProvincesListSuccess.
                    provincesPresenter?.httpGetProvincesList()
                }
                //清空数据
                clearData()
            }

            else -> {
                toolbar.setTitle("互动商城商家入驻")
                setTextColor(R.color.color_FF0000, this, acet_name)
                setTextColor(R.color.text_color_666666, this, actv_area, actv_address, actv_range, acet_contact, acet_phone, acet_code)
                setHintTextColor(R.color.color_FF0000, this, acet_name)
                setHintTextColor(R.color.text_color_666666, this, acet_contact, acet_phone, acet_code)
                actv_submit.text = "修改"
                when(status) {
                    2 -> {
                        actv_status_hint.text = "申请状态"
                        actv_status.text = "审核中"
                        setTextColor(R.color.color_EEA327, this, actv_status)
                    }

                    1, 4 -> {
                        actv_status_hint.text = "审核状态"
                        actv_status.text = "审核通过"
                        setTextColor(R.color.color_FE0000, this, actv_status)
                    }

                    3 -> {
                        actv_status_hint.text = "审核状态"
                        actv_status.text = "审核失败"
                        setTextColor(R.color.text_color_666666, this, actv_status)
                    }
                }
                //设置数据
                setData()
            }
        }
        rl_content.visibility = View.VISIBLE
    }

    /**
     * Copies the loaded details into the fields and views. img and header_img become the names
     * sent on submit, while img_all and header_img_all are only what ImageLayout displays.
     */
    private fun setData() {
        bean?.let { item ->
            //设置显示bean
            acet_name.setText(item.title)
            //所在区域
            if (!item.city.isNullOrEmpty()) {
                // A city value that is not numeric leaves districtId null.
                districtId = item.city?.toLongOrNull()
            }
            provinceCityDistrictName = item.city_name
            actv_area.text = provinceCityDistrictName
            latitude = item.latitude
            longitude = item.longitude
            actv_address.text = item.address
            //经营资质
            imageUrlQualificationList.clear()
            if (!item.img.isNullOrEmpty()) {
                imageUrlQualificationList.addAll(item.img)
            }
            val listAllQualification = ArrayList<String>()
            if (!item.img_all.isNullOrEmpty()) {
                listAllQualification.addAll(item.img_all)
            }
            il_qualification.setImages(listAllQualification)
            //设置店铺照片
            imageUrlHeaderList.clear()
            if (!item.header_img.isNullOrEmpty()) {
                imageUrlHeaderList.addAll(item.header_img)
            }
            val listAllHeader = ArrayList<String>()
            if (!item.header_img_all.isNullOrEmpty()) {
                listAllHeader.addAll(item.header_img_all)
            }
            il_header_image.setImages(listAllHeader)
            acet_contact.setText(item.user_name)
            acet_phone.setText(item.phone)
            // Times are given in seconds; a null time is formatted as 0.
            actv_application_time.text = TimeUtils.getDateSecondToString(item.create_times ?: 0L)
            actv_review_time.text = TimeUtils.getDateSecondToString(item.update_times ?: 0L)
            //经营范围 ，如果有，设置显示
            selectedListTwo = null
            if (!bean!!.type.isNullOrEmpty()) {
                selectedListTwo = ArrayList()
                bean!!.type!!.forEach {
                    selectedListTwo!!.add(it)
                }
                //设置显示
                setTextViewRangeText()
            }
        }
    }

    /**
     * Joins the scope titles with "、", e.g. titles A, B, C give "A、B、C". A null or empty list
     * leaves actv_range unchanged.
     */
    private fun setTextViewRangeText() {
        selectedListTwo?.let { list ->
            if (list.isNotEmpty()) {
                var textStr = ""
                list.forEachIndexed { index, item ->
                    textStr += item.title
                    if (index < list.size - 1) {
                        textStr += "、"
                    }
                }
                actv_range.text = textStr
            }
        }
    }

    /**
     * Makes every child of rl_content visible first, then hides or disables parts according to
     * status.
     */
    private fun setViewStyle() {
        setAllViewVisibility(rl_content)
        //图片全屏,默认隐藏
        setViewsVisibility(false, aciv_image_full_screen)
        //可编辑状态：未入驻，重新填写
        val isEditStatus = status == 6 || status == 5
        //经营资质、箭头、验证码行
        setViewsVisibility(isEditStatus, actv_qualification, aciv_area_arrow, aciv_address_arrow, aciv_range_arrow,
            rl_code, view_line_code,
            //底部 提交按钮
            actv_submit)
        //提交按钮
        val isSubmitStatus = status == 6 || status == 3 || status == 5
        // Set after the call above and so decides the result: the button shows for 6, 5 and 3, and
        // for 3 it acts as the switch to re-entry.
        setViewsVisibility(isSubmitStatus, actv_submit)
        //底部提示信息
        setViewsVisibility(status != 6 && status != 5, llc_bottom)
        //审核时间行：审核通过和审核失败
        val isShowReviewTime = status == 1 || status == 3
        // Review time shows only for 1 and 3, so the off-shelf status 4 hides it.
        setViewsVisibility(isShowReviewTime, rl_review_time)
        //下架图标 已下架
        setViewsVisibility(status == 4, aciv_off_shelf)
        //可编辑的EditText：未入驻，重新填写
        val isModify = status == 6 || status == 5
        // Only these text fields are disabled. Area, address and scope are TextViews whose click
        // handlers check status instead.
        setViewsEnabled(isModify, acet_name, acet_contact, acet_phone, acet_code)
    }

    /**
     * Every handler checks status when the click happens, so the same listeners work in all
     * states.
     */
    private fun setOnClickListener() {
        //关闭图片预览
        aciv_image_full_screen.setOnClickListener {
            aciv_image_full_screen.visibility = View.GONE
        }
        //点击 经营资质文本，显示图片
        actv_qualification.setOnClickListener {
            if (status == 6 || status == 5) {
                InputUtils.hidenInput(this)
                aciv_image_full_screen.setImageResource(R.mipmap.ic_qualification)
                aciv_image_full_screen.visibility = View.VISIBLE
            }
        }
        //所属区域
        actv_area.setOnClickListener {
            if (status == 6 || status == 5) {
                InputUtils.hidenInput(this)
                showCityPicker()
            }
        }
        //点击详细地址
        actv_address.setOnClickListener {
            if (status == 6 || status == 5) {
                InputUtils.hidenInput(this)
                // Opens the address screen; its reply comes back under request code 111.
                val postcard = ARouter.getInstance().build("/attend/activity/AttendAddressAddActivity")
                postcard.withInt("select_company_address", 3)
                val rawAddress = actv_address.text.toString().trim()
                // The previous address is passed only when the text and both coordinates are
                // present.
                if (!TextUtils.isEmpty(rawAddress) && latitude != null && longitude != null) {
                    postcard.withString("address", rawAddress)
                        .withDouble("lat", latitude!!)
                        .withDouble("lnt", longitude!!)
                }
                postcard.navigation(this, 111)
            }
        }
        //点击经营范围，传递已选数据
        actv_range.setOnClickListener {
            if (status == 6 || status == 5) {
                InputUtils.hidenInput(this)
                // Opens the scope screen with the current selection; its reply comes back under
                // request code 222.
                var postcard = ARouter.getInstance().build("/enterprise/activity/shop_range")
                //先添加数据
                if (selectedBeanOne != null) {
                    postcard = postcard.withSerializable("selected_bean_one", selectedBeanOne)
                }
                if (!selectedListTwo.isNullOrEmpty()) {
                    postcard = postcard.withSerializable("selected_list_two", selectedListTwo)
                }
                //有店铺ID（不为空且不等于-1）时添加 id
                val shopId = getIdIfExist()
                // An id is added only when a bean with an id other than -1 is loaded.
                if (shopId != null && shopId != -1L) {
                    postcard = postcard.withLong("id",shopId)
                }
                postcard.navigation(this, 222)
            }
        }
        //选择图片
        il_qualification.apply {
            // Outside the editable states the layout only previews images, with no add or remove.
            isPreview = !(status == 6 || status == 5)
            setListener(object :ImageLayout.OnImageClickListener {
                override fun onRemoveImage(index: Int) {
                    // The bounds check stops removeAt from throwing when the layout holds more
                    // images than this list, e.g. images shown but not yet uploaded.
                    if (index >= 0 && index < imageUrlQualificationList.size) {
                        imageUrlQualificationList.removeAt(index)
                    }
                }

                override fun onShowImageBrowse(
                    imageList: ArrayList<String>?,
                    index: Int
                ) {
                    InputUtils.hidenInput(this@ShopDataEditActivity)
                    ImageViewerHelper.showImages(this@ShopDataEditActivity, imageList!!.toList(), index)
                }

                // The free slot count from ImageLayout becomes maxSelectNum; the generated
                // WithPermissionCheck call reaches onChooseImageQualification once storage
                // permission is granted.
                override fun onTakePhotos(limit: Int, clickIndex: Int) {
                    InputUtils.hidenInput(this@ShopDataEditActivity)
                    limitQualification = limit
                    this@ShopDataEditActivity.onChooseImageQualificationWithPermissionCheck()
                }
            })
        }
        il_header_image.apply {
            isPreview = !(status == 6 || status == 5)
            setListener(object :ImageLayout.OnImageClickListener {
                override fun onRemoveImage(index: Int) {
                    if (index >= 0 && index < imageUrlHeaderList.size) {
                        imageUrlHeaderList.removeAt(index)
                    }
                }

                override fun onShowImageBrowse(imageList: ArrayList<String>?, index: Int) {
                    InputUtils.hidenInput(this@ShopDataEditActivity)
                    ImageViewerHelper.showImages(this@ShopDataEditActivity, imageList!!.toList(), index)
                }

                override fun onTakePhotos(limit: Int, clickIndex: Int) {
                    InputUtils.hidenInput(this@ShopDataEditActivity)
                    limitHeader = limit
                    this@ShopDataEditActivity.onChooseImageHeaderWithPermissionCheck()
                }
            })
        }
        //获取验证码
        actv_get_code.setOnClickListener {
            if (status == 6 || status == 5) {
                KeyboardUtils.hideSoftInput(this)
                val phone = acet_phone.text.toString().trim()
                if (phone.isEmpty()) {
                    showError("请输入电话号码")
                    return@setOnClickListener
                }
                //获取验证码
                obtainPublicService(PublicService::class.java)
                    ?.sendVerification("8", phone)?.httpRequest {
                        showMsg(resources.getString(R.string.send_verification_success))
                        downTimer.start()
                    }
            }
        }
        //修改或提交
        actv_submit.setOnClickListener {
            InputUtils.hidenInput(this)
            when(status) {
                3 -> {
                    //重新填写
                    status = 5
                    changeStyle()
                }

                //重新填写或未入驻，直接提交
                5, 6 -> {
                    //提交
                    submit()
                }
            }
        }
    }

    /**
     * 添加店铺
     */
    private fun submit() {
        //店铺名称
        val editTextName = acet_name.text.toString().trim()
        // Checks run in form order, and the first failure shows its message and ends submit.
        if (editTextName.isEmpty()) {
            showError("请填写店铺名称")
            return
        }
        //所在区域
        val areaStr = actv_area.text.toString().trim()
        // The area needs both the visible text and the district id and name from the picker or the
        // details.
        if (areaStr.isEmpty() || districtId == null || provinceCityDistrictName.isNullOrEmpty()) {
            showError("请选择经营区域")
            return
        }
        //详细地址
        val addressStr = actv_address.text.toString().trim()
        if (addressStr.isEmpty() || latitude == null || longitude == null) {
            showError("请选择详细地址")
            return
        }
        //经营范围
        val rangeStr = actv_range.text.toString().trim()
        if (rangeStr.isEmpty() || selectedListTwo.isNullOrEmpty()) {
            showError("请添加经营范围")
            return
        }
        //经营资质来源，需要使用上传图片返回的地址,因为这是必填项，所以list大小大于0
        if (imageUrlQualificationList.isEmpty()) {
            showError("请上传经营资质")
            return
        }
        //店铺照片来源，需要使用上传图片返回的地址，因为这是必填项，所以list大小大于0
        if (imageUrlHeaderList.isEmpty()) {
            showError("请上传店铺照片")
            return
        }
        //经营者或负责人姓名
        val nameStr = acet_contact.text.toString().trim()
        if (nameStr.isEmpty()) {
            showError("请输入经营者或负责人姓名")
            return
        }
        //电话号码
        val phoneStr = acet_phone.text.toString().trim()
        if (phoneStr.isEmpty()) {
            showError("请输入电话号码")
            return
        }
        //验证码
        val codeStr = acet_code.text.toString().trim()
        if (codeStr.isEmpty()) {
            showError("请输入验证码")
            return
        }
        //请求
        val map = HashMap<String, String>()
        //店铺名称
        map["title"] = editTextName
        //所在区域,关联详细地址
        map["city"] = "$districtId"
        // Not null here because the area check above returned when it was null or empty.
        map["city_name"] = provinceCityDistrictName!!
        //详细地址
        map["address"] = addressStr
        map["longitude"] = "$longitude"
        map["latitude"] = "$latitude"
        //经营范围
        map["type"] = getRangeRequestStr()
        //经营者或负责人姓名
        map["user_name"] = nameStr
        //电话号码
        map["phone"] = phoneStr
        //验证码
        map["code"] = codeStr
        //经营资质
        var qualificationImageStr = ""
        // Joins names with commas, e.g. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"; a single name has
        // no comma.
        imageUrlQualificationList.forEachIndexed { index,item ->
            qualificationImageStr += item
            if (index < imageUrlQualificationList.size - 1) {
                qualificationImageStr += ","
            }
        }
        //店铺照片
        var headerImageStr = ""
        imageUrlHeaderList.forEachIndexed { index,item ->
            headerImageStr += item
            if (index < imageUrlHeaderList.size - 1) {
                headerImageStr += ","
            }
        }
        map["img"] = qualificationImageStr
        map["header_img"] = headerImageStr
        //已有店铺时需要添加店铺ID
        val hasShopId = getIdIfExist()
        // Adding "id" makes the request for an existing shop; without it the same call creates a
        // new one.
        if (hasShopId != null && hasShopId != -1L) {
            map["id"] = hasShopId.toString()
        }
        //请求
        obtainEnterpriseService(EnterpriseService::class.java)
            ?.addShop(map)?.httpRequest {
                showMsg(it.msg)
                // After success, posts ShopInSuccess and ClassEvent messages that name
                // ShopActivity and ShopInActivity, then finishes.
                EventBus.getDefault().post(ShopInSuccess())
                //关闭 activity
                EventBus.getDefault().post(ClassEvent(ShopActivity::class.java.name, 0))
                EventBus.getDefault().post(ClassEvent(ShopInActivity::class.java.name, 0))
                // Opens the shop screen only when both MainActivityV2.isCQ() and isYN() are false.
                if (!MainActivityV2.isCQ() && !MainActivityV2.isYN()) {
                    ARouter.getInstance().build("/enterprise/activity/shop").navigation(mContext)
                }
                finish()
            }
    }

    /**
     * Returns the loaded bean's id, or null when no details were loaded, as on a blank form.
     */
    private fun getIdIfExist():Long? {
        val currentBean = bean
        if (currentBean != null) {
            return currentBean.id
        }
        return null
    }

    /**
     * 经营范围，如果list为空，直接返回“”
     */
    private fun getRangeRequestStr():String {
        // Joins scope ids with commas, e.g. ids 3 and 7 give "3,7".
        if (selectedListTwo.isNullOrEmpty()) {
            return ""
        }
        var requestStr = ""
        selectedListTwo!!.forEachIndexed { index, item ->
            requestStr += item.id
            if (index < selectedListTwo!!.size - 1) {
                requestStr += ","
            }
        }
        return requestStr
    }

    /**
     * 清空状态
     */
    private fun clearData() {
        // Status 6 wipes fields, coordinates, scopes, the area tree and both image lists; status 5
        // clears only the code so a new one must be requested.
        when(status) {
            6 -> {
                //如果是未入驻，清除所有EditText内容
                clearText(acet_name,actv_area,actv_address,actv_range,acet_contact,acet_phone,acet_code)
                //数据变量
                districtId = null
                latitude = null
                longitude = null
                selectedBeanOne = null
                selectedListTwo = null
                listProvinces = null

                imageUrlQualificationList.clear()
                imageUrlHeaderList.clear()
                //清空图片
                il_qualification.setImages(null)
                il_header_image.setImages(null)

            }

            //如果是重新填写，清除验证码，保留其他：重置Code即可
            5 -> clearText(acet_code)
        }
    }

    /**
     * 显示省市区选择器
     */
    private fun showCityPicker() {
        // Without area data the picker is not built and a message is shown.
        if (listProvinces.isNullOrEmpty()) {
            showMsg("区域数据获取失败")
            return
        }
        // Three parallel lists: options2Items[i] holds the cities of province i and
        // options3Items[i][j] the districts of city j in that province.
        val options1Items: MutableList<String> = mutableListOf()//省列表
        val options2Items: MutableList<MutableList<String>> = mutableListOf()//市列表
        val options3Items: MutableList<MutableList<MutableList<String>>> = mutableListOf()//区/县列表
        listProvinces?.let {
            it.forEach { provinceBean ->
                options1Items.add(provinceBean.name)

                val cityListString:MutableList<String> = ArrayList()
                val districtListString:MutableList<MutableList<String>> = ArrayList()
                provinceBean.dataList.forEach { cityBean ->
                    cityListString.add(cityBean.name)
                    val list:MutableList<String> = ArrayList()
                    cityBean.dataList.forEach { districtBean ->
                        list.add(districtBean.name)
                    }
                    districtListString.add(list)
                }
                options2Items.add(cityListString)
                options3Items.add(districtListString)
            }
        }
        //默认选择(如果保存过，选择之前保存的，没有则选择第一个)
        if (provinceIndex == -1 && cityIndex == -1 && districtIndex == -1) {
            if (districtId == null) {
                // With no known district the picker starts at the first entry of each level.
                provinceIndex = 0
                cityIndex = 0
                districtIndex = 0
            } else {
                listProvinces?.let { listProvince ->
                    var isExist = false
                    // Nested search for districtId. The district index is set on a match, then the
                    // city and province indices as each loop breaks out; with no match all three
                    // stay -1.
                    for (indexProvince in listProvince.indices) {
                        val provinceBean = listProvince[indexProvince]
                        if (!provinceBean.dataList.isNullOrEmpty()) {
                            for (indexCity in provinceBean.dataList.indices) {
                                val cityBean = provinceBean.dataList[indexCity]
                                if (!cityBean.dataList.isNullOrEmpty()) {
                                    for (indexDistrict in cityBean.dataList.indices) {
                                        val districtBean = cityBean.dataList[indexDistrict]
                                        if (districtId == districtBean.id.toLong()) {
                                            isExist = true
                                            districtIndex = indexDistrict
                                            break
                                        }
                                    }
                                }
                                if (isExist) {
                                    cityIndex = indexCity
                                    break
                                }
                            }
                        }
                        if (isExist) {
                            provinceIndex = indexProvince
                            break
                        }
                    }
                }
            }
        }

        (
            OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                listProvinces?.let { listProvince ->
                    val currentBean = listProvince[options1].dataList[option2].dataList[options3]
                    // Stores the confirmed positions so the next opening starts from them.
                    provinceIndex = options1
                    cityIndex = option2
                    districtIndex = options3
                    districtId = currentBean.id.toLong()

                    // Full name joined with "-", e.g. "A-B-C"; this is sent as "city_name".
                    provinceCityDistrictName = listProvince[options1].name+"-"+listProvince[options1].dataList[option2].name+"-"+currentBean.name
                    actv_area.text = provinceCityDistrictName
                }
            }).setupDefault().setDecorView(fl_root).build<String>().apply {
                setTitleText("请选择经营区域")
                // Casts the lists to the nullable element types that setPicker declares.
                setPicker(options1Items, options2Items as List<MutableList<String?>>?, options3Items as List<MutableList<MutableList<String?>>>?)
                setSelectOptions(provinceIndex, cityIndex, districtIndex)
                show(true)
            }
    }

    /**
     * Required by ProvincesContract.View; nothing here needs the city result.
     */
    override fun onGetCityInfoSuccess() {

    }

    /**
     * Stores the tree for showCityPicker.
     */
    override fun onGetProvincesListSuccess(list: List<ProvinceBean>) {
        listProvinces = list
    }

    override fun onDestroy() {
        // The timer is cancelled and the presenters are detached before super.onDestroy, so no
        // tick or callback touches views afterwards.
        downTimer.cancel()
        provincesPresenter?.detachView()
        uploadImagePresenter?.detachView()
        super.onDestroy()
    }

    /**
     * Shows loading and uploads one path, passing the request code as the task key that the
     * callbacks switch on.
     */
    private fun uploaderImage(code:Int,path:String) {
        showLoading()
        uploadImagePresenter?.upload(code, listOf(path))
    }

    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
        loge("上传中 taskKey=$taskKey currentSize=$currentSize totalSize=$totalSize")
    }

    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean,info: UploadBean) {
        // View and list updates run through runOnUiThread because the callback thread is not fixed
        // here.
        runOnUiThread {
            // The task key is the request code: 1164 for qualification images, 1165 for shop
            // photos.
            when(taskKey as Int) {
                1164 -> {
                    imageUrlQualificationList.add(info.name)
                    // Adds the new name to the layout's current list, or to a new list when it has
                    // none, and shows it.
                    il_qualification.images.run {
                        var imagesList = this
                        if (imagesList == null) {
                            imagesList = ArrayList()
                        }
                        imagesList.add(info.name)
                        //当前页面展示
                        il_qualification.setImages(imagesList)
                    }
                }

                1165 -> {
                    imageUrlHeaderList.add(info.name)
                    il_header_image.images.run {
                        var imagesList = this
                        if (imagesList == null) {
                            imagesList = ArrayList()
                        }
                        imagesList?.add(info.name)
                        //当前页面展示
                        il_header_image.setImages(imagesList)
                    }
                }
            }
            // Peeks without removing: an empty queue ends loading, otherwise nextRequestCode
            // removes and uploads the next image. For example, picking A, B, C uploads A, and each
            // success starts the next until C finishes.
            val nextLocalMedia = getNextLocalMedia(taskKey as Int, false)
            if (nextLocalMedia == null) {
                hideLoading()
            } else {
                nextRequestCode(taskKey)
            }
        }
    }

    /**
     * A failed upload adds nothing and the queue moves on to the next image.
     */
    override fun onUploadFailure(taskKey: Any?) {
        runOnUiThread {
            val nextLocalMedia = getNextLocalMedia(taskKey as Int, false)
            if (nextLocalMedia == null) {
                hideLoading()
            } else {
                nextRequestCode(taskKey)
            }
        }
    }

    /**
     * 判断图片是否超过上传大小
     *
     * @return true,超过
     */
    private fun whetherImageCompress(size: Long): Boolean {
        // True when the size is over the limit, e.g. 9,000,000 > 8,388,608 bytes.
        return size > uploaderImageSize()
    }

    /**
     * 上传图片大小 byte
     */
    private fun uploaderImageSize(): Long {
        // 1024 × 1024 × 8 = 8,388,608 bytes.
        return (1024 * 1024 * 8).toLong() //8M
    }

    /**
     * 经营资质
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onChooseImageQualification() {
        // Entry point the generated permission check calls once storage access is granted; it
        // opens the picker with request code 1164.
        pictureSelect(1164)
    }

    /**
     * 店铺照片
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onChooseImageHeader() {
        pictureSelect(1165)
    }

    /**
     * Both denied handlers show the same toast and leave the images unchanged.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onChooseImageQualificationDenied() {
        showChooseImageDenied()
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onChooseImageHeaderDenied() {
        showChooseImageDenied()
    }

    /**
     * 图片选择器
     */
    private fun pictureSelect(requestCode: Int) {
        // Uses the free slot count ImageLayout last reported for that image group.
        val maxImage = if (requestCode == 1164) { limitQualification } else { limitHeader }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .loadCacheResourcesCallback(GlideCacheEngine.createGlideCacheEngine()) // 获取图片资源缓存
            .imageSpanCount(3) // 每行显示个数
            .compress(true) // 是否压缩
            .minimumCompressSize(1 * 1024) // 小于1024kb的图片不压缩
            .isCamera(true) // 是否显示拍照按钮
            .isZoomAnim(false) // 图片列表点击 缩放效果 默认true
            .selectionMode(PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true) //在选择类型不是 图片视频混合模式 且 最大数量为1 的情况下 可直接返回数据
            .maxSelectNum(maxImage) // 可选择图片的数量 int
            .forResult(requestCode)
    }

    /**
     * 暂无选择图片权限
     */
    private fun showChooseImageDenied() {
        showToast(resources.getString(R.string.text_choose_img_lack_authority_label))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The second call passes the result to the dispatcher function generated from the
        // annotations, which then runs the permitted or denied method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults) //must add
        this@ShopDataEditActivity.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The address reply is taken only with result code 1947; missing coordinates become 0.0.
        if (requestCode == 111 && resultCode == 1947) {
            //修改地址
            if (data != null) {
                val address = data.getStringExtra("address")
                actv_address.text = address
                latitude = data.getDoubleExtra("lat",0.0)
                longitude = data.getDoubleExtra("lnt",0.0)
            }
        } else if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            //经营范围
            if (data != null) {
                // Safe casts give null when an extra is missing or of another type, and
                // setTextViewRangeText then leaves the text as it was.
                selectedBeanOne = data.getSerializableExtra("selected_bean_one") as? ShopRangeBean
                selectedListTwo = data.getSerializableExtra("selected_list_two") as? ArrayList<ShopRangeBean>
                //设置显示
                setTextViewRangeText()
            }
        } else if (resultCode == Activity.RESULT_OK && (requestCode == 1164 || requestCode == 1165)) {
            //选择照片
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (!selectList.isNullOrEmpty()) {
                if (requestCode == 1164) {
                    //经营资质
                    selectListQualification = selectList as? ArrayList<LocalMedia>
                } else {
                    //店铺照片
                    selectListHeader = selectList as? ArrayList<LocalMedia>
                }
                //依次上传选择的图片
                nextRequestCode(requestCode)
            }
        }
    }

    /**
     * Returns the head of the image group's queue, removing it only when isRemoved is true; every
     * code other than 1164 uses the shop photo queue. An empty or null queue gives null.
     */
    private fun getNextLocalMedia(code: Int,isRemoved:Boolean):LocalMedia? {
        if (code == 1164) {
            //经营资质
            if (!selectListQualification.isNullOrEmpty()) {
                if (isRemoved) {
                    return selectListQualification!!.removeAt(0)
                }
                return selectListQualification!![0]
            }
        } else {
            //店铺照片
            if (!selectListHeader.isNullOrEmpty()) {
                if (isRemoved) {
                    return selectListHeader!!.removeAt(0)
                }
                return selectListHeader!![0]
            }
        }
        return null
    }

    /**
     * Takes the next image off the queue and uploads it; when the queue is empty, loading is
     * hidden.
     */
    private fun nextRequestCode(requestCode:Int) {
        runOnUiThread {
            val nextLocalMedia = getNextLocalMedia(requestCode,true)
            if (nextLocalMedia != null) {
                if (whetherImageCompress(nextLocalMedia.size)) {
                    //上传前判断，再次检测图片大小
                    showToast("请重新选择图片，图片大小不能大于8MB")
                    // An image over 8 MiB is skipped by recursing to the next one, so the rest of
                    // the picks still upload.
                    nextRequestCode(requestCode)
                    return@runOnUiThread
                }
                var imageStr:String? = null
                // Prefers the compressed file, then the Android Q copy, then the original path;
                // with none, the image is skipped.
                if (!nextLocalMedia.compressPath.isNullOrEmpty()) {
                    imageStr = nextLocalMedia.compressPath
                } else {
                    if (!nextLocalMedia.androidQToPath.isNullOrEmpty()) {
                        imageStr = nextLocalMedia.androidQToPath
                    } else {
                        if (!nextLocalMedia.path.isNullOrEmpty()) {
                            imageStr = nextLocalMedia.path
                        } else {
                            //异常，跳过当前图片
                            showToast("图片上传失败！请联系客服")
                            nextRequestCode(requestCode)
                            return@runOnUiThread
                        }
                    }
                }
                if (!imageStr.isNullOrEmpty()) {
                    uploaderImage(requestCode,imageStr)
                }
            } else {
                hideLoading()
            }
        }
    }
}
