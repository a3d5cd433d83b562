/*
 * Hosts a QR scanner fragment, toggles the flashlight, and lets the user pick a gallery image to
 * decode instead. The live-scan callback and the activity's own AnalyzeCallback, used for gallery
 * images, end the same way: they put a result type and string into a Bundle, set RESULT_OK and
 * finish. The caller must therefore read RESULT_TYPE to tell success from failure. isOpen mirrors
 * the flashlight state last set through CodeUtils.
 */
package com.elrovel.enterprise

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.FileUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

class QrCodeActivity : BaseActivity(), CodeUtils.AnalyzeCallback {

    /**
     * Created in initView and placed into fl_my_container.
     */
    private var captureFragment: CaptureFragment? = null

    /**
     * Starts false; each tap on linear1 flips it, switches the light and swaps the icon to match.
     */
    var isOpen = false

    /**
     * Request code tying the gallery pick to onActivityResult.
     */
    private var REQUEST_IMAGE = 113

    override fun getLayoutRes(): Int{
        return R.layout.activity_my_qrcode
    }

    override fun afterLayout() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar), "扫一扫", 0, false, false)
        initView()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    private fun initView() {
        captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)
        // The callback is attached before the fragment is committed, so it is in place when the
        // fragment starts.
        captureFragment!!.setAnalyzeCallback(analyzeCallback)
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment!!).commit()

        findViewById<LinearLayout>(R.id.linear1).setOnClickListener {
            if (!isOpen) {
                CodeUtils.isLightEnable(true)
                isOpen = true
                findViewById<ImageView>(R.id.sgd_imageview).setImageResource(R.mipmap.ic_sgd_gb_white)
            } else {
                CodeUtils.isLightEnable(false)
                isOpen = false
                findViewById<ImageView>(R.id.sgd_imageview).setImageResource(R.mipmap.ic_sgd_white)
            }
        }

        findViewById<TextView>(R.id.album_tv).setOnClickListener {
            //打开手机中的相册
            val innerIntent = Intent(Intent.ACTION_PICK, null) // 调用android的图库

            // Restricts the picker to images in external media storage.
            innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(innerIntent, REQUEST_IMAGE)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-null data intent proceeds; its URI is turned into a file path and decoded
        // with this activity as the callback.
        if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                val uri = data.data

                val filePath = FileUtils.getFilePathByUri(this, uri)
                loge("filePath=$filePath")
                // Exceptions from decoding the file are printed and swallowed, leaving the screen
                // open with no result set.
                try {
                    CodeUtils.analyzeBitmap(filePath, this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    // 二维码扫码监听
    internal var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        // Live-scan success: the decoded text goes back under RESULT_STRING with RESULT_SUCCESS.
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
            bundle.putString(CodeUtils.RESULT_STRING, result)
            resultIntent.putExtras(bundle)
            this@QrCodeActivity.setResult(Activity.RESULT_OK, resultIntent)
            this@QrCodeActivity.finish()
        }

        // Failure still returns RESULT_OK; only RESULT_TYPE is RESULT_FAILED, and the string is
        // empty.
        override fun onAnalyzeFailed() {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
            bundle.putString(CodeUtils.RESULT_STRING, "")
            resultIntent.putExtras(bundle)
            this@QrCodeActivity.setResult(Activity.RESULT_OK, resultIntent)
            this@QrCodeActivity.finish()
        }
    }

    /**
     * Receives gallery-image decodes started by analyzeBitmap; result may be null and is stored as
     * given.
     */
    override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {

        val resultIntent = Intent()
        val bundle = Bundle()
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
        bundle.putString(CodeUtils.RESULT_STRING, result)
        resultIntent.putExtras(bundle)
        this@QrCodeActivity.setResult(Activity.RESULT_OK, resultIntent)
        this@QrCodeActivity.finish()

    }

    override fun onAnalyzeFailed() {
        val resultIntent = Intent()
        val bundle = Bundle()
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
        bundle.putString(CodeUtils.RESULT_STRING, "")
        resultIntent.putExtras(bundle)
        this@QrCodeActivity.setResult(Activity.RESULT_OK, resultIntent)
        this@QrCodeActivity.finish()

    }

}
