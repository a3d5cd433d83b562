/*
 * Runs two separate requests through the model from createModel: isSign passes the response
 * message to the view, and getSignSetpThree passes the response data; neither result feeds the
 * other.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.InitiateContractSignCContact
import com.yz.enterprise.mvp.model.InitiateContractSignCModel

class InitiateContractSignCPresenter:BasePresenter<InitiateContractSignCModel,InitiateContractSignCContact.View>(),
    InitiateContractSignCContact.Presenter {
    override fun createModel(): InitiateContractSignCModel?=InitiateContractSignCModel()
    override fun isSign(id: Int, type: Int) {
        mModel?.isSign(id, type)?.httpResult(mModel,mView,true){
            // A null message reaches the view as an empty string, not as null.
            mView?.onGetIsSignSuccess(it.msg?:"")
        }

    }

    override fun getSignSetpThree(id: Int) {
        mModel?.getSignSetpThree(id)?.httpResult(mModel,mView,true){
            mView?.onGetSignSetpThreeSuccess(it.data)
        }

    }


}
