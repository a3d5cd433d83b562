/*
 * Submits the scanned login code held by the view to the model and reports the response message
 * back to the view. A null or empty code stops early with a prompt to scan again.
 */
package com.yz.enterprise.mvp.presenter

import android.text.TextUtils
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.ScanCodeLoginContact
import com.yz.enterprise.mvp.model.ScanCodeLoginModel

class ScanCodeLoginPresenter : BasePresenter<ScanCodeLoginModel, ScanCodeLoginContact.View>(),
    ScanCodeLoginContact.Presenter {
    override fun createModel() = ScanCodeLoginModel()

    override fun saveToken() {
        if (mView == null) return
        if (TextUtils.isEmpty(mView?.pem)) {
            mView?.onEmptyValue("未获取到登录码，请重新扫描")
            return
        }
        // The non-null assertion follows the null check above, and the code is known to be
        // non-empty at this point.
        mModel?.saveToken(mView!!.pem)?.httpResult(mModel, mView) {
            mView?.onGetIsScanSuccess(it.msg?:"")
        }
    }
}
