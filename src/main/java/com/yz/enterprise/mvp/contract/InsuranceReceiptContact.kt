/*
 * Fetches an insurance receipt by its sn: getReturnorderBean forwards sn to the model and passes
 * the InsuranceReceiptBean to onGetreturnorderBeanSuccess, which is spelled in a different case
 * from the request.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.InsuranceReceiptBean

import io.reactivex.Observable

interface InsuranceReceiptContact {
    interface View : BaseContract.View {
        fun onGetreturnorderBeanSuccess(bean: InsuranceReceiptBean)
    }

    interface Model : BaseContract.Model {
        fun getReturnorderBean(sn: String): Observable<HttpResult<InsuranceReceiptBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getReturnorderBean(sn: String)
    }


}
