/*
 * Loads a searchable, paged contractor list: the model builds the request from search and page,
 * and httpResult delivers the response data to onGetContractListSuccess.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.ContractorListContact
import com.yz.labour.mvp.model.ContractorListModel

class ContractorListPresenter : BasePresenter<ContractorListModel, ContractorListContact.View>(),
    ContractorListContact.Presenter {

    override fun getContractList(search: String, page: Int) {
        // With a null model no request is made and the view gets no callback.
        mModel?.getContractList(search, page)?.httpResult(mModel, mView) {
            mView?.onGetContractListSuccess(it.data)
        }
    }

    override fun createModel(): ContractorListModel {
        return ContractorListModel()
    }
}
