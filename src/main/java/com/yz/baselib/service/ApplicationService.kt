/*
 * IntentService that does application setup in onCreate, initialising ARouter, the file download
 * helper and the X5 web environment in that order, while onHandleIntent has no body.
 */
package com.yz.baselib.service

import android.app.IntentService
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.smtt.sdk.QbSdk
import com.yz.baselib.YZApplication
import com.yz.baselib.filedownload.FileDownloaderHelper

/**
 * @description: Application 的一些初始化工作
 */
class ApplicationService:IntentService("ApplicationServer") {
    override fun onHandleIntent(intent: Intent?) {

    }

    override fun onCreate() {
        super.onCreate()
        initRouter()
        initFileDownloader()
        initX5WebView()
    }

    private fun initRouter(){
        // The cast throws ClassCastException unless the application object is a YZApplication, and
        // initFileDownloader relies on the same cast.
        ARouter.init(applicationContext as YZApplication)
    }

    private fun initFileDownloader(){
        FileDownloaderHelper.initInDownloadProcess(applicationContext as YZApplication)
    }

    private fun initX5WebView(){
        QbSdk.initX5Environment(application,null)
    }
}
