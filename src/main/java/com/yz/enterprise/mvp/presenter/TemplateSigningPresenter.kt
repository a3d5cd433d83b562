/*
 * Sends template-list and signature-deletion requests from the view to a TemplateSigningModel made
 * by createModel, and passes each successful response back through a matching view callback.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.TemplateSigningContact
import com.yz.enterprise.mvp.model.TemplateSigningModel

/**
 * describe: 模版签名 p层
 */
class TemplateSigningPresenter : BasePresenter<TemplateSigningModel, TemplateSigningContact.View>(), TemplateSigningContact.Presenter {


    override fun getTemplateList(type: Int, page: Int) {
        // Nothing is requested when no model is attached; on success the response's data goes to
        // the view unchanged.
        mModel?.getTemplateList(type, page)?.httpResult(mModel, mView, true) {
            mView?.onGetTemplateListSuccess(it.data)
        }
    }

    override fun delSign(type: Int, ids: Int) {
        mModel?.delSign(type, ids)?.httpResult(mModel, mView, true) {
            mView?.onDelSignSuccess(it.msg ?: "")
        }
    }

    override fun createModel(): TemplateSigningModel {
        return TemplateSigningModel()
    }
}
