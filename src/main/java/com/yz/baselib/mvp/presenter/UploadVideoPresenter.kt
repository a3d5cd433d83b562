/*
 * Uploads video files one after another through UploadVideoModel, starting the next only after the
 * previous one's httpResult callback. The first call passes isReuse false, which resets the index
 * and shows loading. Each success tells the view whether it was the last file, then recurses with
 * isReuse true or hides loading.
 */
package com.yz.baselib.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.model.UploadVideoModel

class UploadVideoPresenter :
    BasePresenter<UploadVideoModel, UploadContract.View>(), UploadContract.Presenter {
    /**
     * Index into the list of the file being uploaded, reset to 0 by each non-reuse call.
     */
    private var uploadIndex = -1
    override fun createModel() = UploadVideoModel()

    override fun upload(taskKey: Any?, list: List<String>, isReuse: Boolean) {
        // 首次调用
        if (!isReuse) {
            uploadIndex = 0
            mView?.showLoading()
        }
        // For 3 paths, indexes 0 and 1 report isLast false and recurse, and index 2 reports true
        // and hides loading.
        mModel?.upload(list[uploadIndex])
            ?.httpResult(mModel, mView) {
                // 是否是最后一个了
                val isLast = uploadIndex == list.size - 1

                mView?.onUploadingSuccess(taskKey, isLast, it.data)
                if (!isLast) {
                    uploadIndex++
                    upload(taskKey, list, true)
                } else {
                    mView?.hideLoading()
                }
            }

    }
}
