/*
 * Presenter that searches contracts by type, page and keyword and passes the results to the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.ContractSearchContact
import com.yz.enterprise.mvp.model.ContractSearchModel

class ContractSearchPresenter : BasePresenter<ContractSearchModel, ContractSearchContact.View>(),
    ContractSearchContact.Presenter {
    override fun createModel(): ContractSearchModel {
        return ContractSearchModel()
    }

    override fun signSearch(type: Int, page: Int, keyword: String) {
        // The keyword is passed on exactly as given, so trimming and empty checks are left to the
        // caller or model.
        mModel?.signSearch(type, page, keyword)?.httpResult(mModel, mView, true){
            mView?.onGetSignSearchSuccess(it.data)
        }
    }

}
