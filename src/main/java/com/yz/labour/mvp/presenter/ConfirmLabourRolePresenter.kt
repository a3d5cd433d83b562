/*
 * Loads the contract list for a search text and page through ConfirmLabourModel and hands the
 * result's data to the view on success.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.ConfirmLabourRoleContact
import com.yz.labour.mvp.model.ConfirmLabourModel

class ConfirmLabourRolePresenter : BasePresenter<ConfirmLabourModel, ConfirmLabourRoleContact.View>(),
    ConfirmLabourRoleContact.Presenter {
    override fun getContractList(search: String, page: Int) {
        // If mModel is null, or the model returns null, no request is made and the view is not
        // notified.
        mModel?.getContractList(search, page)?.httpResult(mModel, mView, onSuccess = {
            mView?.onGetContractListSuccess(it.data)
        })
    }

    override fun createModel(): ConfirmLabourModel {
        return ConfirmLabourModel()
    }
}
