/*
 * Starts asynchronous file uploads to the shared client's bucket and sends progress, success and
 * failure to an optional listener while logging each of them. Every started task is remembered, so
 * cancel() can stop them all. The companion builds object keys under uploads/, each with the
 * current date, a hashed random number and the current millis.
 */
package com.yz.commonlib.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.autonavi.ae.gmap.utils.GLMD5Util
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.TimeUtils
import com.yz.baselib.utils.ValueUtil
import java.util.LinkedHashSet

class OssUpLoadUtil {

    /**
     * Every instance uses the same singleton; creating the first instance builds the client, with
     * the activity precondition that implies.
     */
    private val ossInit = OssInit.createOssInit()

    /**
     * Created on the first upload, and entries are never removed, so it also holds tasks that have
     * already finished.
     */
    private var taskList: LinkedHashSet<OSSAsyncTask<PutObjectResult>>? = null

    /**
     * Does nothing before the first upload; otherwise calls cancel on every task ever added,
     * finished ones included.
     */
    fun cancel() {
        taskList?.let {
            it.iterator().forEach { item ->
                item.cancel()
            }
        }
    }

    fun asyncUpload(
        objectKey: String,
        uploadFilePath: String,
        ossUploadListener: OssUpLoadListener? = null
    ) {

        // An empty key or path returns silently, with no listener callback.
        if (objectKey.isNotEmpty() && uploadFilePath.isNotEmpty()) {
            var asynPutObject: OSSAsyncTask<PutObjectResult>? = null
            val put = PutObjectRequest(ossInit?.getBucketName(), objectKey, uploadFilePath)


            // Progress is forwarded only when the formatted percentage is even, e.g. 512 of 1024
            // bytes gives scale 50.0. A totalSize of 0 makes scale NaN or Infinity.
            put.progressCallback =
                OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->

                    val scale = (currentSize.toDouble() / totalSize.toDouble() * 100)
                    // 仅在进度百分比为偶数时输出并回调
                    if (ValueUtil.doubleToPercentage(scale).toDouble() % 2 == 0.0) {
                        val builder = StringBuilder()
                            .append("currentSize：").append(currentSize).append("\t")
                            .append("totalSize：").append(totalSize).append("\t")
                            .append("scale: ").append(ValueUtil.doubleToPercentage(scale)).append("\n")
                            .append("objectKey：").append(request.objectKey)
                        loge(_tag, "----上传进度-->$builder")
                        ossUploadListener?.onProgress(request, currentSize, totalSize)
                    }
                }
            // Created here rather than at declaration, so instances that never upload allocate no
            // set.
            taskList = taskList ?: LinkedHashSet()

            // If the client is null the request is never sent, no callback fires and nothing is
            // stored.
            asynPutObject =
                ossInit?.getOssClient()?.asyncPutObject(
                    put,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            val builder = StringBuilder()
                                .append("PutObject：").append("UploadSuccess").append("\n")
                                .append("E_tag：").append(result?.eTag).append("\n")
                                .append("RequestId：").append(result?.requestId)
                            loge(_tag, builder.toString())
                            ossUploadListener?.onSuccess(request, result)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // The listener is told before the local logging, and it receives the
                            // raw exceptions; OssExceptionHandle can turn them into text.
                            ossUploadListener?.onFailure(
                                request,
                                clientExcepion,
                                serviceException
                            )
                            if (null != clientExcepion) {
                                loge(_tag, "本地异常: " + clientExcepion.message)
                            }
                            if (null != serviceException) {
                                val errorCode = serviceException.errorCode
                                val requestId = serviceException.requestId
                                val hostId = serviceException.hostId
                                val rawMessage = serviceException.rawMessage
                                loge(_tag, "ErrorCode：$errorCode\nRequestId：$requestId\nhostId：$hostId\nRawMessage：$rawMessage")
                            }
                        }
                    })
            // Only a task that was actually started is stored for cancel().
            asynPutObject?.let {
                taskList?.add(it)
            }
        }

    }



    companion object{
        /**
         * Key shape is uploads/video/<yyyyMMdd>/android<md5><millis>.MP4. The md5 is taken from
         * the string of a random double in [100000, 1000000), because Math.random()*9+1 lies in
         * [1, 10).
         */
        fun getRuleFileVideoName(): String {
            val currentTime = System.currentTimeMillis()
            val currentDate = TimeUtils.getDateTimerToString(currentTime, "yyyyMMdd")
            return "uploads/video/" + currentDate + "/android" + GLMD5Util.getStringMD5(((Math.random()* 9 + 1)*100000).toString()) + currentTime + ".MP4"
        }

        /**
         * Same scheme as the video key, placed under uploads/image/ with a .PNG suffix.
         */
        fun getRuleFileImageName(): String {
            val currentTime = System.currentTimeMillis()
            val currentDate = TimeUtils.getDateTimerToString(currentTime, "yyyyMMdd")
            return "uploads/image/" + currentDate + "/android" + GLMD5Util.getStringMD5(((Math.random()* 9 + 1)*100000).toString()) + currentTime + ".PNG"
        }

        /**
         * Same scheme again, placed under uploads/file/ with a .pdf suffix.
         */
        fun getRuleFileIPdfName(): String {
            val currentTime = System.currentTimeMillis()
            val currentDate = TimeUtils.getDateTimerToString(currentTime, "yyyyMMdd")
            return "uploads/file/" + currentDate + "/android" + GLMD5Util.getStringMD5(((Math.random()* 9 + 1)*100000).toString()) + currentTime + ".pdf"
        }
    }
    /**
     * Log tag for every loge call in the upload and progress callbacks.
     */
    private val _tag = "OssAuthConfig"
}
