/*
 * Runs a paged keyword search through TemplateSearchModel and passes the returned data to the
 * view's onGetSignSearchSuccess.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.TemplateSearchContact
import com.yz.enterprise.mvp.model.TemplateSearchModel

class TemplateSearchPresenter : BasePresenter<TemplateSearchModel, TemplateSearchContact.View>(),
    TemplateSearchContact.Presenter {

    override fun createModel(): TemplateSearchModel {
        return TemplateSearchModel()
    }

    /**
     * The type, page and keyword go to the model unchanged; none of them is checked here.
     */
    override fun signSearch(type: Int, page: Int, keyword: String) {
        mModel?.signSearch(type,page, keyword)?.let {
            it.httpResult(mModel, mView, true) { result ->
                mView?.onGetSignSearchSuccess(result.data)
            }
        }
    }
}
