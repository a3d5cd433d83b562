/*
 * Fills the company form from EnterprisePresenter.getCompany and saves it back through
 * sendEnterpriseInfo, which reads every value through the View getters. Scale and type come from
 * Realm-backed pickers. Mobile, address and goods come back from other pages, matched by request
 * and result code in onActivityResult. Pictures are picked after a permission check and uploaded
 * at once through a second presenter; only the returned server names are kept for saving. A
 * successful save sets RESULT_OK and finishes.
 */
package com.yz.enterprise.ui.main.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.contrarywind.interfaces.IPickerViewData
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yz.baselib.api.UploadBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.UploadImagePresenter
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.CompanyData
import com.yz.enterprise.mvp.contract.EnterpriseContact
import com.yz.enterprise.mvp.presenter.EnterprisePresenter
import com.yz.realmelibrary.RealmUtils
import kotlinx.android.synthetic.main.activity_enterprise_info.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 企业资料：读取并编辑企业信息（路由 /enterprise/activity/enterprise_info）
 */
@RuntimePermissions
class EnterpriseInfoActivity : BaseMvpActivity<EnterpriseContact.View, EnterprisePresenter>(),
    EnterpriseContact.View, UploadContract.View {

    /**
     * Request codes for the pages started here, each with the result code that onActivityResult
     * expects; the image keys double as upload task keys.
     */
    object Config {
        /** 选择图片 */
        const val request_image = 2561
        /** 产品或行业，结果码同 GoodsActivity */
        const val request_goods = 111
        /** 更换手机号，结果码 112 */
        const val request_mobile = 112
        /** 选择办公地址，结果码 1947 */
        const val request_address = 222
        /**
         * The address page answers with this code, not RESULT_OK.
         */
        const val result_address = 1947

        const val image_logo = 1
        const val image_intro = 2
    }

    /**
     * Read from the local Realm the first time a picker opens or onGetSuccess looks up a label.
     */
    private val listCompanyType by lazy { RealmUtils.getCompanyTypeList(realmManager.localInstance) }
    private val listCompanyNumber by lazy { RealmUtils.getComparyNumberList(realmManager.localInstance) }

    /**
     * Lives from createPresenter to onDestroy and is attached in afterLayout; its callbacks land
     * in the UploadContract.View methods below.
     */
    private var mUploadImagePresenter: UploadImagePresenter? = null

    // Ids of the picked company scale and type, sent as strings; empty until picked or loaded.
    private var numbers = ""
    private var type = ""
    /**
     * Not editable in the form: set only from the loaded data or from the update-mobile page's
     * reply.
     */
    private var mobile = ""
    /**
     * Set together with longitude: onGetSuccess leaves both set or both null, and the address
     * page's reply sets both.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    // Server file names of the uploaded logo and intro image, not their URLs.
    private var logo = ""
    private var img = ""
    /**
     * Comma-separated product labels, passed to and returned from the goods page and drawn by
     * showGoods.
     */
    private var goods = ""
    // Which image the next picked file is for; set before the permission check.
    private var imageType = Config.image_logo

    override fun useRealm() = true

    override fun getLayoutRes() = R.layout.activity_enterprise_info

    override fun createPresenter(): EnterprisePresenter {
        // Built here with the main presenter and attached in afterLayout, like the user-info
        // presenter of AccountSetActivity.
        mUploadImagePresenter = UploadImagePresenter()
        return EnterprisePresenter()
    }

    /**
     * Attached only after layout, so upload callbacks cannot arrive before the views exist.
     */
    override fun afterLayout() {
        super.afterLayout()
        mUploadImagePresenter?.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar, "企业资料")
        setOnClickListener()
        // Loaded a moment after setup so the form exists when the company data arrives.
        Handler().postDelayed({
            mPresenter?.getCompany()
        }, 50)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached and nulled so the presenter no longer holds this destroyed activity.
        mUploadImagePresenter?.detachView()
        mUploadImagePresenter = null
    }

    private fun setOnClickListener() {
        logo_layout.setOnClickListener {
            // imageType is set before the check because the picked file arrives later in
            // onActivityResult, which uploads it under this key.
            imageType = Config.image_logo
            // onInsertImageWithPermissionCheck is generated by PermissionsDispatcher from the
            // @NeedsPermission method onInsertImage.
            onInsertImageWithPermissionCheck()
        }
        img_iv.setOnClickListener {
            imageType = Config.image_intro
            onInsertImageWithPermissionCheck()
        }
        numbers_layout.setOnClickListener {
            // The keyboard is hidden first so it does not stay over the picker.
            InputUtils.hidenInput(mActivity)
            showAloneOptionPicker(listCompanyNumber.map { PickerBean(it.id, it.msg) },
                resources.getString(R.string.uimain2_company_numbers_hint), numbers_tv) {
                numbers = it.id.toString()
            }
        }
        type_layout.setOnClickListener {
            InputUtils.hidenInput(mActivity)
            showAloneOptionPicker(listCompanyType.map { PickerBean(it.id, it.msg) },
                resources.getString(R.string.text_enterprise_info_type_label), type_tv) {
                type = it.id.toString()
            }
        }
        mobile_layout.setOnClickListener {
            // The reply arrives with result code 112 and a "mobile" extra.
            ARouter.getInstance().build("/enterprise/activity/update_mobile")
                .navigation(mActivity, Config.request_mobile)
        }
        address_layout.setOnClickListener {
            // select_company_address 1 is sent on every open; "lat" and "lnt" are the same keys
            // that onActivityResult reads back.
            val postcard = ARouter.getInstance().build("/attend/activity/AttendAddressAddActivity")
                .withInt("select_company_address", 1)
            // The current address goes along only with both coordinates, as in the job release form.
            if (!TextUtils.isEmpty(getAddress()) && latitude != null && longitude != null) {
                postcard.withString("address", getAddress())
                    .withDouble("lat", latitude!!)
                    .withDouble("lnt", longitude!!)
            }
            postcard.navigation(mActivity, Config.request_address)
        }
        goods_layout.setOnClickListener {
            // The current goods string goes along under "job_goods"; the reply must carry result
            // code 111.
            InputUtils.hidenInput(mActivity)
            ARouter.getInstance().build("/enterprise/activity/goods")
                .withString("job_goods", goods)
                .navigation(mActivity, Config.request_goods)
        }
        save_btn.setOnClickListener {
            InputUtils.hidenInput(mActivity)
            // The presenter reads the form through the getters below; a message resource id it
            // reports arrives in emptyEdit.
            mPresenter?.sendEnterpriseInfo()
        }
    }

    override fun onGetSuccess(info: CompanyData) {
        company_name_tv.text = info.name
        // A number of 0 or less counts as unpicked. The label is the Realm entry with that id, or
        // empty when none matches; e.g. 3 stores "3" and shows entry 3's text.
        numbers = if (info.numbers > 0) info.numbers.toString() else ""
        numbers_tv.text = listCompanyNumber.firstOrNull { it.id == info.numbers }?.msg ?: ""
        type = if (info.type > 0) info.type.toString() else ""
        type_tv.text = listCompanyType.firstOrNull { it.id == info.type }?.msg ?: ""
        names_et.text = newEditable(info.names)
        mobile = info.mobile ?: ""
        mobile_tv.text = mobile
        tel_et.text = newEditable(info.tel)
        email_et.text = newEditable(info.email)
        address_reg_et.text = newEditable(info.address_reg)
        // Coordinates count only when both parse and an address exists, so a partial location is
        // never sent back.
        latitude = info.latitude?.toDoubleOrNull()
        longitude = info.longitude?.toDoubleOrNull()
        // e.g. latitude "22.5" with longitude "abc" gives a null longitude, so both are cleared
        // and the address text is blanked.
        if (latitude != null && longitude != null && !TextUtils.isEmpty(info.address)) {
            address_tv.text = info.address
        } else {
            latitude = null
            longitude = null
            address_tv.text = ""
        }
        house_number_et.text = newEditable(info.house_number)
        intro_et.text = newEditable(info.intro)
        // logo keeps the server name for saving, while logo_name is loaded as the image URL; an
        // empty logo_name leaves the view's current image.
        logo = info.logo ?: ""
        if (!TextUtils.isEmpty(info.logo_name)) {
            logo_iv.glideLoader(context = mContext, url = info.logo_name)
        }
        img = info.img ?: ""
        if (!TextUtils.isEmpty(info.img_name)) {
            img_iv.glideLoader(context = mContext, url = info.img_name)
        }
        // A null goods becomes empty, and showGoods then draws no labels.
        goods = info.goods ?: ""
        showGoods()
    }

    override fun onSendSuccess(info: String) {
        showMsg(info)
        // RESULT_OK tells the page that opened this one that the data changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun emptyEdit(info: Int) {
        showMsg(resources.getString(info))
    }

    /**
     * The presenter reads these when saving: ids as strings for scale and type, trimmed text for
     * the typed fields, and stored values for mobile, location and images.
     */
    override fun getNumber(): String = numbers

    override fun getNames(): String = names_et.text.toString().trim()

    override fun getMobile(): String = mobile

    override fun getType(): String = type

    override fun getAddressReg(): String = address_reg_et.text.toString().trim()

    override fun getAddress(): String = address_tv.text.toString().trim()

    override fun getLongitude(): Double? = longitude

    override fun getLatitude(): Double? = latitude

    override fun getHouseNumber(): String = house_number_et.text.toString().trim()

    override fun getEmail(): String = email_et.text.toString().trim()

    override fun getIntro(): String = intro_et.text.toString().trim()

    override fun getTel(): String = tel_et.text.toString().trim()

    override fun getImg(): String = img

    override fun getLogo(): String = logo

    override fun getGoods(): String = goods

    /**
     * A null value becomes an empty field.
     */
    private fun newEditable(text: String?): Editable = Editable.Factory.getInstance().newEditable(text ?: "")

    /**
     * 主营产品标签，逗号分隔
     */
    private fun showGoods() {
        // Old labels are removed first, so each call redraws the whole list; e.g. "a,,b" gives
        // labels a and b, and an empty string gives none.
        goods_flow_layout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        goods.split(",").filter { it.isNotEmpty() }.forEach {
            val label = inflater.inflate(R.layout.item_be_good_label, goods_flow_layout, false)
            label.findViewById<TextView>(R.id.text_view).text = it
            goods_flow_layout.addView(label)
        }
    }

    /**
     * Opens a single-column picker over list; picking row options1 runs onPick with that item and
     * then shows its label in target.
     */
    private fun showAloneOptionPicker(list: List<PickerBean>, title: String, target: TextView, onPick: (PickerBean) -> Unit) {
        // An empty list (configuration not loaded yet) opens no picker.
        if (list.isEmpty()) return
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            val item = list[options1]
            onPick(item)
            target.text = item.label
        }.setupDefault().build<PickerBean>()
        pvOptions.setTitleText(title)
        pvOptions.setPicker(list)
        pvOptions.show(true)
    }

    /**
     * A picker row: getPickerViewText supplies the text shown, and id is what onPick stores.
     */
    class PickerBean(val id: Int, val label: String) : IPickerViewData {
        override fun getPickerViewText() = label
    }

    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImage() {
        // Opens a single-image gallery with a camera entry and compression; isSingleDirectReturn
        // returns on the first pick, and the result comes back under request_image.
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
            .forResult(Config.request_image)
    }

    /**
     * Runs when any of the three permissions is refused; no picker opens.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImageDenied() {
        showMsg(resources.getString(R.string.text_choose_img_lack_authority_label))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to PermissionsDispatcher's generated handler, which calls onInsertImage or
        // onInsertImageDenied once the user answers.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch needs both its request code and its expected result code; any other return,
        // including a cancel, changes nothing.
        when {
            requestCode == Config.request_image && resultCode == Activity.RESULT_OK -> {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // compressPath is used because compress(true) is set; an empty selection or a null
                // path uploads nothing and shows no loading.
                selectList.firstOrNull()?.compressPath?.let {
                    L.e("返回的路径：$it")
                    showLoading()
                    // The picked file is uploaded at once; imageType tells onUploadingSuccess
                    // whether it is the logo or the intro image.
                    mUploadImagePresenter?.upload(taskKey = imageType, list = listOf(it))
                }
            }
            requestCode == Config.request_goods && resultCode == 111 -> {
                // A reply without the extra clears goods to empty.
                goods = data?.getStringExtra(GoodsActivity.JOB_GOODS) ?: ""
                showGoods()
            }
            requestCode == Config.request_mobile && resultCode == 112 -> {
                // A reply without "mobile" keeps the current number.
                mobile = data?.getStringExtra("mobile") ?: mobile
                mobile_tv.text = mobile
            }
            requestCode == Config.request_address && resultCode == Config.result_address -> {
                data?.let {
                    // A missing "lat" or "lnt" extra is read as 0.0, the default given to
                    // getDoubleExtra here.
                    address_tv.text = it.getStringExtra("address")
                    latitude = it.getDoubleExtra("lat", .0)
                    longitude = it.getDoubleExtra("lnt", .0)
                }
            }
        }
    }

    /**
     * Progress is not shown; only the loading dialog started in onActivityResult marks the upload.
     */
    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
    }

    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, info: UploadBean) {
        // Wrapped in runOnUiThread so the views are touched on the main thread, whatever thread
        // the presenter calls from.
        runOnUiThread {
            hideLoading()
            // Any key other than image_intro, null included, is treated as the logo; the name is
            // stored for saving and the url is shown.
            if (taskKey == Config.image_intro) {
                img = info.name
                img_iv.glideLoader(context = mContext, url = info.url)
            } else {
                logo = info.name
                logo_iv.glideLoader(context = mContext, url = info.url)
            }
        }
    }

    override fun onUploadFailure(taskKey: Any?) {
        // On failure the previous logo and img names stay, so a save sends the last successful
        // upload.
        runOnUiThread {
            hideLoading()
            showMsg("上传图片失败，请重试")
        }
    }
}
