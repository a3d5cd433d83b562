/*
 * Checks the writ request form the view holds and, when it passes, submits the content and phone
 * through the model, then tells the view of success.
 */
package com.yz.legal.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.legal.R
import com.yz.legal.mvp.contract.AgencyWritContract
import com.yz.legal.mvp.model.AgencyWritModel

class AgencyWritPresenter : BasePresenter<AgencyWritModel, AgencyWritContract.View>() ,AgencyWritContract.Presenter {

    override fun createModel(): AgencyWritModel? = AgencyWritModel()

    override fun httpSubmit() {
        mView?:return
        if (mView!!.getContent().isEmpty()){
            mView?.warn(R.string.edit_writ_request_hint)
        }else if (mView!!.getPhone().isEmpty()){
            mView?.warn(R.string.edit_writ_phone_hint)
        }else if (mView!!.getPhone().isNotEmpty() && mView!!.getPhone().length != 11){
            mView?.warn(R.string.edit_feedback_tel_success_hint)
        }else {
            mModel?.httpSubmit(mView!!.getContent(),mView!!.getPhone())?.httpResult(mModel,mView){
                mView?.onSubmitSuccess()
            }
        }
    }

}
