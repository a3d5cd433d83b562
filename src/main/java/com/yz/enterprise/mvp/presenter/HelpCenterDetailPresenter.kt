/*
 * Fetches three kinds of help detail, each keyed by an int, from HelpCenterDetailModel and hands
 * each response's data to its own view callback. Every request goes through httpResult with the
 * model, the view and true.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.HelpCenterDetailContact
import com.yz.enterprise.mvp.model.HelpCenterDetailModel

class HelpCenterDetailPresenter : BasePresenter<HelpCenterDetailModel,HelpCenterDetailContact.View>(),
    HelpCenterDetailContact.Presenter {


    /**
     * All three methods report to the same view type through separate callbacks, so one screen can
     * issue any of them on this presenter. If getMModel() returns null, the safe call skips the
     * request.
     */
    override fun getExplain(type: Int) {
        getMModel()?.getExplain(type)?.httpResult(getMModel(),getMView(),true){
            getMView()?.onGetExplainSuccess(it.data)

        }
    }

    override fun getActivityDetail(id: Int) {
        getMModel()?.getActivityDetail(id)?.httpResult(getMModel(),getMView(),true){
            getMView()?.onGetActivityDetailSuccess(it.data)
        }
    }

    override fun getSignHelpDetail(id: Int) {
        getMModel()?.getSignHelpDetail(id)?.httpResult(getMModel(),getMView(),true){
            getMView()?.onGetSignHelpDetailSuccess(it.data)
        }
    }

    override fun createModel(): HelpCenterDetailModel  = HelpCenterDetailModel()

}
