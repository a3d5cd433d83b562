/*
 * Checks and submits an evaluation. The text comes from the view, and an empty entry is reported
 * back without any request. A filled entry is sent with the caller's id, type and apply_id.
 */
package com.yz.labour.mvp.presenter

import android.text.TextUtils

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.EvaluateContact
import com.yz.labour.mvp.model.EvaluateModel

class EvaluatePresenter : BasePresenter<EvaluateModel, EvaluateContact.View>(), EvaluateContact.Presenter {
    override fun createModel(): EvaluateModel = EvaluateModel()

    override fun evaluateDemand(id: Int, type: Int, apply_id: Int) {
        if (mView == null) return
        // isEmpty is true for null as well as for zero length, so neither case reaches the model.
        if (TextUtils.isEmpty(mView!!.getMsg())) {
            mView!!.onValueEmpty("请输入评价内容")
            return
        }
        mModel?.evaluateDemand(
            msg = mView!!.getMsg(),
            id = id,
            type = type,
            apply_id = apply_id
        )?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onEvaluateDemandSuccess(it.msg)
            }
        )
    }
}
