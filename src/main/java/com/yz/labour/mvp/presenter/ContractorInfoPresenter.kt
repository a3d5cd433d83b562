/*
 * Connects a contractor-info view to its model: getContract takes the model's contract request,
 * passes it to httpResult with the model and view, and hands the response data to
 * onGetContractSuccess.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.ContractorInfoContact
import com.yz.labour.mvp.model.ContractorInfoModel

class ContractorInfoPresenter : BasePresenter<ContractorInfoModel, ContractorInfoContact.View>(), ContractorInfoContact.Presenter {
    override fun createModel(): ContractorInfoModel {
        return ContractorInfoModel()
    }

    override fun getContract() {
        mModel?.getContract()?.httpResult(mModel, mView) {
            mView?.onGetContractSuccess(it.data)
        }
    }
}
