/*
 * Drives a scan-code login screen. createLater copies the "pem" extra into pemStr, and if it is
 * non-empty, asks the presenter to saveToken; the presenter reads the value back through the pem
 * property. onGetIsScanSuccess shows success and starts a 10-second countdown. A TimerTask
 * decrements startTime on the Timer thread each second and sends message 1 to handler. The handler
 * runs on the thread that created it, where it updates the label or, at zero, stops timing and
 * finishes the activity. onDestroy calls stopTiming so no further ticks are scheduled.
 */
package com.yz.enterprise.ui.login

import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.ScanCodeLoginContact
import com.yz.enterprise.mvp.presenter.ScanCodeLoginPresenter

import kotlinx.android.synthetic.main.activity_scan_code_login.*

import java.util.Timer
import java.util.TimerTask

class ScanCodeLoginActivity : BaseMvpActivity<ScanCodeLoginContact.View, ScanCodeLoginPresenter>(),
    ScanCodeLoginContact.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_scan_code_login
    }


    override fun createPresenter(): ScanCodeLoginPresenter {
        return ScanCodeLoginPresenter()
    }


    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "扫码登录")
        val extra = intent.extras
        if (extra != null) {
            // The "" default keeps pemStr non-null when the key is missing.
            pemStr = extra.getString("pem", "")
        }
        if (!TextUtils.isEmpty(pemStr)) {
            L.e("pem received")
            mPresenter?.saveToken()
        }
    }

    /**
     * pemStr is set at construction, so it reads "" until createLater copies the extra.
     */
    var pemStr: String = ""

    override fun onGetIsScanSuccess(msg: String) {
        scan_code_status_tv.text = "扫码登录成功"
        startTiming(10)
    }

    override val pem: String get() {
        return pemStr
    }

    override fun onEmptyValue(str: String) {
        showMsg(str)
    }

    private var startTime: Int = 0
    private var timer: Timer? = null

    /**
     * Each call restarts the count and replaces the task but reuses an existing Timer. For
     * example, startTiming(10) shows 10s. The first tick fires after 1000 ms and sets the count to
     * 9, so the tenth tick reaches 0 about 10 s in.
     */
    private fun startTiming(time: Int) {
        scan_code_time_tv.text = "将在${time}s后自动返回首页"
        startTime = time
        if (timer == null) timer = Timer()
        // Cancelling the previous task keeps two tasks from decrementing startTime together.
        task?.cancel()
        task = object : TimerTask() {
            override fun run() {
                // This runs on the Timer thread, while the handler reads the value on its own
                // thread.
                startTime--
                val msg = Message()
                msg.what = 1
                handler.sendMessage(msg)
            }
        }
        timer!!.schedule(task!!, 1000, 1000)
    }

    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            //此处用于显示倒计时提示，倒计时结束后关闭页面
            when (msg.what) {
                // The screen closes only when the count is exactly zero; other values just refresh
                // the label.
                1 -> if (startTime == 0) {
                    stopTiming()
                    finish()
                } else {
                    scan_code_time_tv.text = "将在${startTime}s后自动返回首页"
                }
            }
        }
    }

    private var task: TimerTask? = null

    /**
     * Both fields are nulled so a later startTiming builds a fresh Timer, because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    fun stopTiming() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (task != null) {
            task!!.cancel()
            task = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTiming()
    }
}
