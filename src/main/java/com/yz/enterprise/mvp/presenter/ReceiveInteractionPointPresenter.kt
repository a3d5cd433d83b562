/*
 * Asks ReceiveInteractionPointModel for the activity and passes the response's data to the view's
 * onGetActivitySuccess through httpResult, with isShowLoading set.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.ReceiveInteractionPointContact
import com.yz.enterprise.mvp.model.ReceiveInteractionPointModel

/**
 *
 * @ Description：领取互动积分
 */
class ReceiveInteractionPointPresenter: BasePresenter<ReceiveInteractionPointModel, ReceiveInteractionPointContact.View>(), ReceiveInteractionPointContact.Presenter {

    override fun createModel(): ReceiveInteractionPointModel {
        return ReceiveInteractionPointModel()
    }

    /**
     *获取活动
     */
    override fun getActivity() {
        // Nothing is requested when the model is null; inside run, getActivity() calls the model's
        // method, not this one.
        mModel?.run {
             getActivity()?.httpResult(mModel,mView,isShowLoading = true){ mView?.onGetActivitySuccess(it.data) }
         }
    }
}
