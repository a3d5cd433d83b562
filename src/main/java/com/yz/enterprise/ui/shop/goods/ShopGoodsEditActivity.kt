/*
 * Lets the user add a new shop item or edit an existing one: pick a category, enter a name and a
 * price, upload an image, then post the form through addShopGoods. createLater reads the mode and
 * the item from the intent. Add mode builds an empty form at once. Edit mode first fetches every
 * goods category and fills the form only once the item's category is found. changeStyle wires the
 * two bottom buttons for each mode, and save checks the form and sends the first uploaded image
 * name. Picked images wait in selectListImage; nextRequestCode pops and uploads one at a time, and
 * the upload callbacks keep going until that queue is empty.
 */
package com.yz.enterprise.ui.shop.goods

import android.Manifest
import android.content.Intent
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.draggable.library.extension.ImageViewerHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yz.baselib.api.UploadBean
import com.yz.baselib.base.yfc.FailedListenerSimple
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.showToast
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.UploadImagePresenter
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.InputUtils
import com.yz.commonlib.view.ImageLayout
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopGoodsBean
import com.yz.enterprise.bean.ShopGoodsTypeBean
import com.yz.viewlibrary.view.ToolbarNavigationView
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import com.yz.enterprise.ui.shop.goods.ShopGoodsConstant.Companion.SHOP_GOODS_EDIT_SELECT_IMAGE
import com.yz.enterprise.ui.shop.goods.ShopGoodsConstant.Companion.SHOP_GOODS_TYPE_SELECT_REQUEST

/**
 * 描    述：商品管理-编辑
 */
@RuntimePermissions
class ShopGoodsEditActivity : MyActivityV2(),UploadContract.View,ShopGoodsConstant {
    /**
     * Read from the intent's "type_key" extra, which defaults to 0, so an intent without it opens
     * in add mode; changeStyle rewrites it as well.
     */
    private var type: Int = 0//0->新增商品,1->编辑商品
    /**
     * When non-null, save puts its id into the request params. Every successful save sets it back
     * to null, so a later "save and add" sends no id.
     */
    private var bean: ShopGoodsBean? = null
    /**
     * Must be non-null before save will send anything. It is set by the category picker result, or
     * in edit mode by matching the bean's type_id.
     */
    private var shopGoodsTypeBean: ShopGoodsTypeBean? = null
    /**
     * Queue of picked media still to upload; nextRequestCode removes the head before uploading it.
     */
    private var selectListImage: ArrayList<LocalMedia>? = null
    /**
     * The limit last reported by ImageLayout's take-photo callback, passed to the gallery as
     * maxSelectNum.
     */
    private var limitImage = 0
    /**
     * Uploaded image names in upload order. Save sends only element 0, and onRemoveImage removes
     * by the same index as the layout.
     */
    private val imageUrlList = ArrayList<String>()
    /**
     * A separate presenter for uploads, attached in createPresenter and detached in onDestroy.
     */
    private var uploadImagePresenter: UploadImagePresenter? = null

    override fun getMyLayoutRes(): Int = R.layout.activity_shop_goods_edit

    /**
     * Creating the upload presenter here is a side step; the base presenter is still what this
     * returns.
     */
    override fun createPresenter(): BasePresenter<BaseModel, BaseContract.View> {
        uploadImagePresenter = UploadImagePresenter().also { it.attachView(this) }
        return super.createPresenter()
    }

    override fun onDestroy() {
        // Detached before super so upload callbacks stop reaching this view while it is torn down.
        uploadImagePresenter?.detachView()
        super.onDestroy()
    }

