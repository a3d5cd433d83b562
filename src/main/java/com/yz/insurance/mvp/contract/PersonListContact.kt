/*
 * Covers staff paging, an insurance check, order creation and invitations. Each of the six model
 * requests has a presenter method with the same parameters and a success callback on the view.
 * Three of the requests page through staff and share CompanyStaffListBean as their result type.
 */
package com.yz.insurance.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.insurance.bean.CompanyStaffListBean
import com.yz.insurance.bean.addOrderBean
import io.reactivex.Observable
import org.json.JSONArray

interface PersonListContact {

    interface Model : BaseContract.Model {
        fun companyStaff(safe_id:Int,page:Int):Observable<HttpResult<CompanyStaffListBean>>?
        fun getReducesafestaff(city_id:Int,safe_id:Int,page:Int):Observable<HttpResult<CompanyStaffListBean>>?
        fun isInsurance(city_id:Int,safe:Int):Observable<HttpResult<Any>>?
        fun addOrder(city:Int, safe:Int, price_id:Int,
                     yl_time:String, sy_time:String,
                     yls_time:String, gs_time:String, sys_time:String, mark:JSONArray):Observable<HttpResult<addOrderBean>>?
        fun sendInvitationMsg(ids:String):Observable<HttpResult<Any>>?
        fun getstaffinvList(page:Int):Observable<HttpResult<CompanyStaffListBean>>?
    }

    interface View : BaseContract.View {
        fun onGetCompanyStaffSuccess(bean:CompanyStaffListBean)
        fun onGetReducesafestaffSuccess(bean:CompanyStaffListBean)
        /**
         * The model returns HttpResult<Any> for isInsurance and sendInvitationMsg, yet these
         * callbacks take a String, so a String has to be produced from the untyped result before
         * they are called.
         */
        fun onGetIsInsuranceSuccess(bean:String)
        fun onGetAddOrderSuccess(bean:addOrderBean)
        fun onSendInvitationMsgSuccess(bean:String)
        fun onGetstaffinvListSuccess(bean:CompanyStaffListBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun companyStaff(safe_id:Int,page:Int)
        fun getReducesafestaff(city_id:Int,safe_id:Int,page:Int)
        fun isInsurance(city_id:Int,safe:Int)
        /**
         * mark is a JSONArray rather than a string. The model sends it only when it is non-empty,
         * so an empty array leaves the field out of the request.
         */
        fun addOrder(city:Int, safe:Int, price_id:Int,
                     yl_time:String, sy_time:String,
                     yls_time:String, gs_time:String, sys_time:String, mark:JSONArray)

        /**
         * ids is a single string and the model sends it unchanged, so any joining of several ids
         * has to happen before this call.
         */
        fun sendInvitationMsg(ids:String)
        fun getstaffinvList(page:Int)

    }
}
