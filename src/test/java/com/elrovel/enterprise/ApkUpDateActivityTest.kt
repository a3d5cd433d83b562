/*
 * Puts a 64 KiB file where the local API serves it and gives the download service and external
 * storage what they need. It then opens the update screen with an ApkUpdateBean, as the app's own
 * screens do, and checks the version and notes shown. After the download button is tapped, no
 * screen of the app opens; instead a single outside intent views the saved file as an APK through
 * the app's file provider. The stored bytes must equal the served ones, and the APK path must be
 * the only address requested.
 */
package com.elrovel.enterprise

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import com.liulishuo.filedownloader.services.FileDownloadService
import com.yz.baselib.api.ApkUpdateBean
import com.yz.host.Host
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The update screen: the download button fetches the new APK and hands it to the installer. */
class ApkUpDateActivityTest : ShellScreenBase() {

    @Test
    fun downloadFetchesTheApkAndStartsTheInstaller() {
        // The bytes vary from index to index, so the byte-for-byte comparison at the end shows the
        // copy holds exactly what was served.
        val apk = ByteArray(64 * 1024) { (it * 31).toByte() }
        File(data, "apk").mkdirs()
        // Files under data are answered by path, so this one is what the bean's URL, ending in
        // /apk/enterprise-9.9.9.apk, downloads.
        File(data, "apk/enterprise-9.9.9.apk").writeBytes(apk)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The downloader's separate-process service class is given to Host.serveBinding so that
        // the download can start inside the test.
        Host.serveBinding(FileDownloadService.SeparateProcessService::class.java)

        // As WelcomeActivity and AboutUsActivity open it.
        val bean = ApkUpdateBean(99, "9.9.9", "${api.url()}/apk/enterprise-9.9.9.apk", "修复已知问题", 1)
        val activity = Host.route("/app/ApkUpdateActivity") { withParcelable("parameter_bean", bean) }!!
        assertTrue(Host.texts(activity).containsAll(listOf("最新版本：V9.9.9", "修复已知问题")))

        activity.findViewById<View>(R.id.btn_apk_update_downloader).performClick()
        // The installer is no screen of the app: its intent is kept in Host.outside.
        assertNull(Host.next(timeoutMs = 20_000, advanceMs = 100))

        // Host.next waited up to 20 s, advancing the clock 100 ms at a time, so by now the
        // download has finished and the install intent is recorded.
        val install = Host.outside.single()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.elrovel.enterprise.utilcode.fileprovider", install.data!!.authority)
        // The saved file is named by the version under the 示例应用 folder, not by the served file
        // name.
        assertTrue(install.data!!.path!!.endsWith("/示例应用/9.9.9.apk"))
        assertArrayEquals(apk, File(Environment.getExternalStorageDirectory(), "示例应用/9.9.9.apk").readBytes())
        // distinct allows repeated requests, but all of them must be for the APK path and none for
        // any other endpoint.
        assertEquals(listOf("/apk/enterprise-9.9.9.apk"), api.requests().map { it.path }.distinct())
    }
}
