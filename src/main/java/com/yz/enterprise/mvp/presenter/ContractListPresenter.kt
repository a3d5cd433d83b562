/*
 * Presenter for the contract list screen. It loads summary data, loads pages of contracts filtered
 * by status, and deletes contracts, passing each reply to its own view callback.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.ContractListContact
import com.yz.enterprise.mvp.model.ContractListModel

/**
 * 电子合同列表
 */

class ContractListPresenter : BasePresenter<ContractListModel, ContractListContact.View>(),
    ContractListContact.Presenter {
    override fun createModel(): ContractListModel {
        return ContractListModel()
    }

    override fun getSignIndexBean() {
        mModel?.getSignIndexBean()?.httpResult(mModel, mView, true) {
            mView?.onGetSignIndexBeanSuccess(it.data)
        }
    }

    override fun getContractList(status: Int, page: Int) {
        // Status and page go to the model unchanged, with no range checks here.
        mModel?.getContractList(status, page)?.httpResult(mModel, mView, true) {
            mView?.onGetContractListSuccess(it.data)
        }
    }

    override fun delSign(type: Int, ids: Int) {
        mModel?.delSign(type, ids)?.httpResult(mModel, mView, true) {
            // A null message reaches the view as an empty string.
            mView?.onDelSignSuccess(it.msg ?: "")
        }
    }


}
