/*
 * Uploads a batch of local PDF files to OSS and tells the attached view about progress, each
 * finished file, and failures. Every upload call cancels the shared OssUpLoadUtil's work, resets
 * uploadsList, gives each path a key from getRuleFileIPdfName and starts an async upload. All
 * uploads share one listener, which marks the matching key complete and reports whether the whole
 * batch has finished. The util is created in attachView, so that call has to come before upload or
 * detachView.
 */
package com.yz.baselib.mvp.presenter

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.yz.baselib.api.UploadBean
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.model.UploadPdfModel
import com.yz.commonlib.oss.OssExceptionHandle
import com.yz.commonlib.oss.OssUpLoadListener
import com.yz.commonlib.oss.OssUpLoadUtil

class UploadPdfPresenter : BasePresenter<UploadPdfModel, UploadContract.View>(),
    UploadContract.Presenter {
    /**
     * Tracks only the latest batch. There is one entry per path, keyed by its generated object
     * key, and the list is emptied at the start of each upload call.
     */
    private val uploadsList = mutableListOf<UploadImageBean>()
    /**
     * Assigned in attachView, so upload and detachView rely on attachView having run.
     */
    private lateinit var ossUploadUtil: OssUpLoadUtil

    override fun createModel(): UploadPdfModel = UploadPdfModel()

    override fun attachView(mView: UploadContract.View) {
        super.attachView(mView)
        ossUploadUtil = OssUpLoadUtil()
    }

    override fun upload(taskKey: Any?, list: List<String>, isReuse: Boolean) {
        val listener = object : OssUpLoadListener {
            override fun onProgress(
                request: PutObjectRequest,
                currentSize: Long, totalSize: Long,
            ) {
                mView?.onUploadProgress(taskKey, currentSize, totalSize)
            }

            // Completion is found by matching the request's objectKey against the stored keys.
            // With 2 files, the first success sends false and the second sends true.
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                request?.let {
                    var allUploadSuccess = true
                    uploadsList.forEach { uploadImageBean ->
                        if (it.objectKey == uploadImageBean.keyName) {
                            uploadImageBean.isComplete = true
                        }
                    }

                    uploadsList.forEach { uploadImageBean ->
                        if (!uploadImageBean.isComplete) {
                            allUploadSuccess = false
                        }
                    }

                    // Sent once per finished file, with that file's object key in the UploadBean.
                    mView?.onUploadingSuccess(taskKey, allUploadSuccess, UploadBean(it.objectKey, ""))

                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) {
                // Any single failure notifies the view with the task key and a message built by
                // OssExceptionHandle.
                mView?.onUploadFailure(taskKey)
                mView?.showError(
                    OssExceptionHandle.handleException(
                        clientException,
                        serviceException
                    )
                )
            }

        }
        // Cancel and clear come first, so flags from a previous batch cannot make this batch look
        // finished.
        ossUploadUtil.cancel()
        uploadsList.clear()

        // Keys are added to uploadsList before their upload begins, so the listener can match
        // them. An empty list starts nothing.
        list.forEach {
            val ruleFileImageName = OssUpLoadUtil.getRuleFileIPdfName()
            val uploadImageBean = UploadImageBean(ruleFileImageName)
            uploadsList.add(uploadImageBean)
            ossUploadUtil.asyncUpload(ruleFileImageName, it, listener)
        }
    }

    override fun detachView() {
        super.detachView()
        // Stops the util's uploads when the view detaches.
        ossUploadUtil.cancel()
    }

    private data class UploadImageBean(
        val keyName: String,
        var isComplete: Boolean = false,
    )
}
