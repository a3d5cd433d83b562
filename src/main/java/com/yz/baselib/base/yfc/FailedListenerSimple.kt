/*
 * Shows errorMsg through mView's showError when a view is attached; while mView is null, onError
 * shows nothing.
 */
package com.yz.baselib.base.yfc

import com.yz.baselib.mvp.BaseContract

open class FailedListenerSimple : FailedListener() {
    var mView: BaseContract.View? = null

    override fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {
        super.onError(errorCode, errorMsg, error)
        mView?.showError(errorMsg)
    }
}
