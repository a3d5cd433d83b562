/*
 * Presents an update screen for the ApkUpdateBean passed in the launch extras, then downloads and
 * installs the new APK on request. Tapping the download button goes through the storage permission
 * check in the dispatcher extension. Once permission is granted, onNeedsPermission swaps the
 * button for the progress panel and down starts a FileDownloader task writing to apkPath. The
 * listener sets isDownloader, which onBackPressed reads to refuse leaving during a download.
 * Completion hides the panel and opens the system installer for the same path.
 */
package com.elrovel.enterprise

import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.yz.baselib.api.ApkUpdateBean
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.showToast
import com.yz.baselib.utils.FileHelp
import java.util.Objects

class ApkUpDateActivity : BaseActivity() {

    /**
     * Stays null until read from extras; apkPath dereferences it with !!, so down checks it first.
     */
    private var apkBean: ApkUpdateBean? = null

    override fun afterLayout() {
        intent.extras?.let {
            apkBean = it.getParcelable("parameter_bean")
            // finish only schedules closing, so afterLayout still runs initEvent and
            // setDefaultValue, which skip a null bean through their safe call.
            if (apkBean == null) finish()
        }
        initEvent()
        setDefaultValue()
    }

    private fun initEvent() {
        findViewById<AppCompatTextView>(R.id.btn_apk_update_downloader).setOnClickListener {
            // Extension from the dispatcher file; it calls onNeedsPermission directly when storage
            // permissions are already held, otherwise it requests them.
            onNeedsPermissionWithPermissionCheck()
        }

        // Tapping the background behaves like back, so it is blocked during a download too.
        findViewById<View>(R.id.bg_apk_update).setOnClickListener {
            onBackPressed()
        }
    }

    private fun setDefaultValue() {
        apkBean?.let {
            // The edition gets a V prefix, e.g. 2.4.0 becomes "V2.4.0".
            val apkUpdateNewVersion = "最新版本：V${it.edition}"
            findViewById<AppCompatTextView>(R.id.tv_apk_update_current_version).text =
                "当前版本：V2.3.4"
            findViewById<AppCompatTextView>(R.id.tv_apk_update_new_version).text =
                apkUpdateNewVersion
            findViewById<AppCompatTextView>(R.id.tv_apk_update_content).text = it.remarks
        }

        // Starts at 0% with the download button shown and the progress panel hidden.
        setProgressText(0)
        setProgressVisibility(false)
    }

    /**
     * true means downloading: the button is GONE and the progress panel VISIBLE; false reverses
     * both.
     */
    internal fun setProgressVisibility(visibility: Boolean) {
        findViewById<AppCompatTextView>(R.id.btn_apk_update_downloader).visibility =
            if (visibility) View.GONE else View.VISIBLE

        findViewById<ConstraintLayout>(R.id.cl_apk_update_progress).visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    internal fun setProgressText(p: Int) {
        findViewById<AppCompatTextView>(R.id.tv_apk_update_downloader_progress_label).text =
            "下载进度：${p}%"
        findViewById<ProgressBar>(R.id.pb_apk_update).progress = p
    }

    override fun finish() {
        super.finish()
        //此句必须放在finish()的后面，否则无效。
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /************************** 权限处理 **************************/

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the same-named dispatcher extension, which sends the storage request
        // code to onNeedsPermission or onPermissionDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    //版本更新安装包下载时使用
    fun onNeedsPermission() {
        setProgressVisibility(true)
        down()
    }

    fun onPermissionDenied() {
        "缺少必要权限，请前往设置打开相应权限".showToast()
    }

    /**
     * Built from the SD path, a fixed folder and the edition, e.g. edition 2.4.0 ends in
     * "/2.4.0.apk". The download target and the installer intent both use this path.
     */
    private val apkPath: String
        get() = "${FileHelp.getSDPath()}/示例应用/${apkBean!!.edition}.apk"

    /**
     * 下载 apk
     */
    private fun down() {
        // Throws with a message when the bean is missing, before apkPath's !! is reached.
        Objects.requireNonNull(apkBean, "参数未传 parameter_bean [apk更新bean]")

        // Removes a leftover file for the same version so the download writes a fresh copy.
        if (FileUtils.isFileExists(apkPath)) {
            FileUtils.delete(apkPath)
        }

        val url = apkBean?.url ?: ""

        if (url.isEmpty()) {
            "下载链接为空".showToast()
            return
        }

        // Allows one automatic retry, and progress callbacks arrive at most once per second.
        FileDownloader.getImpl()
            .create(url)
            .setPath(apkPath)
            .setAutoRetryTimes(1)
            .setCallbackProgressMinInterval(1000)
            .setListener(mFileDownloadListener)
            .start()
    }

    /**
     * true from pending until completed or error; onBackPressed reads it.
     */
    internal var isDownloader = false

    /**
     * lazy builds a single listener the first time down uses it.
     */
    private val mFileDownloadListener: FileDownloadListener by lazy {

        object : FileDownloadListener() {
            override fun warn(task: BaseDownloadTask?) = Unit

            override fun completed(task: BaseDownloadTask?) {
                isDownloader = false
                setProgressVisibility(false)
                installApk()
            }

            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                isDownloader = true
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                // Float division avoids integer truncation: 3,000,000 of 12,000,000 bytes gives
                // 25.
                val progress = (soFarBytes / totalBytes.toFloat() * 100).toInt()
                setProgressText(progress)
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) = Unit

            /**
             * Restores the download button and allows back again.
             */
            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                setProgressVisibility(false)
                isDownloader = false
                "下载错误了！".showToast()
                loge(Config.TAG, "task:[${task?.id}] e:${e?.localizedMessage}")
            }

        }
    }

    internal fun installApk() {
        startActivity(IntentUtils.getInstallAppIntent(apkPath))
    }

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.activity_apk_update

    override fun onBackPressed() {
        // While isDownloader is true, back only shows a wait message.
        if (isDownloader) "请等待下载最新安装包".showToast()
        else super.onBackPressed()
    }

    private object Config {
        const val TAG = "ApkUpDateActivity"
    }
}
