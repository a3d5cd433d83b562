/*
 * Defines the roles for a legal counsel request in two steps. The first loads the counsel types
 * into the view through onGetLegalCounselTypeListSuccess. The second submits type, mobile,
 * content, attorney id and image, which the view supplies.
 */
package com.yz.legal.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.LegalCounselTypeBean

import io.reactivex.Observable

interface LegalCounselContract {

    interface View : BaseContract.View {

        fun getTypeId(): Int
        fun getMobile(): String
        fun getContent(): String
        /**
         * LegalCounselModel leaves lawyer_id out of the request when this returns -1.
         */
        fun getAttorneyId(): Int
        /**
         * LegalCounselModel leaves the img field out when this is an empty string.
         */
        fun getImg(): String

        fun warn(msg: Int)
        fun onSubmitSuccess()

        fun onGetLegalCounselTypeListSuccess(list: List<LegalCounselTypeBean>)
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun httpGetLegalCounselTypeList()

        fun httpSubmit()
    }

    interface Model : BaseContract.Model {
        fun httpGetLegalCounselTypeList(): Observable<HttpResult<List<LegalCounselTypeBean>>>?
        fun httpSubmit(typeId: Int, mobile: String, content: String, attorneyId: Int, img: String): Observable<HttpResult<Any>>?
    }
}
