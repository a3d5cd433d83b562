/*
 * Encodes text into a QR bitmap with ZXing and can paint a logo over its centre. The logo is
 * scaled first and its size fixes a centred region. Inside that region each pixel comes from the
 * logo, unless the logo pixel is fully transparent, in which case the QR module shows through.
 * Empty content or an encoding error gives null.
 */
package com.yz.baselib.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.text.TextUtils

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.yz.baselib.ext.loge

import java.util.Hashtable

/**
 * 描述： 生成二维码工具类
 */
object CodeCreatorUtil {
    /**
     * 生成二维码, logo 不为空时在中间绘制 logo
     *
     * @param content 二维码内容
     * @param w 宽度
     * @param h 高度
     * @param logo 中间的 logo，可为空
     * @return Bitmap
     */
    fun createQRCode(content: String?, w: Int, h: Int, logo: Bitmap?): Bitmap? {
        if (TextUtils.isEmpty(content)) {
            return null
        }
        var offsetX = w / 2
        var offsetY = h / 2

        var blogoScale: Bitmap? = null
        if (logo != null) {
            val matrix = Matrix()
            // Scaling keeps the aspect ratio and fits the logo into a fifth of both sides: w=h=500
            // and a 200x100 logo give min(100/200, 100/100)=0.5, so the logo becomes 100x50.
            val sx = Math.min(w * 1.0f / 5 / logo.width,
                    h * 1.0f / 5 / logo.height)
            matrix.postScale(sx, sx) //利用Matrix缩放
            blogoScale = Bitmap.createBitmap(logo, 0, 0, logo.width,
                    logo.height, matrix, true)
        }
        var startX = 0
        var startY = 0
        // Without a logo, startX and startY stay 0, so the region test in the pixel loop never
        // matches; with the 100x50 logo above, the offsets become 200 and 225, which centres it.
        if (blogoScale != null) {
            startX = blogoScale.width
            startY = blogoScale.height
            offsetX = (w - startX) / 2
            offsetY = (h - startY) / 2
        }

        // Level H gives the most error-correction redundancy, which helps the code stay readable
        // under the logo.
        val hst = Hashtable<EncodeHintType, Any>()
        // 内容所使用字符集编码
        hst[EncodeHintType.CHARACTER_SET] = "utf-8"
        // 设置二维码的纠错级别
        hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        // 设置二维码边界空白大小
        hst.put(EncodeHintType.MARGIN, 0)

        var qrCodeBitmap: Bitmap? = null
        try {
            val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hst)
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    if (x >= offsetX && x < startX + offsetX && y >= offsetY && y < startY + offsetY) {
                        var pixel = blogoScale!!.getPixel(x - offsetX, y - offsetY)
                        if (pixel == 0) {
                            pixel = if (matrix[x, y]) {
                                Color.BLACK
                            } else {
                                Color.WHITE
                            }
                        }
                        // pixels is row-major with width w, matching the stride passed to
                        // setPixels below.
                        pixels[y * w + x] = pixel
                    } else {
                        if (matrix[x, y]) {
                            pixels[y * w + x] = Color.BLACK
                        } else {
                            pixels[y * w + x] = Color.WHITE
                        }
                    }
                }
            }
            qrCodeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            qrCodeBitmap!!.setPixels(pixels, 0, w, 0, 0, w, h)
        } catch (e: WriterException) {
            e.loge()
        }

        return qrCodeBitmap
    }

}
