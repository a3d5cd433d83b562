/*
 * Checks the new password and its repeat from the view, prompting with string resources when
 * either is empty or the two differ. Only then does it send both to the model.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.UpdatePwdContact
import com.yz.enterprise.mvp.model.UpdatePwdModel

/**
 * describe: 修改密码 P层
 */
class UpdatePwdPresenter : BasePresenter<UpdatePwdModel, UpdatePwdContact.View>(), UpdatePwdContact.Presenter {
    override fun updatePwd() {
        if (mView == null) {
            return
        }
        if (mView!!.getPwd().isEmpty()) {
            mView?.emptyEdit(R.string.e_input_password_label)
            return
        }
        if (mView!!.getRepwd().isEmpty()) {
            mView?.emptyEdit(R.string.e_re_input_password_label)
            return
        }
        // This runs after both empty checks, so a mismatch prompt always means two non-empty
        // values; for example "abc" and "abd" stop here.
        if (mView!!.getPwd() != mView!!.getRepwd()) {
            mView?.emptyEdit(R.string.e_password_different_label)
            return
        }

        // Both values are sent even though they are equal by this point.
        mModel?.updatePwd(mView!!.getPwd(), mView!!.getRepwd())?.httpResult(mModel, mView, true) {
            mView?.onUpdatePwdSuccess(it.msg ?: "")
        }
    }

    override fun createModel(): UpdatePwdModel {
        return UpdatePwdModel()
    }
}
