/*
 * Presenter that uploads a batch of local image paths through OssUpLoadUtil and reports progress,
 * per-file success and failure to the attached view. attachView creates the upload helper and
 * detachView cancels it, so upload must run between those two calls. Each upload call cancels
 * earlier work, resets uploadsList and gives every path a generated object key. One shared
 * listener marks keys complete and checks whether the whole batch is done.
 */
package com.yz.commonlib.mvp.presenter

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

class UploadImagePresenter : UploadContract.Presenter,
    BasePresenter<UploadImageModel,UploadContract.View>() {

    override fun createModel(): UploadImageModel {
        return UploadImageModel()
    }

    override fun attachView(mView: UploadContract.View) {
        super.attachView(mView)
        ossUploadUtil = OssUpLoadUtil()
    }

    override fun detachView() {
        super.detachView()
        ossUploadUtil.cancel()
    }

    /**
     * Assigned in attachView, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ossUploadUtil: OssUpLoadUtil
    /**
     * Holds one entry per file of the current batch and is cleared at the start of each upload
     * call.
     */
    private val uploadsList: MutableList<UploadImageBean> = ArrayList()

    override fun upload(taskKey: Any?, list: List<String>, isReuse: Boolean) {

        val ossUpLoadListener = object : OssUpLoadListener {
            override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                mView?.onUploadProgress(taskKey, currentSize,totalSize)
            }
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {

                var threadHashMarp = "------成功线程------"+Thread.currentThread()
                println(threadHashMarp)
                var uploadBog: UploadImageBean?
                request?.let {
                    var isAllSuccess = true
                    val iterator = uploadsList.iterator()
                    while (iterator.hasNext()) {
                        uploadBog = iterator.next()
                        // Matches the finished request to its batch entry by object key, and each
                        // key comes from getRuleFileImageName.
                        if (request.objectKey == uploadBog?.keyName) {
                            uploadBog?.isComplete = true
                        }
                    }
                    // Any entry still pending makes isAllSuccess false; for example, with three
                    // files and two done it stays false until the third succeeds.
                    val iterator2 = uploadsList.iterator()
                    while (iterator2.hasNext()) {
                        if (!iterator2.next().isComplete) {
                            isAllSuccess = false
                        }
                    }
                    mView?.onUploadingSuccess(taskKey, isAllSuccess, UploadBean(it.objectKey,""))
                }

            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                mView?.onUploadFailure(taskKey)
                mView?.showError(OssExceptionHandle.handleException(clientException,serviceException))
            }

        }
        // Earlier uploads are cancelled and the list is cleared before new keys are added, so an
        // empty list starts no uploads and gets no callbacks from this call.
        ossUploadUtil.cancel()
        uploadsList.clear()
        for (i in 0 until list.size) {
            var ruleFileImageName = OssUpLoadUtil.getRuleFileImageName()
            uploadsList.add(UploadImageBean(ruleFileImageName))
            ossUploadUtil.asyncUpload(ruleFileImageName, list[i], ossUpLoadListener)
        }
    }


    private data class UploadImageBean(val keyName: String, var isComplete: Boolean = false)

}
