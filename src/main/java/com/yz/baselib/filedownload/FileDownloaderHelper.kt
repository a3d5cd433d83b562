/*
 * Sets up the FileDownloader library for the app. setUp is the plain setup call.
 * initInDownloadProcess is for the download process and builds an OkHttp client with longer
 * timeouts, which it hands to FileDownloader as its connection creator.
 */
package com.yz.baselib.filedownload

import android.app.Application
import com.liulishuo.filedownloader.FileDownloader
import com.yz.baselib.http.ssl.OkHttp3Connection
import java.util.concurrent.TimeUnit

object FileDownloaderHelper {
    fun setUp(application: Application){
        FileDownloader.setup(application)
    }

    fun initInDownloadProcess(application: Application){
        val builder = OkHttp3Connection.createOkHttp()
                .readTimeout(Config.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Config.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(Config.CONNECT_TIMEOUT, TimeUnit.SECONDS)

        // commit() applies the connection creator; without it, the custom OkHttp builder and its
        // timeouts are not used.
        FileDownloader.setupOnApplicationOnCreate(application)
                .connectionCreator(OkHttp3Connection.Creator(builder))
                .commit()
    }

    private object Config {
        /**
         * These values are read as seconds through TimeUnit.SECONDS: a 30 s connect timeout, and
         * 300 s each for reads and writes, to allow for long transfers.
         */
        const val CONNECT_TIMEOUT: Long = 30L
        const val READ_TIMEOUT: Long = 300L
        const val WRITE_TIMEOUT: Long = 300L
    }
}
