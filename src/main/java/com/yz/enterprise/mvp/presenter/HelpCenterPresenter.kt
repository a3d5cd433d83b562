/*
 * Loads the sign-help list from HelpCenterModel through httpResult, passing the model, the view
 * and true, and hands the response data to onGetSignHelpListBeanSuccess. If getMModel() returns
 * null, the safe call skips the request.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.HelpCenterContact
import com.yz.enterprise.mvp.model.HelpCenterModel

class HelpCenterPresenter : BasePresenter<HelpCenterModel,HelpCenterContact.View>(),HelpCenterContact.Presenter {


    override fun getSignHelp() {
        getMModel()?.getSignHelp()?.httpResult(getMModel(),getMView(),true){
            getMView()?.onGetSignHelpListBeanSuccess(it.data)
        }
    }

    override fun createModel(): HelpCenterModel  = HelpCenterModel()
}
