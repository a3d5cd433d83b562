/*
 * Backs the legal counsel screen: loads the counsel type list for the view, and validates and then
 * submits a counsel request built from the type, mobile, content, attorney id and image the view
 * holds.
 */
package com.yz.legal.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.legal.R
import com.yz.legal.mvp.contract.LegalCounselContract
import com.yz.legal.mvp.model.LegalCounselModel

/**
 * Description: 法务咨询
 */
class LegalCounselPresenter : BasePresenter<LegalCounselModel, LegalCounselContract.View>(), LegalCounselContract.Presenter {
    override fun createModel(): LegalCounselModel? = LegalCounselModel()

    override fun httpGetLegalCounselTypeList() {
        mModel?.httpGetLegalCounselTypeList()?.httpResult(mModel,mView){
            mView?.onGetLegalCounselTypeListSuccess(it.data)
        }
    }

    override fun httpSubmit() {
        mView?:return
        // A type id of -1 means no type is chosen yet, and this is checked before any text field.
        if (mView?.getTypeId() == -1){
            mView?.warn(R.string.choose_attorney_type_hint)
        }else if (mView?.getContent()?.isEmpty()!!){
            mView?.warn(R.string.edit_legal_counsel_hint)
        }else if (mView?.getMobile()?.isEmpty()!!){
            mView?.warn(R.string.edit_feedback_tel_hint)
        }else if (mView?.getMobile()?.isNotEmpty()!! && mView?.getMobile()?.length!! < 11){
            mView?.warn(R.string.edit_feedback_tel_success_hint)
        }else {
            mModel?.httpSubmit(mView?.getTypeId()!!,mView?.getMobile()!!,mView?.getContent()!!,mView?.getAttorneyId()!!,mView?.getImg()!!)?.httpResult(mModel,mView,false){
                mView?.onSubmitSuccess()
            }
        }
    }
}
