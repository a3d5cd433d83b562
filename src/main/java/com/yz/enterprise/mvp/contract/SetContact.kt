/*
 * Defines the contract for a settings screen: push preference, logout, a paged staff list and the
 * company's is_attendance/is_safe switches. Each Presenter method has a matching Model call that
 * returns a nullable Observable of HttpResult, and each result goes to its own View callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.GetIsPushBean
import com.yz.enterprise.bean.StaffPageList

import io.reactivex.Observable

interface SetContact{
    interface View:BaseContract.View{

        fun onGetIsPushBeanSuccess(bean:GetIsPushBean)

        fun OnUpdatePushSuccess(info:String)

        fun OnLogoutSuccess(info:String)
        fun onGetStaffPageListSuccess(bean:StaffPageList)
        fun onChangeCompanyServerSuccess(bean:String)
    }
    interface Model:BaseContract.Model{
        fun changeCompanyServer(is_attendance:Int,is_safe:Int): Observable<HttpResult<Any>>?
        fun getStaffPageList(page:Int): Observable<HttpResult<StaffPageList>>?
        fun getIsPush(): Observable<HttpResult<GetIsPushBean>>?
        fun updatePush(): Observable<HttpResult<Any>>?
        fun logout(token:String): Observable<HttpResult<Any>>?
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun changeCompanyServer(is_attendance:Int,is_safe:Int)
        fun getStaffPageList(page:Int)
        fun getIsPush()

        fun updatePush()

        /**
         * The presenter's logout takes no token, but the Model's logout requires one, so the
         * presenter implementation has to obtain the token itself.
         */
        fun logout()
    }
}
