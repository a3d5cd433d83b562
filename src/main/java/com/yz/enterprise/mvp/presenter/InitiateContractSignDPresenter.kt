/*
 * Sends an id, a type and a mobile number through the model from createModel and, on success,
 * gives the view the response message.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.InitiateContractSignDContact
import com.yz.enterprise.mvp.model.InitiateContractSignDModel

class InitiateContractSignDPresenter:BasePresenter<InitiateContractSignDModel,InitiateContractSignDContact.View>(),
    InitiateContractSignDContact.Presenter {
    override fun createModel(): InitiateContractSignDModel?=InitiateContractSignDModel()
    override fun getSignSetpFive(id: Int, type: Int, mobile: String) {
        mModel?.getSignSetpFive(id, type, mobile)?.httpResult(mModel,mView,true){
            // A null message becomes an empty string before it reaches the view.
            mView?.onGetSignSetpFiveSuccess(it.msg?:"")
        }

    }


}
