/*
 * Backs a demand detail view with two independent requests, each built by the model and run
 * through httpResult with the model and view. getDemand loads one demand by id and is_edit and
 * hands its data to the view. collectDemand sends id and type and reports only the response
 * message.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.ContractorSeeEmployerDetailContact
import com.yz.labour.mvp.model.ContractorSeeEmployerDetailModel

class ContractorSeeEmployerDetailPresenter : BasePresenter<ContractorSeeEmployerDetailModel, ContractorSeeEmployerDetailContact.View>(), ContractorSeeEmployerDetailContact.Presenter {
    override fun createModel(): ContractorSeeEmployerDetailModel {
        return ContractorSeeEmployerDetailModel()
    }

    override fun getDemand(id: Int, is_edit: Int) {
        mModel?.getDemand(id,is_edit)?.httpResult(mModel, mView) {
            mView?.onGetDemandSuccess(it.data)
        }
    }

    override fun collectDemand(id: Int, type: Int) {
        mModel?.collectDemand(id, type)?.httpResult(mModel, mView) {
            mView?.onCllectDemandSuccess(it.msg)
        }
    }
}
