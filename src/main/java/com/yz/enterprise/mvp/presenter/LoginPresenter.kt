/*
 * Checks the login form, then logs in and stores the returned token before telling the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.ext.loge
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.LoginContract
import com.yz.enterprise.mvp.model.LoginModel

/**
 * describe:登陆P
 */
class LoginPresenter: BasePresenter<LoginContract.Model, LoginContract.View>(), LoginContract.Presenter {

    override fun login() {
        // With no view attached nothing happens, since every form value comes from the view.
        val taskView = mView ?: return

        // The first failed check (account, then password, then agreement) shows its hint and
        // stops. So an empty account with an unchecked box shows only the account hint.
        if (taskView.getAccount().isEmpty()) {
            mView?.emptyEdit(R.string.e_account_hint)
            return
        }

        if (taskView.getPassword().isEmpty()) {
            mView?.emptyEdit(R.string.password_hint)
            return
        }

        if (!taskView.isChecked()) {
            mView?.emptyEdit(R.string.register_not_agree_agreement_hint)
            return
        }
        mModel?.login(taskView.getAccount(), taskView.getPassword())?.httpResult(mModel,mView,true){
            loge("保存用户信息")
            // The token is saved before onLoginSuccess, so the view can already read it.
            SPUtils.put("token", it.data)
            mView?.onLoginSuccess(it.data)
        }
    }

    override fun createModel(): LoginContract.Model {
        return LoginModel()
    }


}
