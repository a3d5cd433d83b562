/*
 * Issues a request with no arguments through the model from createModel and hands the response
 * data to the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.InteractionBalanceContact
import com.yz.enterprise.mvp.model.InteractionBalanceModel

class InteractionBalancePresenter:BasePresenter<InteractionBalanceModel,InteractionBalanceContact.View>(),
    InteractionBalanceContact.Presenter {
    override fun createModel(): InteractionBalanceModel?=InteractionBalanceModel()
    override fun getSafeFrozenBean() {
        // No request is made if the model is null, because the safe call ends the chain.
        mModel?.getSafeFrozenBean()?.httpResult(mModel,mView,true){
            mView?.onGetSafeFrozenBeanSuccess(it.data)
        }


    }


}
