/*
 * Drives the my-labour screen: pages of the user's demands and applications, deletion of either,
 * and handling of an application with a status. Each method hands its arguments straight to
 * MyLabourModel and wires the reply into httpResult. Its onSuccess callback forwards data for the
 * list calls and msg for the rest.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.MyLabourContact
import com.yz.labour.mvp.model.MyLabourModel

class MyLabourPresenter : BasePresenter<MyLabourModel, MyLabourContact.View>(), MyLabourContact.Presenter {
    override fun createModel(): MyLabourModel = MyLabourModel()

    override fun demandPageList(own: Int, page: Int) {
        mModel?.demandPageList(own, page)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onDemandPageListSuccess(it.data)
            }
        )
    }

    override fun deleteDemand(id: Int) {
        mModel?.deleteDemand(id)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onDeleteDemandSuccess(it.msg)
            }
        )
    }

    override fun myDemandApply(page: Int) {
        // Takes only page, with no own argument, unlike demandPageList.
        mModel?.myDemandApply(page)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onMyDemandApplySuccess(it.data)
            }
        )
    }

    override fun applyDelete(id: Int) {
        mModel?.applyDelete(id)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onApplyDeleteSuccess(it.msg)
            }
        )
    }

    override fun handleApply(id: Int, status: Int) {
        // id and status go to the model as given; the reply's msg is passed on through
        // onApplyDeleteSuccess, the same callback applyDelete uses.
        mModel?.handleApply(id, status)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onApplyDeleteSuccess(it.msg)
            }
        )
    }

}
