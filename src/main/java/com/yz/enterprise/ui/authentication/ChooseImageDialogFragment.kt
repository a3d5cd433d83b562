/*
 * A centered dialog that shows a title and hint taken from its arguments, lets the user tap an
 * image to pick one photo from the gallery or camera, previews it, and hands its path to a
 * listener on confirm. Tapping the image goes through the permission check extension, which calls
 * onChooseImage. That launches the picker with request code 2561. onActivityResult then filters
 * the result by size and Android version and passes accepted paths to loadImageView. mImagePath is
 * the shared state between picking and confirming: while it is empty, confirm only shows a toast.
 */
package com.yz.enterprise.ui.authentication

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yz.baselib.base.BaseDialogFragment
import com.yz.baselib.ext.showToast
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.enterprise.R

/**
 * @description 单独封装的图片选择提供Dialog
 */

class ChooseImageDialogFragment:BaseDialogFragment() {

    /**
     * Bundle keys that setArguments reads for the title and hint texts.
     */
    object Config{
        const val parameter_title = "parameter_title"
        const val parameter_hint = "parameter_hint"
    }

    private var mTitle:String = ""
    private var mHint:String = ""
    private var mOnChooseImageDialogListener:OnChooseImageDialogListener? = null
    /**
     * Path of the last accepted image; it stays empty until a pick passes the checks in
     * onActivityResult.
     */
    private var mImagePath:String = ""

    fun setOnChooseImageDialogListener(mOnChooseImageDialogListener:OnChooseImageDialogListener){
        this.mOnChooseImageDialogListener = mOnChooseImageDialogListener
    }

    /**
     * Copies the title and hint out of the bundle, with missing keys becoming empty strings; a
     * null bundle leaves the previous values in place.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.apply {
            mTitle = getString(Config.parameter_title, "")
            mHint = getString(Config.parameter_hint, "")
        }
    }

    override fun attachLayoutRes(): Int {
       return R.layout.dialog_choose_image
    }

    override fun settingGravity(): Int {
        return Gravity.CENTER
    }

    override fun settingHeight(): Int {
       return resources.getDimension(R.dimen.dp_330).toInt()
    }

    override fun settingAnimation(): Int {
        return R.style.dialog_fade_animation
    }

    /**
     * Screen width minus a dp_30 margin on each side, e.g. a 1080 px screen with dp_30 at 90 px
     * gives 900 px.
     */
    override fun settingWidth(): Int {
        return resources.displayMetrics.widthPixels - 2 * resources.getDimension(R.dimen.dp_30).toInt()
    }

    /**
     * The texts come from fields filled in setArguments, so the arguments must be set before the
     * views are initialized.
     */
    override fun initViews(view: View) {
        requireView().findViewById<AppCompatTextView>(R.id.tv_dialog_choose_image_title).text = mTitle
        requireView().findViewById<AppCompatTextView>(R.id.tv_dialog_choose_image_hint).text = mHint
        initEvent()
    }

    private fun initEvent() {
        requireView().findViewById<AppCompatTextView>(R.id.btn_dialog_choose_image_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.btn_dialog_choose_image_confirm).setOnClickListener {
            if (mImagePath.isEmpty()){
                showToast("请选择图片")
            }else{
                // The listener is optional; without one the dialog still dismisses and the chosen
                // path goes nowhere.
                mOnChooseImageDialogListener?.onConfirm(mImagePath)
                dismiss()
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_dialog_choose_image).setOnClickListener {
            onChooseImageWithPermissionCheck()
        }
    }

    /**
     * Records the path that confirm will hand to the listener, then shows the image in the same
     * view that is tapped to pick.
     */
    private fun loadImageView(path:String){
        mImagePath = path
        val imageView = requireView().findViewById<ImageView>(R.id.iv_dialog_choose_image)
        imageView.glideLoader(fragment = this, url = path)
    }

    /**
     * True only when the size exceeds the limit, so exactly 8,388,608 bytes is still accepted.
     */
    private fun whetherImageCompress(size: Long):Boolean {
        return size > uploaderImageSize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, so an image chosen earlier stays selected.
        if (resultCode == Activity.RESULT_OK){
            // Matches the request code passed to forResult in onChooseImage.
            if (requestCode == 2561){
                val result = PictureSelector.obtainMultipleResult(data)
                // If several items came back, each accepted one would overwrite mImagePath, so the
                // last one wins.
                result.forEach {
                    if (whetherImageCompress(it.size)){
                        showToast("请重新选择图片，图片大小不能大于8MB")
                    }else{
                        // Below Android 10 the raw path is used; from Android 10 on only
                        // androidQToPath is used, and a null value shows an error instead of
                        // loading.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            loadImageView(it.path)
                        } else{
                            if (it.androidQToPath != null) {
                                loadImageView(it.androidQToPath)
                            } else{
                                showToast("图片上传失败！请联系客服")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the grant results to the dispatcher extension, which either opens the picker or
     * reports the denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * 设置最大支持上传图片大小8MB
     */
    private fun uploaderImageSize():Long {
        // 8 * 1024 * 1024 = 8,388,608 bytes; the L suffix makes the product a Long.
        return 8 * 1024 *1024L
    }

    /**
     * Reached through the permission gate; opens a three-column image gallery with a camera entry,
     * no compression, and single selection that returns as soon as an image is tapped.
     */
    fun onChooseImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .loadCacheResourcesCallback(GlideCacheEngine.createGlideCacheEngine())
                .imageSpanCount(3)
                .compress(false)// 是否压缩
                .isCamera(true)
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .selectionMode(PictureConfig.SINGLE)// 单选或多选
                .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .forResult(2561)
    }

    fun onChooseImageDenied() {
        showToast(resources.getString(R.string.text_choose_img_lack_authority_label))
    }

    /**
     * Receives the chosen image path once the user confirms.
     */
    interface OnChooseImageDialogListener {
        fun onConfirm(path:String)
    }
}
