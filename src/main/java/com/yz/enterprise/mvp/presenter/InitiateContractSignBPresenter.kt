/*
 * Sends a signing request with an id, a JSON parameter map, a contract id and a number through the
 * model from createModel, and passes the response data to the view on success.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.InitiateContractSignBContact
import com.yz.enterprise.mvp.model.InitiateContractSignBModel
import org.json.JSONObject

class InitiateContractSignBPresenter:BasePresenter<InitiateContractSignBModel,InitiateContractSignBContact.View>(),
    InitiateContractSignBContact.Presenter {
    override fun createModel(): InitiateContractSignBModel?=InitiateContractSignBModel()
    override fun getSignSetpTwo(id: Int, parameter_map: JSONObject, contract_id: Int, no: String) {
        // With a null model the safe call ends the chain and nothing is sent.
        mModel?.getSignSetpTwo(id,parameter_map,contract_id,no)?.httpResult(mModel,mView,true){
            mView?.onGetSignSetpTwoSuccess(it.data)
        }

    }

}
