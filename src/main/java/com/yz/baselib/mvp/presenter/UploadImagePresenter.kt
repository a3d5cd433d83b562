/*
 * Uploads a batch of local image files to OSS and reports per-file progress, per-file success with
 * a running "all done" flag, and failures to the attached view. Each call to upload cancels
 * earlier work through the shared OssUpLoadUtil, rebuilds uploadsList with one generated object
 * key per path, and starts every upload with a single listener. The listener matches each finished
 * request to its key in uploadsList. attachView must run before upload or detachView, because it
 * creates the util.
 */
package com.yz.baselib.mvp.presenter

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.yz.baselib.api.UploadBean
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.model.UploadImageModel
import com.yz.commonlib.oss.OssExceptionHandle
import com.yz.commonlib.oss.OssUpLoadListener
import com.yz.commonlib.oss.OssUpLoadUtil

class UploadImagePresenter :
    BasePresenter<UploadImageModel, UploadContract.View>(), UploadContract.Presenter {
    /**
     * Holds the current batch only: one entry per path in upload order, keyed by the generated
     * object key, and cleared at the start of every upload call.
     */
    private val uploadsList = mutableListOf<UploadImageBean>()
    /**
     * Created in attachView, so upload and detachView need the view to have been attached first.
     */
    private lateinit var ossUploadUtil: OssUpLoadUtil

    override fun createModel() = UploadImageModel()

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

            // Marks the finished request's key complete, then checks the whole list. For a batch
            // of 3 files, the first two successes report false and the third reports true,
            // whatever order they arrive in.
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

                    // The view gets one call per finished file, carrying that file's object key,
                    // not just one call at the end.
                    mView?.onUploadingSuccess(taskKey, allUploadSuccess, UploadBean(it.objectKey, ""))

                }

            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) {
                // Failure is reported for the task key, and the message comes from
                // OssExceptionHandle, built from the client and service exceptions.
                mView?.onUploadFailure(taskKey)
                mView?.showError(
                    OssExceptionHandle.handleException(
                        clientException,
                        serviceException
                    )
                )
            }

        }
        // Cancelling and clearing before the new keys are added means completion flags from an
        // earlier batch never count toward this one.
        ossUploadUtil.cancel()
        uploadsList.clear()

        // The key is recorded in uploadsList before asyncUpload starts, so onSuccess can find it.
        // An empty list starts nothing and triggers no callbacks.
        list.forEach {
            val ruleFileImageName = OssUpLoadUtil.getRuleFileImageName()
            val uploadImageBean = UploadImageBean(ruleFileImageName)
            uploadsList.add(uploadImageBean)
            ossUploadUtil.asyncUpload(ruleFileImageName, it, listener)
        }
    }

    override fun detachView() {
        super.detachView()
        // Stops the util's work along with detaching the view.
        ossUploadUtil.cancel()
    }

    private data class UploadImageBean(
        val keyName: String,
        var isComplete:Boolean = false,
    )
}
