/*
 * Loads one recharge record by id, or a page of the recharge list, from RechargeListModel. Each
 * request goes through httpResult with isShowLoading set and sends the response's data to the
 * matching view callback.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.RechargeListContact
import com.yz.enterprise.mvp.model.RechargeListModel

class RechargeListPresenter: BasePresenter<RechargeListModel, RechargeListContact.View>(), RechargeListContact.Presenter {

    override fun createModel(): RechargeListModel {
        return RechargeListModel()
    }

    override fun getrechargedet(id:Int) {
        // Nothing is requested when the model is null; the id is forwarded to the model as given.
        mModel?.run {
            getrechargedet(id)?.httpResult(mModel,mView,isShowLoading = true){ mView?.onGetrechargedetSuccess(it.data) }
        }
    }

    override fun geTrechargeList(page:Int) {
        // The page number goes to the model unchanged; no range check is made here.
        mModel?.run {
            geTrechargeList(page)?.httpResult(mModel,mView,isShowLoading = true){ mView?.onGeTrechargeListSuccess(it.data) }
        }
    }

}