    override fun createLater() {
        super.createLater()
        intent?.let {
            bean = it.getSerializableExtra("shop_goods_bean") as? ShopGoodsBean
            type = it.getIntExtra("type_key", 0)
        }
        setTop()
        // Edit mode without a bean closes at once, add mode draws an empty form, and edit with a
        // bean waits for the category list before drawing.
        if (type == 1 && bean == null) {
            finish()
        } else if (type == 0) {
            changeStyle(type)
        } else {
            obtainEnterpriseService(EnterpriseService::class.java)
                ?.getGoodsTypeAll()?.httpRequest(failedListener = object : FailedListenerSimple() {
                    override fun onError(httpResultCode: Int, errorMsg: String?, e: Throwable?) {
                        super.onError(httpResultCode, errorMsg, e)
                        finish()
                    }
                }) {
                    // An empty list closes the screen. Otherwise return@httpRequest stops at the
                    // first category whose id equals bean.type_id, and if none match the form
                    // stays unfilled.
                    if (it.data.isNullOrEmpty()) {
                        finish()
                    } else {
                        it.data.forEach { d ->
                            if (d.id == bean!!.type_id) {
                                shopGoodsTypeBean = d
                                changeStyle(type)
                                return@httpRequest
                            }
                        }
                    }
                }
        }

        // The type label and its arrow both open the same category picker.
        findViewById<AppCompatTextView>(R.id.actv_type).setOnClickListener {
            selectType()
        }
        findViewById<AppCompatImageView>(R.id.aciv_type_arrow).setOnClickListener {
            selectType()
        }
        findViewById<ImageLayout>(R.id.il_image).apply {
            setMaxLocationCount(5)
            setMaxCount(1)
            isPreview = false
            setListener(object : ImageLayout.OnImageClickListener {
                override fun onShowImageBrowse(imgUrlIterator: ArrayList<String>?, index: Int) {
                    InputUtils.hidenInput(this@ShopGoodsEditActivity)
                    // The !! expects the layout always to pass a non-null list when it asks for a
                    // preview.
                    ImageViewerHelper.showImages(this@ShopGoodsEditActivity, imgUrlIterator!!.toList(), index)
                }

                override fun onTakePhotos(limit: Int, clickIndex: Int) {
                    InputUtils.hidenInput(this@ShopGoodsEditActivity)
                    // The limit is stored before the permission check because pictureSelect only
                    // runs later, from onChooseImage, once permission is granted.
                    limitImage = limit
                    onChooseImageWithPermissionCheck()
                }

                override fun onRemoveImage(index: Int) {
                    // An index outside the upload list is ignored, so the list is only changed
                    // when that position exists.
                    if (index >= 0 && index < imageUrlList.size) {
                        imageUrlList.removeAt(index)
                    }
                }
            })
        }
    }

