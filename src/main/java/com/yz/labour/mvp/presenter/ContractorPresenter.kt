/*
 * Fetches a keyword-filtered, paged demand list for the contractor view, passing keyword and page
 * to the model's demandPageList and handing the response data to onDemandPageListSuccess through
 * httpResult.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.ContractorContact
import com.yz.labour.mvp.model.ContractorModel

class ContractorPresenter : BasePresenter<ContractorModel, ContractorContact.View>(),
    ContractorContact.Presenter {

    override fun demandPageList(keyword: String, page: Int) {
        mModel?.demandPageList(keyword, page)?.httpResult(mModel, mView) {
            mView?.onDemandPageListSuccess(it.data)
        }
    }

    override fun createModel(): ContractorModel {
        return ContractorModel()
    }
}
