/*
 * Issues a request with no arguments through the model from createModel and passes the returned
 * data to the view through onGetActivitySuccess.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.InteractionPointBalanceContact
import com.yz.enterprise.mvp.model.InteractionPointBalanceModel

class InteractionPointBalancePresenter:BasePresenter<InteractionPointBalanceModel,InteractionPointBalanceContact.View>(),
    InteractionPointBalanceContact.Presenter {
    override fun createModel(): InteractionPointBalanceModel?=InteractionPointBalanceModel()
    override fun getActivity() {
        mModel?.getActivity()?.httpResult(mModel,mView,true){
            // This call is skipped if the view is null when the response arrives.
            mView?.onGetActivitySuccess(it.data)
        }


    }


}
