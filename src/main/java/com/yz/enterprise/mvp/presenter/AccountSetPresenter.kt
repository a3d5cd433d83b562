/*
 * Handles account cancellation and logout. Both results go through httpResult with the loading
 * flag set. Logout reads the saved token, sends it, and on success clears the stored login data
 * before telling the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.mvp.contract.AccountSetContact
import com.yz.enterprise.mvp.model.AccountSetModel

class AccountSetPresenter : BasePresenter<AccountSetModel, AccountSetContact.View>(),
    AccountSetContact.Presenter {
    override fun accountCancel() {
        // A null server message reaches the view as an empty string.
        mModel?.accountCancel()?.httpResult(
            mModel!!, mView, true, onSuccess = {
                mView?.onAccountCancelSuccess(it.msg ?: "")
            })
    }

    override fun createModel(): AccountSetModel {
        return AccountSetModel()
    }

    override fun logout() {
        // If no token is saved, the default "" is sent. The cast assumes any saved token is a
        // String.
        val token = SPUtils.get("token", "") as String
        // The token and hr_user_info are overwritten with empty strings before the view is called,
        // so the view's callback already sees the cleared state.
        mModel?.logout(token)?.httpResult(mModel!!, mView, true, onSuccess = {
            val tempStr = ""
            SPUtils.put("token", "")
            SPUtils.put("hr_user_info", "")
            mView?.OnLogoutSuccess(it.msg ?: tempStr)
        })
    }
}
