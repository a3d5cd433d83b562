/*
 * Displays a QR code built from the "shop_qr_code" intent extra and lets the user save it as a
 * JPEG on external storage. createLater sets the toolbar, checks the extra, draws the code into
 * the image view and wires the save button. Saving captures the image view as it is drawn instead
 * of generating the code again.
 */
package com.yz.enterprise.ui.shop

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.luck.picture.lib.tools.BitmapUtils
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.CodeCreatorUtil
import com.yz.baselib.utils.DpUtils
import com.yz.enterprise.R
import com.yz.viewlibrary.view.ToolbarNavigationView
import java.io.File

class ShopQRCodeActivity : MyActivity(), ShopConstant {
    companion object {
        const val TITLE = "店铺收款码"
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_qr_code
    }

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(
            findViewById<ToolbarNavigationView>(R.id.toolbar),
            TITLE,
            0,
            false,
            true
        )
        val content = intent?.getStringExtra("shop_qr_code")
        // A missing or empty extra shows an error and closes the screen; the return stops the view
        // setup from running on a finishing activity.
        if (content.isNullOrEmpty()) {
            showError("获取店铺收款码失败")
            finish()
            return
        }
        findViewById<AppCompatImageView>(R.id.aciv_qr_code).apply {
            val bitmap = getQRCodeBitmap(content)
            setImageBitmap(bitmap)
        }
        findViewById<AppCompatTextView>(R.id.actv_save).setOnClickListener {
            // The bitmap comes from the view itself, so the saved image has the view's rendered
            // size and content.
            val bitmap = ImageUtils.view2Bitmap(findViewById<AppCompatImageView>(R.id.aciv_qr_code))
            save(bitmap)
        }
    }

    /**
     * 店铺二维码
     */
    private fun getQRCodeBitmap(qrCode: String): Bitmap? {
        // Width and height are both 174dp in pixels, for example 522px at a density of 3.0; the
        // final null is passed through to CodeCreatorUtil unchanged.
        return CodeCreatorUtil.createQRCode(
            qrCode,
            DpUtils.dp2px(this, 174f).toInt(),
            DpUtils.dp2px(this, 174f).toInt(),
            null
        )
    }

    private fun save(bitmap: Bitmap) {
        try {
            // The path is the external storage root, a fixed folder, then TITLE plus ".jpeg", so
            // every save uses the same file path.
            val appDir = FileUtils.getFileByPath(
                Environment.getExternalStorageDirectory().absolutePath
                        + File.separator + "QCHD" + File.separator + "${TITLE}.jpeg"
            )
            FileUtils.createOrExistsFile(appDir)

            BitmapUtils.saveBitmapFile(bitmap, appDir)
            // The media scanner broadcast lets gallery apps index the new file.
            sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(appDir))
            )
            showMsg("${TITLE}保存成功\n${appDir.absolutePath}")
        } catch (e: Exception) {
            e.loge()
            showMsg("保存${TITLE}失败")
        }
    }

}
