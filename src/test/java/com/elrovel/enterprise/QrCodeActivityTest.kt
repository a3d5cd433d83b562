/*
 * Checks the album path of the scan screen on a device without a camera. A QR image made with
 * ZXing is written to a temporary PNG. The album button must start an outside pick intent for
 * external images rather than a screen of the app. When that intent's result returns the file's
 * Uri, the screen decodes the picture and finishes with RESULT_OK, carrying the CodeUtils success
 * type and the decoded text.
 */
package com.elrovel.enterprise

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.yz.host.Host
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The scan screen without a camera: a code picked from the album is read and handed back to the caller. */
class QrCodeActivityTest : ShellScreenBase() {

    /** A PNG of a QR code for [text], written with the JVM's image writer. */
    private fun qrPicture(text: String): File {
        // The matrix is rendered at the requested 300 by 300 size, so each cell maps to one pixel
        // below.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            // Set cells become black and the rest white, in plain RGB without alpha.
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        }
        // The file sits in the TemporaryFolder rule's folder, so it is removed after the test.
        return temp.newFile("code.png").also { ImageIO.write(image, "png", it) }
    }

    @Test
    fun aCodePickedFromTheAlbumIsReturnedToTheCaller() {
        val picture = qrPicture("https://www.company.example/staff/join?id=42")
        val activity = Host.route("/app/QrcodeActivity")!!
        assertTrue(activity is QrCodeActivity)

        activity.findViewById<View>(R.id.album_tv).performClick()
        // Host.next gets 1 s and must return null, since the pick goes outside the app and is
        // recorded in Host.outside instead.
        assertNull(Host.next(timeoutMs = 1000))
        val pick = Host.outside.single()
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.data)

        // The result is delivered for the very intent that was recorded, with the PNG as a file
        // Uri, as a gallery would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        Host.idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.extras!!
        assertEquals(CodeUtils.RESULT_SUCCESS, result.getInt(CodeUtils.RESULT_TYPE))
        // The decoded text must match the encoded one exactly.
        assertEquals("https://www.company.example/staff/join?id=42", result.getString(CodeUtils.RESULT_STRING))
    }
}
