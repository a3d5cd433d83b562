/*
 * Sends the first contract-signing step, an int id and an upload_url string, through
 * InitiateContractSignAModel and passes the response data to onGetSignSetpOneSuccess. The call
 * goes through httpResult with true as its third argument.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.InitiateContractSignAContact
import com.yz.enterprise.mvp.model.InitiateContractSignAModel

class InitiateContractSignAPresenter : BasePresenter<InitiateContractSignAModel,InitiateContractSignAContact.View>(),
    InitiateContractSignAContact.Presenter {

    override fun getSignSetpOne(id: Int, upload_url: String) {

        getMModel()?.getSignSetpOne(id, upload_url)?.httpResult(getMModel(), getMView(), true) {
            getMView()?.onGetSignSetpOneSuccess(it.data)
        }

    }

    override fun createModel(): InitiateContractSignAModel = InitiateContractSignAModel()
}
