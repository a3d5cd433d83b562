/*
 * Fetches one contract by id and sends collect requests with a type through ContractorDetailModel.
 * On success the view gets it.data for the fetch and it.msg for the collect call.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.ContractorDetailContact
import com.yz.labour.mvp.model.ContractorDetailModel

class ContractorDetailPresenter: BasePresenter<ContractorDetailModel, ContractorDetailContact.View>(),
    ContractorDetailContact.Presenter {
    override fun collectContract(id: Int, type: Int) {
        // Nothing happens when mModel is null, because the safe calls skip the request.
        mModel?.collectContract(id, type)?.httpResult(mModel, mView, onSuccess = {
            mView?.onCollectContractSuccess(it.msg)
        })
    }

    override fun getContract(id: Int) {
        mModel?.getContract(id)?.httpResult(mModel, mView, onSuccess = {
            mView?.onGetContractSuccess(it.data)
        })
    }

    override fun createModel(): ContractorDetailModel {
        return ContractorDetailModel()
    }
}
