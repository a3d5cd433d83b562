/*
 * Defines the contract for the staff list screen: paging, deleting one or many staff, and toggling
 * the company's is_attendance/is_safe services. There are two list shapes, a name-searchable
 * StaffResp list and a plain StaffPageList, and each has its own overloaded View callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.attend.bean.StaffResp
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.StaffPageList

import io.reactivex.Observable

interface StaffManagementMainContact{
    interface View:BaseContract.View{

        fun onGetStaffPageListSuccess(bean: StaffResp)
        /**
         * This overload is chosen by argument type, so which callback runs depends on which list
         * request produced the data.
         */
        fun onGetStaffPageListSuccess(bean: StaffPageList)
        fun onStaffDelSuccess(bean:String)
        fun onStaffDelAllSuccess(bean:String)
        fun onChangeCompanyServerSuccess(bean:String)
    }
    interface Model:BaseContract.Model{

        /**
         * The search variant also takes order, which the Presenter's getStaffPageList(name, page)
         * does not expose, so the presenter implementation must supply that value.
         */
        fun getStaffPageList(name:String,order:Int,page:Int): Observable<HttpResult<StaffResp>>?
        fun getStaffPageList(page:Int): Observable<HttpResult<StaffPageList>>?
        fun staffDel(id:String): Observable<HttpResult<Any>>?
        fun staffDelAll(ids:Array<String>): Observable<HttpResult<Any>>?
        fun changeCompanyServer(is_attendance:Int,is_safe:Int): Observable<HttpResult<Any>>?

    }
    interface Presenter:BaseContract.Presenter<View>{
        fun changeCompanyServer(is_attendance:Int,is_safe:Int)

        fun getStaffPageList(name:String,page:Int)
        fun getStaffPageList(page:Int)
        fun staffDel(id:String)
        /**
         * staffDelAll sends an array of String ids in one request, while staffDel sends a single
         * id.
         */
        fun staffDelAll(ids:Array<String>)


    }
}
