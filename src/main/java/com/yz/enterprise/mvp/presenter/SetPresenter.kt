/*
 * Passes settings actions from the view to SetModel and returns each response's message or data
 * through the matching view callback. Logout reads the stored token first. When logout succeeds,
 * it blanks the token and the stored user info before notifying the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.mvp.contract.SetContact
import com.yz.enterprise.mvp.model.SetModel

class SetPresenter : BasePresenter<SetModel, SetContact.View>(), SetContact.Presenter {
    override fun createModel(): SetModel {
        return SetModel()
    }

    override fun updatePush() {
        mModel?.updatePush()?.httpResult(mModel, mView, true) {
            mView?.OnUpdatePushSuccess(it.msg ?: "")
        }
    }

    /**
     * Unlike every other call here, this one passes no third argument to httpResult.
     */
    override fun getIsPush() {
        mModel?.getIsPush()?.httpResult(mModel, mView) {
            mView?.onGetIsPushBeanSuccess(it.data)
        }
    }

    override fun logout() {
        // The stored value must be a String, or the cast throws.
        val token = SPUtils.get("token","") as String
        mModel?.logout(token)?.httpResult(mModel, mView, true) {
            // Clearing happens only in the success callback, so a failed logout keeps the local
            // session.
            SPUtils.put("token","")
            SPUtils.put("hr_user_info", "")
            mView?.OnLogoutSuccess(it.msg ?: "")
        }
    }

    override fun changeCompanyServer(is_attendance: Int, is_safe: Int) {
        mModel?.changeCompanyServer(is_attendance, is_safe)?.httpResult(mModel, mView, true) {
            mView?.onChangeCompanyServerSuccess(it.msg ?: "")
        }
    }

    override fun getStaffPageList(page: Int) {
        mModel?.getStaffPageList(page)?.httpResult(mModel, mView, true) {
            mView?.onGetStaffPageListSuccess(it.data)
        }
    }
}
