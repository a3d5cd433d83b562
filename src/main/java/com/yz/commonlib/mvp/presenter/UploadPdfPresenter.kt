/*
 * Uploads a batch of local PDF files to OSS and passes each file's progress, success or failure to
 * the attached view. attachView creates the upload helper. upload then starts one async upload per
 * path, and every upload shares a single listener. That listener marks finished keys in
 * uploadsList so the view can tell when the whole batch is done, and detachView cancels uploads.
 */
package com.yz.commonlib.mvp.presenter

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

/**
 * pdf文件上传
 */
class UploadPdfPresenter : BasePresenter<UploadPdfModel, UploadContract.View>(),
    UploadContract.Presenter {

    /**
     * Holds one entry per file of the current batch, keyed by the generated object key. It is
     * rebuilt on each upload call and read by the success callback to decide whether the batch is
     * complete.
     */
    private val uploadsList = ArrayList<UploadImageBean>()
    /**
     * Created in attachView; because it is lateinit, calling upload or detachView before
     * attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var ossUploadUtil: OssUpLoadUtil

    override fun attachView(mView: UploadContract.View) {
        super.attachView(mView)
        ossUploadUtil = OssUpLoadUtil()
    }

    override fun createModel() = UploadPdfModel()

    override fun upload(taskKey: Any?, list: List<String>, isReuse: Boolean) {
        val listener = object : OssUpLoadListener {
            override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                mView?.onUploadProgress(taskKey, currentSize, totalSize)

            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                println("------成功线程------"+Thread.currentThread())
                request?.let {
                    var isAllUploadSuccess = true
                    // Matches the finished request by object key, since one listener serves every
                    // file of the batch.
                    uploadsList.forEach { item ->
                        if (request.objectKey == item.keyName) {
                            item.isComplete = true
                        }
                    }

                    // Example: with two files, the first success leaves one entry incomplete, so
                    // false is reported; the second success makes every entry complete, so true is
                    // reported.
                    uploadsList.forEach {
                        if (it.isComplete.not()) {
                            isAllUploadSuccess = false
                        }
                    }
                    // Called once per finished file, not once per batch; the UploadBean carries
                    // the uploaded object key.
                    mView?.onUploadingSuccess(taskKey, isAllUploadSuccess, UploadBean(request.objectKey, ""))
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // The view gets only taskKey, not which file failed; the error text is built from
                // the client or service exception.
                mView?.onUploadFailure(taskKey)
                mView?.showError(OssExceptionHandle.handleException(clientException,serviceException))
            }

        }

        // Cancels the previous batch and clears its entries before new keys are recorded, so old
        // keys no longer count toward completion of this batch.
        ossUploadUtil.cancel()
        uploadsList.clear()
        for (i in list.indices) {
            val filePath = list[i]
            val keyName = OssUpLoadUtil.getRuleFileIPdfName()
            // The entry is recorded before its upload starts, so the success callback can find the
            // key.
            uploadsList.add(UploadImageBean(keyName, false))
            ossUploadUtil.asyncUpload(keyName, filePath, listener)
        }

    }

    override fun detachView() {
        super.detachView()
        ossUploadUtil.cancel()
    }


    /**
     * Tracks one upload by its object key; isComplete becomes true when that key's success
     * callback arrives.
     */
    private data class UploadImageBean(val keyName: String, var isComplete: Boolean = false)
    //用于标记图片是否上传完成

}
