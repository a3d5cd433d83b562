/*
 * Asks the model for update information and passes the result to httpResult, which shows a loading
 * state while it waits. A success with a bean goes to the view's update callback.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.AccountContact
import com.yz.enterprise.mvp.model.AccountModel

class AccountPresenter : BasePresenter<AccountModel, AccountContact.View>(), AccountContact.Presenter
{
    override fun getApkUpdateBean() {
        // toast = true lets httpResult show failures; a success without data shows the server's
        // message instead.
        mModel?.getApkUpdateBean()?.httpResult(
            mModel!!, mView,
            isShowLoading = true,
            onSuccess = {
                it.data?.let { bean -> mView?.onGetApkUpdateBeanSuccess(bean) } ?: mView?.showError(it.msg)
            })
    }

    // Each call builds a new AccountModel.
    override fun createModel(): AccountModel {
        return AccountModel()
    }
}
