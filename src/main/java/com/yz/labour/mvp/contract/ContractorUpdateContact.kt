/*
 * Contract for submitting a contractor's joining form. The presenter methods take no arguments, so
 * description, mark, image, contacts, phone numbers, code and id are read from the view getters.
 * The presenter then calls the model and delivers a JoinContractResp, the send result or a
 * ContractorDetailBean to the view.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.bean.JoinContractResp
import io.reactivex.Observable

interface ContractorUpdateContact{
    interface Model:BaseContract.Model{
        fun joinContract(des:String,mark:String,contacts:String,phone:String,img:String,code:String,id:Int):Observable<HttpResult<JoinContractResp>>?
        fun send(phone: String):Observable<HttpResult<Any>>?
        fun getContract():Observable<HttpResult<ContractorDetailBean>>?
    }

    interface View:BaseContract.View{
        fun onJoinContractSuccess(data: JoinContractResp)
        fun onSendSuccess(bean: String)
        fun onGetContractSuccess(bean: ContractorDetailBean)
        fun getDes():String
        /**
         * The view offers both getPhone and getMobile, and the presenter decides which one feeds
         * send and which feeds joinContract.
         */
        fun getPhone():String
        fun getMark():String
        fun getImg():String
        fun getContacts():String
        fun getMobile():String
        fun getCode() :String
        fun getId()  :Int
        fun getUpdatePhone() :Boolean
        /**
         * Lets the presenter report an empty required form field to the view as a message.
         */
        fun onEmptyValue(message: String)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun joinContract()
        fun send()
        fun getContract()
    }
}
