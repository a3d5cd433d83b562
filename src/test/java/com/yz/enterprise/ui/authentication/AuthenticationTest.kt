/*
 * Drives the identity-authentication page through both of its applications, the enterprise licence
 * and the letter of authorisation. Each application must put the chosen picture with a PUT and
 * then post the key it was stored under. chooser finds the open choose-image dialog, and
 * pickAndConfirm uses it to start the album picker, answer that picker with a LocalMedia for the
 * file, and confirm. lastPut checks that the last PUT carried the whole file. The answers, the
 * token, the permissions and startOss all come before routing, because the page loads its state as
 * it opens.
 */
package com.yz.enterprise.ui.authentication

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.elrovel.enterprise.ShellScreenBase
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Identity authentication from the settings: each picture uploaded through OSS to the stand-in, then its application posted. */
class AuthenticationTest : ShellScreenBase() {

    /**
     * The dialog is found by a tag equal to its class name. If no such dialog is showing, the cast
     * of null fails, so this is only called after an upload row has been tapped.
     */
    private fun chooser(page: Activity): View = ((page as FragmentActivity).supportFragmentManager
        .findFragmentByTag(ChooseImageDialogFragment::class.java.name) as DialogFragment).requireView()

    /** Picks [picture] in the open choose-image dialog through the album picker and confirms it. */
    private fun pickAndConfirm(page: Activity, picture: File) {
        Host.resetPickerGuard()
        chooser(page).findViewById<View>(R.id.iv_dialog_choose_image).performClick()
        Host.idle()
        // The intent taken here is the one the image tap started. receiveResult answers that same
        // intent, so the page's result handler gets RESULT_OK with exactly one media item.
        val pick = shadowOf(Host.app).nextStartedActivity
        // path and androidQToPath both point at the file, so either one the page reads leads to
        // the same picture. size is the file's real length.
        val media = LocalMedia().apply { path = picture.path; androidQToPath = picture.path; size = picture.length() }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        Host.idle()
        // Confirming comes after idle so that the dialog already holds the picked picture.
        chooser(page).findViewById<View>(R.id.btn_dialog_choose_image_confirm).performClick()
    }

    /** The object key of the last picture put, checked against the file. */
    private fun lastPut(picture: File): String {
        // last throws if no PUT was recorded. The returned request path is what the posted key is
        // matched against.
        val put = api.requests().last { it.method == "PUT" }
        // The content length must equal the file length, so the upload carried the whole picture.
        assertEquals(picture.length().toString(), put.headers["content-length"])
        return put.path
    }

    @Test
    fun theLicenceAndTheLetterOfAuthorisationAreUploadedAndApplied() {
        startOss()
        answer("api/hr/hr", """{"code":200,"msg":"成功","data":{"username":"张经理","company":{"name":"宜众科技","state":1,"state_wts":1}}}""")
        answer("api/hr/authentication_new", """{"code":200,"msg":"提交成功"}""")
        answer("api/hr/authentication_wts", """{"code":200,"msg":"提交成功"}""")
        SPUtils.put("token", "tk-1")
        shadowOf(Host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A 40×30 RGB PNG gives a real, non-empty image file whose length the PUTs are checked
        // against.
        val picture = temp.newFile("licence.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }

        // As the settings' 身份认证 row opens it.
        val identity = Host.route("/enterprise/activity/identityAuthentication")!!
        assertTrue(Host.waitUntil { Host.texts(identity).count { it == "未认证" } == 2 })

        tapText(identity, "企业认证")
        val enterprise = Host.next()!!
        assertTrue(enterprise is EnterpriseAuthenticationActivity)
        tapText(enterprise, "营业执照上传")
        // Confirming before any picture is picked must only show a toast. The next assertion
        // proves nothing was uploaded.
        chooser(enterprise).findViewById<View>(R.id.btn_dialog_choose_image_confirm).performClick()
        assertEquals("请选择图片", Host.lastToast())
        assertTrue(api.requests().none { it.method == "PUT" })
        pickAndConfirm(enterprise, picture)
        // The longer 20_000 wait covers both the upload and the application post that follows it.
        assertTrue(Host.waitUntil(20_000) { "认证申请提交成功，等待审核！" in Host.texts(enterprise) })
        val licence = sent("/api/hr/authentication_new").single()["img"]!!
        // The posted img must start with uploads/image/, and the PUT path must end with "/" plus
        // that key, which ties the application to the uploaded object.
        assertTrue(licence.startsWith("uploads/image/") && lastPut(picture).endsWith("/$licence"))
        assertTrue(sent("/api/index/getAliyunSts").isNotEmpty())
        assertTrue("宜众科技" in Host.texts(enterprise))

        // The identity page is still open behind, so tapping its second row starts the next
        // application.
        tapText(identity, "授权委托书认证")
        val bailment = Host.next()!!
        assertTrue(bailment is BailmentAuthenticationActivity)
        tapText(bailment, "委托书上传")
        pickAndConfirm(bailment, picture)
        assertTrue(Host.waitUntil(20_000) { "审核提交成功，等待审核！" in Host.texts(bailment) })
        // Two PUTs in all means the second application uploaded the picture again and did not
        // reuse the first key.
        assertEquals(2, api.requests().count { it.method == "PUT" })
        assertTrue(lastPut(picture).endsWith("/" + sent("/api/hr/authentication_wts").single()["img"]))
    }
}