    private fun selectType() {
        // The picker is opened with "all" set to false; its choice returns to onActivityResult
        // under SHOP_GOODS_TYPE_SELECT_REQUEST.
        ARouter.getInstance()
            .build("/enterprise/activity/shop_goods_type_select")
            .withBoolean("shop_goods_type_select_all_key", false)
            .navigation(this, SHOP_GOODS_TYPE_SELECT_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SHOP_GOODS_TYPE_SELECT_REQUEST is the type picker started by selectType, and
        // SHOP_GOODS_EDIT_SELECT_IMAGE is the gallery started by
        // pictureSelect. A picked list starts the upload queue at its head.
        if (requestCode == SHOP_GOODS_TYPE_SELECT_REQUEST && resultCode == RESULT_OK) {
            data?.let {
                // If the extra is missing or of another type, this becomes null and the label text
                // goes empty, so save asks for a category again.
                shopGoodsTypeBean = it.getSerializableExtra("shop_goods_type_bean") as? ShopGoodsTypeBean
                findViewById<AppCompatTextView>(R.id.actv_type).text = shopGoodsTypeBean?.name
                findViewById<AppCompatTextView>(R.id.actv_type).setTextColor(ContextCompat.getColor(this, R.color.text_color_666666))
            }
        } else if (requestCode == SHOP_GOODS_EDIT_SELECT_IMAGE && resultCode == RESULT_OK) {
            val localMediaList = PictureSelector.obtainMultipleResult(data)
            if (!localMediaList.isNullOrEmpty()) {
                // If the returned list is not an ArrayList, the queue becomes null and
                // nextRequestCode only hides loading.
                selectListImage = localMediaList as? ArrayList<LocalMedia>
                nextRequestCode(requestCode)
            }
        }
    }

    /**
     * In add mode the left button saves and closes, and the right one saves and clears the form
     * for another entry. In edit mode the left one cancels and the right one saves and closes.
     */
    private fun changeStyle(type: Int) {
        this.type = type
        setTop()
        if (type == 0) {
            clearData()
            findViewById<AppCompatTextView>(R.id.actv_bottom_left).text = "保存"
            findViewById<AppCompatTextView>(R.id.actv_bottom_right).text = "保存并新增"
            findViewById<AppCompatTextView>(R.id.actv_bottom_left).setOnClickListener {
                save(true)
            }
            findViewById<AppCompatTextView>(R.id.actv_bottom_right).setOnClickListener {
                save(false)
            }
        } else {
            findViewById<AppCompatTextView>(R.id.actv_type).text = shopGoodsTypeBean?.name
            findViewById<AppCompatTextView>(R.id.actv_type).setTextColor(ContextCompat.getColor(this, R.color.text_color_666666))
            // The bean is non-null here because edit mode only reaches changeStyle after
            // createLater has checked it.
            bean!!.let {
                findViewById<AppCompatEditText>(R.id.acet_name).setText(it.name)
                findViewById<AppCompatEditText>(R.id.acet_price).setText(it.money)
                if (it.imgAll.isNullOrEmpty()) {
                    findViewById<ImageLayout>(R.id.il_image).setImages(null)
                } else {
                    // imgAll is only what the layout displays; img is the value kept in
                    // imageUrlList and sent on save.
                    findViewById<ImageLayout>(R.id.il_image).setImages(arrayListOf(it.imgAll))
                }
                // When img is empty, imageUrlList keeps whatever it already held.
                if (!it.img.isNullOrEmpty()) {
                    imageUrlList.clear()
                    imageUrlList.add(bean!!.img!!)
                }
            }
            findViewById<AppCompatTextView>(R.id.actv_bottom_left).text = "取消"
            findViewById<AppCompatTextView>(R.id.actv_bottom_right).text = "保存"
            findViewById<AppCompatTextView>(R.id.actv_bottom_left).setOnClickListener {
                finish()
            }
            findViewById<AppCompatTextView>(R.id.actv_bottom_right).setOnClickListener {
                save(true)
            }
        }
    }

    private fun save(needFinish: Boolean) {
        // The checks run in order (category, name, price, image), and the first one that fails
        // shows its message and returns.
        KeyboardUtils.hideSoftInput(this)
        if (shopGoodsTypeBean == null) {
            showError("请选择商品类别")
            return
        }
        val name = findViewById<AppCompatEditText>(R.id.acet_name).text.toString().trim()
        if (name.isEmpty()) {
            showError("请填写商品名称")
            return
        }
        val price = findViewById<AppCompatEditText>(R.id.acet_price).text.toString().trim()
        if (price.isEmpty()) {
            showError("请填写商品价格")
            return
        }
        if (imageUrlList.isEmpty()) {
            showError("请上传商品图片")
            return
        }
        // For example, editing bean id 7 under category 3 sends id=7, type_id=3, the trimmed name
        // and price, and img set to the first uploaded name.
        val params = HashMap<String, String>().apply {
            bean?.let { b -> this["id"] = b.id.toString() }
            this["type_id"] = shopGoodsTypeBean!!.id.toString()
            this["name"] = name
            this["money"] = price
            this["img"] = imageUrlList[0]
        }
        obtainEnterpriseService(EnterpriseService::class.java)
            ?.addShopGoods(params)?.httpRequest {
                showMsg(it.msg)
                if (needFinish) {
                    // needFinish true closes the screen; false clears the form for a new entry.
                    finish()
                } else {
                    clearData()
                }
                bean = null
            }
    }

    private fun clearData() {
        // Resets the label, fields, image layout, chosen category and uploaded names, but leaves
        // selectListImage as it is.
        findViewById<AppCompatTextView>(R.id.actv_type).text = "请选择商品类别"
        findViewById<AppCompatTextView>(R.id.actv_type).setTextColor(ContextCompat.getColor(this, R.color.text_color_999999))
        shopGoodsTypeBean = null
        findViewById<AppCompatEditText>(R.id.acet_name).setText("")
        findViewById<AppCompatEditText>(R.id.acet_price).setText("")
        findViewById<ImageLayout>(R.id.il_image).setImages(null)
        imageUrlList.clear()
    }

    private fun setTop() {
        // The title follows the current type, which is why changeStyle calls this again after it
        // changes the mode.
        setToolbarNavigationTitle(findViewById(R.id.toolbar),
            if (type == 0) "新增" else "编辑", ContextCompat.getColor(this, R.color.white), isTransparent = true)
        findViewById<ToolbarNavigationView>(R.id.toolbar).setBackImageView(R.mipmap.ic_arrow_left_white)
        findViewById<LinearLayoutCompat>(R.id.llc_root_top).setBackgroundColor(ContextCompat.getColor(this, R.color.color_D74F36))
    }

    override fun isDark(): Boolean {
        return false
    }

    //判断图片大小是否需要压缩
    private fun whetherImageCompress(fileSize: Long): Boolean {
        // The check is strictly greater, so a file of exactly 8 MiB still uploads.
        return fileSize > uploaderImageSize()
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun onChooseImage() {
        pictureSelect()
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun onChooseImageDenied() {
        showChooseImageDenied()
    }

    private fun pictureSelect() {
        // Multi-select is capped at limitImage and includes the camera entry; the picked list
        // returns to onActivityResult under SHOP_GOODS_EDIT_SELECT_IMAGE.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createGlideCacheEngine())
            .imageSpanCount(3)// 每行显示个数
            .compress(true)
            .minimumCompressSize(1024)
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(false)// 图片列表点击 缩放效果
            .selectionMode(2)
            .isSingleDirectReturn(true)
            .maxSelectNum(limitImage)
            .forResult(SHOP_GOODS_EDIT_SELECT_IMAGE)
    }

    private fun showChooseImageDenied() {
        showToast(resources.getString(R.string.text_choose_img_lack_authority_label))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated permissions dispatcher, which then calls onChooseImage
        // or onChooseImageDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    //---------------------------------------------------图片上传--------------------------------------------------------

    private fun getNextLocalMedia(curRequestCode: Int, remove: Boolean): LocalMedia? {
        // remove=true pops the head and false only peeks at it. For example, with a queue of [a,
        // b], a pop returns a and leaves [b], and a peek then returns b.
        return if (selectListImage.isNullOrEmpty()) null else if (remove) selectListImage!!.removeAt(0) else selectListImage!![0]
    }

    private fun nextRequestCode(requestCode: Int) {
        // Run on the UI thread because the upload callbacks call this too, and it touches views
        // and toasts.
        runOnUiThread {
            val localMedia = getNextLocalMedia(requestCode, true)
            if (localMedia != null) {
                // An oversized image is skipped with a toast and the next one is tried. For
                // example, a 9 MB file is dropped and the upload goes on with the rest.
                if (whetherImageCompress(localMedia.size.toLong())) {
                    showToast("请重新选择图片，图片大小不能大于8MB")
                    nextRequestCode(requestCode)
                    return@runOnUiThread
                }
                // Path order: compressed path first, then the Android Q copy, then the raw path.
                // With none, a toast shows, the next image is tried, and null stops this one from
                // uploading.
                val imagePath = if (!localMedia.compressPath.isNullOrEmpty()) {
                    localMedia.compressPath
                } else if (!localMedia.androidQToPath.isNullOrEmpty()) {
                    localMedia.androidQToPath
                } else if (!localMedia.path.isNullOrEmpty()) {
                    localMedia.path
                } else {
                    showToast("图片上传失败！请联系客服")
                    nextRequestCode(requestCode)
                    null
                }
                if (!imagePath.isNullOrEmpty()) {
                    uploaderImage(requestCode, imagePath)
                }
            } else {
                // The queue is empty, so the whole batch is done.
                hideLoading()
            }
        }
    }

    private fun uploaderImage(taskKey: Int, imageUrl: String) {
        showLoading()
        // The request code is used as the task key, so the callbacks can tell a gallery upload
        // apart.
        uploadImagePresenter?.upload(taskKey, listOf(imageUrl))
    }

    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
        loge("上传中 taskKey=$taskKey currentSize=$currentSize totalSize=$totalSize")
    }

    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, bean: UploadBean) {
        runOnUiThread {
            // The task key is the request code passed to upload, so SHOP_GOODS_EDIT_SELECT_IMAGE marks a gallery pick.
            // The uploaded name goes both into imageUrlList (sent on save) and into the
            // ImageLayout display list.
            when (taskKey as Int) {
                SHOP_GOODS_EDIT_SELECT_IMAGE -> {
                    imageUrlList.add(bean.name)
                    // getImages may return null, so a new one-item list is built instead.
                    val imgList = findViewById<ImageLayout>(R.id.il_image).getImages()?.apply {
                        add(bean.name)
                    } ?: ArrayList<String>().apply {
                        add(bean.name)
                    }
                    findViewById<ImageLayout>(R.id.il_image).setImages(imgList)
                }
            }
            // Only a peek here, because nextRequestCode pops the head itself.
            val nextTaskObject = getNextLocalMedia(taskKey, false)
            if (null == nextTaskObject) {
                hideLoading()
            } else {
                nextRequestCode(taskKey)
            }
        }
    }

    override fun onUploadFailure(taskKey: Any?) {
        runOnUiThread {
            // A failed image is dropped from the batch, and the remaining images keep uploading.
            val nextTaskObject = getNextLocalMedia(taskKey as Int, false)
            if (null == nextTaskObject) {
                hideLoading()
            } else {
                nextRequestCode(taskKey)
            }
        }
    }

    private fun uploaderImageSize(): Long {
        // 8 × 1024 × 1024 = 8,388,608 bytes, the limit named in the oversize toast.
        return 8L * 1024 * 1024
    }
}
