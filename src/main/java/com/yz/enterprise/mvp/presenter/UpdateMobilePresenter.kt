/*
 * Asks the model either to send a verification code to the phone number in the view or to change
 * the account's number using that code. Each path first checks that its fields are non-empty, and
 * an empty field stops it with a prompt.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.UpdateMobileContact
import com.yz.enterprise.mvp.model.UpdateMobileModel

/**
 * describe: 修改手机号码 p类
 */
class UpdateMobilePresenter : BasePresenter<UpdateMobileModel, UpdateMobileContact.View>(), UpdateMobileContact.Presenter {

    override fun getMobileCode() {
        if (mView == null) {
            return
        }
        if (mView!!.getMobile().isEmpty()) {
            mView?.emptyEdit("请输入手机号码")
            return
        }
        // The code goes to the number currently typed in the view; a null reply message is shown
        // as an empty string.
        mModel?.getMobileCode(mView!!.getMobile())?.httpResult(mModel, mView, true) {
            mView?.onGetMobileCodeSuccess(it.msg ?: "")
        }
    }

    override fun editMobile() {
        if (mView == null) {
            return
        }
        if (mView!!.getMobile().isEmpty()) {
            mView?.emptyEdit("请输入手机号码")
            return
        }
        // The code is checked only after the number, so when both are empty the user is asked for
        // the number first.
        if (mView!!.getCode().isEmpty()) {
            mView?.emptyEdit("请输入验证码")
            return
        }
        mModel?.editMobile(mView!!.getMobile(), mView!!.getCode())?.httpResult(mModel, mView, true) {
            mView?.onEditMobileSuccess(it.msg ?: "")
        }
    }

    override fun createModel(): UpdateMobileModel {
        return UpdateMobileModel()
    }
}
