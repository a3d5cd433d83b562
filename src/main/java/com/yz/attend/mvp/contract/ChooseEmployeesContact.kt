/*
 * Declares the roles for a paged staff list and for sending invites. The presenter takes only a
 * page, so it must read any other query input from the view's getters.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.StaffResp
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface ChooseEmployeesContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The model also needs an order and a keys string, which the view exposes through getOrder
         * and getName.
         */
        fun getStaffPageList(page: Int)

        /**
         * Several ids travel as one String.
         */
        fun staffInvite(ids: String)
    }

    interface View : BaseContract.View {
        fun getName(): String
        fun getOrder(): Int

        fun onGetStaffPageListSuccess(bean: StaffResp)

        /**
         * Success carries no payload.
         */
        fun onStaffInviteSuccess()
    }

    interface Model : BaseContract.Model {
        fun getStaffPageList(page: Int, order: Int, keys: String): Observable<HttpResult<StaffResp>>?

        fun staffInvite(ids: String): Observable<HttpResult<Any>>?
    }

}
