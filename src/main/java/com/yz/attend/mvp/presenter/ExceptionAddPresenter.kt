/*
 * Checks the view's exception-day form and submits it to the model; on success the view receives
 * the response message rather than data.
 */
package com.yz.attend.mvp.presenter

import android.text.TextUtils
import com.yz.attend.mvp.contract.ExceptionAddContact
import com.yz.attend.mvp.model.ExceptionAddModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class ExceptionAddPresenter : BasePresenter<ExceptionAddModel, ExceptionAddContact.View>(), ExceptionAddContact.Presenter {
    override fun createModel(): ExceptionAddModel = ExceptionAddModel()

    override fun dayCalendarSet() {
        mView ?: return
        // Remark is checked before work day, so when both are empty only the remark prompt is
        // shown.
        if (TextUtils.isEmpty(mView!!.getRemark())) {
            mView?.onValueEmpty("请填写备注")
            return
        }
        if (TextUtils.isEmpty(mView!!.getWorkDay())) {
            mView?.onValueEmpty("请选择日期")
            return
        }
        // Type and id are not checked and go to the model exactly as the view returns them.
        mModel?.dayCalendarSet(mView!!.getWorkDay(), mView!!.getType(), mView!!.getRemark(),mView!!.getId())
            ?.httpResult(mModel, mView) {
                mView?.onDayCalendarSetSuccess(it.msg)
            }
    }

}
