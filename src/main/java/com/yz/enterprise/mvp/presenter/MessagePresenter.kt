/*
 * Drives the message screen: paged loads of two message lists and deletion of a message by id.
 * Each request goes to the model, and its result returns to the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.MessageContact
import com.yz.enterprise.mvp.model.MessageModel

class MessagePresenter:BasePresenter<MessageModel,MessageContact.View>(),MessageContact.Presenter {
    override fun createModel(): MessageModel {
        return MessageModel()
    }

    override fun getDenandList(page: Int) {
        mModel?.getDenandList(page)?.httpResult(mModel,mView,false){
            // Demand list results reuse onGetCompanyMsgSuccess, so the view gets both lists
            // through one callback.
            mView?.onGetCompanyMsgSuccess(it.data)
        }
    }

    override fun delMsg(id: Int) {
        mModel?.delMsg(id)?.httpResult(mModel,mView,true){
            mView?.onDelMsgSuccess(it.msg?:"")
        }
    }

    override fun getCompanyMsg(type:String, page:Int) {
         mModel?.getCompanyMsg(type, page)?.httpResult(mModel,mView,false){

            mView?.onGetCompanyMsgSuccess(it.data)
         }
    }

}
