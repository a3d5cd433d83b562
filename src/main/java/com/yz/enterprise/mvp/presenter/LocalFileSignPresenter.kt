/*
 * Uploads a template record: the title, url and name go to the model, and the server's response
 * data comes back to the view on success.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.LocalFileSignContact
import com.yz.enterprise.mvp.model.LocalFileSignModel

class LocalFileSignPresenter:BasePresenter<LocalFileSignModel,LocalFileSignContact.View>(),LocalFileSignContact.Presenter {

    override fun createModel(): LocalFileSignModel {
        return LocalFileSignModel()
    }

    override fun uploadTemplate(title: String, url: String, name: String) {
        // If mModel is null, the safe calls skip the request and the view gets no callback.
        mModel?.uploadTemplate(title,url,name)?.httpResult(mModel,mView,true) {
            mView?.onUploadTemplateSuccess(it.data)
        }

    }


}
