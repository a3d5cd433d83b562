/*
 * Builds one shared OSSClient on first use and hands it out on request. Construction configures
 * timeouts, concurrency and retries, takes its credentials from an STS URL, and connects to an
 * endpoint. The STS URL and endpoint can each be overridden by a system property. The client needs
 * the current activity's application context, so the singleton must first be created while
 * ActivityManage holds a non-null current activity.
 */
package com.yz.commonlib.oss

import android.annotation.SuppressLint
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.yz.baselib.utils.ActivityManage

class OssInit {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: OssInit? = null
        /**
         * Double-checked locking: the unsynchronized check skips the lock once the instance
         * exists, and the second check inside the lock stops two threads from each building a
         * client.
         */
        fun createOssInit(): OssInit? {
            if (instance == null) {
                synchronized(OssInit::class.java) {
                    if (instance == null) {
                        instance =
                            OssInit()
                    }
                }
            }
            return instance
        }
    }


    private var ossClient: OSSClient? = null

    /**
     * The client is built during construction, so getOssClient returns it as soon as createOssInit
     * returns; if building throws, the constructor throws too.
     */
    init {
        initOss()
    }

    private fun initOss() {
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 6 // 最大并发请求数，6个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，2次

        // run() executes the Runnable on the calling thread, not a new one, so ossClient is
        // assigned before the constructor returns.
        Thread(Runnable {
            val credentialProvider: OSSAuthCredentialsProvider =
                     OSSAuthCredentialsProvider(
                        getStsServe()
                    )
            // The !! throws a NullPointerException if no activity is current at this moment.
            ossClient = OSSClient(
                ActivityManage.getInstance().currentActivity!!.applicationContext,
                getEndpoint(),
                credentialProvider,
                conf
            )
        }).run()

    }

    private fun getEndpoint(): String {
        // The system property, if set, replaces the default endpoint.
        return System.getProperty("yz.oss.endpoint", "https://oss-cn-chengdu.aliyuncs.com")
    }

    fun getBucketName(): String {
        return "quanchenghudong"
    }

    private fun getStsServe(): String {
        // Credentials are fetched from this URL by OSSAuthCredentialsProvider; a system property
        // can replace the default.
        return System.getProperty("yz.oss.sts.url", "https://apis.sample-host.example/api/index/getAliyunSts")
    }

    fun getOssClient(): OSSClient? {
        return ossClient
    }

}
