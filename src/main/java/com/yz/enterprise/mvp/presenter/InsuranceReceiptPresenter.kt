/*
 * Looks up data by the sn string through the model from createModel and passes the response data
 * to the view through onGetreturnorderBeanSuccess.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.InsuranceReceiptContact
import com.yz.enterprise.mvp.model.InsuranceReceiptModel

class InsuranceReceiptPresenter:BasePresenter<InsuranceReceiptModel,InsuranceReceiptContact.View>(),
    InsuranceReceiptContact.Presenter {
    override fun createModel(): InsuranceReceiptModel?=InsuranceReceiptModel()
    override fun getReturnorderBean(sn: String) {
        mModel?.getReturnorderBean(sn)?.httpResult(mModel,mView,true){
            // This call is skipped if the view is null when the response arrives.
            mView?.onGetreturnorderBeanSuccess(it.data)
        }
    }


}
