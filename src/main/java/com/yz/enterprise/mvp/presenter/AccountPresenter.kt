package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.AccountContact
import com.yz.enterprise.mvp.model.AccountModel

class AccountPresenter : BasePresenter<AccountModel, AccountContact.View>(), AccountContact.Presenter
{
    override fun getApkUpdateBean() {
        // toast = true lets httpResult show failures, while success passes the response data to
        // the view, possibly null.
        mModel?.getApkUpdateBean()?.httpResult(
            mModel!!, mView,
            isShowLoading = true,
            onSuccess = {
                mView?.onGetApkUpdateBeanSuccess(it.data)
            })
    }

    override fun createModel(): AccountModel {
        return AccountModel()
    }
}
