/*
 * Binds EmployersInsuranceModel to EmployersInsuranceContact.View through BasePresenter; it sends
 * no requests of its own and only supplies the model factory.
 */
package com.yz.insurance.mvp.presenter

import com.yz.baselib.mvp.BasePresenter
import com.yz.insurance.mvp.contract.EmployersInsuranceContact
import com.yz.insurance.mvp.model.EmployersInsuranceModel

class EmployersInsurancePresenter :BasePresenter<EmployersInsuranceModel, EmployersInsuranceContact.View>(),EmployersInsuranceContact.Presenter{

    override fun createModel()= EmployersInsuranceModel()

}
