/*
 * Fetches the writ list through the model with no input from the view, and hands the data field of
 * the response to the view's list callback.
 */
package com.yz.legal.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.legal.mvp.contract.AgencyWritSuccessContract
import com.yz.legal.mvp.model.AgencyWritSuccessModel

class AgencyWritSuccessPresenter : BasePresenter<AgencyWritSuccessModel, AgencyWritSuccessContract.View>() ,AgencyWritSuccessContract.Presenter {

    override fun createModel(): AgencyWritSuccessModel? = AgencyWritSuccessModel()

    override fun httpGetWritList() {
        mModel?.httpGetWritList()?.httpResult(mModel,mView){
            mView?.onGetListAgencyWritSuccess(it.data)
        }
    }

}
