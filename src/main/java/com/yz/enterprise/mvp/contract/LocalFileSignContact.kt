/*
 * Runs the uploadTemplate request: title, url and name pass unchanged from presenter to model, and
 * the returned UploadTemplateBean goes to onUploadTemplateSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.UploadTemplateBean

import io.reactivex.Observable

interface LocalFileSignContact {

    interface View : BaseContract.View {
        fun onUploadTemplateSuccess(bean: UploadTemplateBean)
    }

    interface Model : BaseContract.Model {
        fun uploadTemplate(title: String, url: String, name: String): Observable<HttpResult<UploadTemplateBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun uploadTemplate(title: String, url: String, name: String)
    }

}
