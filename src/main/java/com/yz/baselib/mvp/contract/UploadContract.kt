/*
 * The Presenter takes a list of paths while the Model sends one path per call; every View callback
 * carries the taskKey, so results can be matched to the upload that started them.
 */
package com.yz.baselib.mvp.contract

import com.yz.baselib.api.UploadBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable
import java.util.UUID

interface UploadContract {

    interface View : BaseContract.View {
        fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long)
        fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, info: UploadBean)
        fun onUploadFailure(taskKey: Any?)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * A call made through this interface without a taskKey gets a fresh random UUID string,
         * and isReuse defaults to false.
         */
        fun upload(taskKey: Any? = UUID.randomUUID().toString(), list: List<String>, isReuse: Boolean = false)
    }

    interface Model : BaseContract.Model {
        fun upload(path: String): Observable<HttpResult<UploadBean>>?
    }

}
