/*
 * Loads one company message's detail by id through the model and hands the response data to the
 * view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.MessageDetailContact
import com.yz.enterprise.mvp.model.MessageDetailModel

class MessageDetailPresenter:BasePresenter<MessageDetailModel,MessageDetailContact.View>(),MessageDetailContact.Presenter {

    override fun createModel(): MessageDetailModel {
        return MessageDetailModel()
    }

    override fun getCompanyMsgDetail(id: Int) {
       // A null mModel skips the request, leaving the view without a callback.
       mModel?.getCompanyMsgDetail(id)?.httpResult(mModel,mView,true){
            mView?.onGetCompanyMsgDetailSuccess(it.data)
        }
    }

}
