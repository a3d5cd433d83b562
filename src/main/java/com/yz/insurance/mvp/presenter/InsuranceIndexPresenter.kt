/*
 * Fetches the home data from InsuranceIndexModel and hands the response's data field to the view;
 * when either the model or the view is null, nothing is called.
 */
package com.yz.insurance.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.insurance.mvp.contract.InsuranceIndexContact
import com.yz.insurance.mvp.model.InsuranceIndexModel

class InsuranceIndexPresenter :BasePresenter<InsuranceIndexModel, InsuranceIndexContact.View>(),InsuranceIndexContact.Presenter{

    /**
     * 安薪险项目详情
     */
    override fun safeHome() {
        mModel?.safeHome()?.httpResult(mModel,mView,true){
            mView?.onSafehomeBeanSuccess(it.data)
        }
    }

    override fun createModel()= InsuranceIndexModel()

}
