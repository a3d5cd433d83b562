/*
 * Contract for editing or awarding a demand. The presenter methods take no arguments, so their
 * inputs come from the view getters. The presenter reads those getters, calls the matching model
 * method, and reports back through onSendSuccess, onHandleDemandSuccess or onGetDemandSuccess.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.DemandBean
import io.reactivex.Observable

interface ContractAwardContact{
    interface Model:BaseContract.Model{
        /**
         * Each model call returns a nullable Observable. The success callbacks take a String,
         * while send and handleDemand emit HttpResult<Any>, so the presenter turns those results
         * into text.
         */
        fun send(phone: String):Observable<HttpResult<Any>>?
        fun handleDemand(des: String,contacts:String,phone:String,money:String,code:String,id:Int):Observable<HttpResult<Any>>?
        fun getDemand(id:Int,is_edit:Int):Observable<HttpResult<DemandBean>>?
    }

    interface View:BaseContract.View{
        fun onSendSuccess(bean: String)
        fun onHandleDemandSuccess(bean: String)
        fun onGetDemandSuccess(bean: DemandBean)
        fun getPhone():String

        fun getDes() :String
        fun getContacts() :String
        fun getUserPhone() :String
        fun getCode() :String
        fun getMoney() :String
        fun getId() :Int
        fun getIsEdit() :Int
        fun getUpdatePhone() :Boolean
        /**
         * Lets the presenter report an empty required input to the view as a message.
         */
        fun onEmptyValue(message: String)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun send()
        fun handleDemand()
        fun getDemand()
    }
}
