/*
 * Groups Model, View and Presenter roles that add no members beyond those of BaseContract.
 */
package com.yz.insurance.mvp.contract

import com.yz.baselib.mvp.BaseContract

interface EmployersInsuranceContact {

    interface Model : BaseContract.Model

    interface View : BaseContract.View


    interface Presenter : BaseContract.Presenter<View>
}
