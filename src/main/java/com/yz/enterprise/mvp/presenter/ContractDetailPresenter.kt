/*
 * Presenter that loads one contract's detail by id through ContractDetailModel and passes the
 * reply's data to the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.ContractDetailContact
import com.yz.enterprise.mvp.model.ContractDetailModel

/**
 * 电子合同详情
 */

class ContractDetailPresenter : BasePresenter<ContractDetailModel, ContractDetailContact.View>(),
    ContractDetailContact.Presenter {
    override fun createModel(): ContractDetailModel {
        return ContractDetailModel()
    }

    override fun getContractDetail(id: Int) {
        // Without a model nothing is requested, and without a view the result is dropped.
        mModel?.getContractDetail(id)?.httpResult(mModel, mView, true) {
            mView?.onGetContractDetailSuccess(it.data)
        }
    }

}
