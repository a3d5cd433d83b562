/*
 * Loads two independent lists for the insured-info screen. Each request goes through the model and
 * httpResult, and its data field goes to its own view callback.
 */
package com.yz.insurance.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.insurance.mvp.contract.InsuredInfoContact
import com.yz.insurance.mvp.model.InsuredInfoModel

class InsuredInfoPresenter :BasePresenter<InsuredInfoModel, InsuredInfoContact.View>(),InsuredInfoContact.Presenter{

    /**
     * 获取所有险种
     */
    override fun safeList() {
        // The chain stops at a null mModel, so no request is sent and no callback fires.
        mModel?.safeList()?.httpResult(mModel,mView,true){
            mView?.onGetSafeListSuccess(it.data)
        }
    }

    /**
     * 获取其他参保信息
     */
    override fun insuranceList() {
        mModel?.insuranceList()?.httpResult(mModel,mView,true){
            mView?.onGetInsuranceListSuccess(it.data)
        }
    }

    override fun createModel()= InsuredInfoModel()

}
