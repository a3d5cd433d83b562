/*
 * Requests the lawyer navigation data through the model and hands it to the view; the call returns
 * at once if no view is attached.
 */
package com.yz.legal.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.legal.mvp.contract.LegalMainContract
import com.yz.legal.mvp.model.LegalMainModel

class LegalMainPresenter : BasePresenter<LegalMainModel, LegalMainContract.View>() ,LegalMainContract.Presenter {
    override fun createModel(): LegalMainModel? = LegalMainModel()

    override fun getLawyerNavigations() {
        mView?:return
        mModel?.getLawyerNavigations()?.httpResult(mModel,mView){
            mView?.onLawyerNavigationsSuccess(it.data)
        }
    }

}
