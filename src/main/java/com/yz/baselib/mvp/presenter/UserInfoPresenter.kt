/*
 * Loads the current user's profile with the stored token, saves it through UserInfoHelp and passes
 * it to the view. It subscribes to the event bus, so an AuthenticationApplyForSuccess event
 * reloads the profile the same way.
 */
package com.yz.baselib.mvp.presenter

import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.yfc.FailedListener
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.model.UserInfoModel
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.bus.AuthenticationApplyForSuccess

import org.greenrobot.eventbus.Subscribe

class UserInfoPresenter :
    BasePresenter<UserInfoModel, UserInfoContract.View>(), UserInfoContract.Presenter {

    override fun useEventBus(): Boolean = true
    override fun createModel() = UserInfoModel()

    override fun getUserInfo() {
        // The token is read from SPUtils with an empty-string default.
        val s = SPUtils["token", ""] as String
        mModel?.getUserInfo(s)?.httpResult(mModel, mView, failedListener = object : FailedListener() {}) {

            // The data is saved before the view is notified, so the view sees data that is already
            // stored.
            UserInfoHelp.saveUserInfo(it.data)
            mView?.onGetUserInfoSuccess(it.data)
        }
    }

    //认证申请成功后刷新用户信息
    @Subscribe
    fun eventBusAuthenticationApplyForSuccess(e: AuthenticationApplyForSuccess) {
        getUserInfo()
    }
}
