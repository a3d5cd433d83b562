/*
 * Defines the contract for sending an offer. sendOffer() takes no arguments, so the presenter
 * reads the resume id and report time from the View's getters and passes them to the model. The
 * result arrives through either emptyValue(msg) or onSendOfferSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface SendOfferContact{
    interface View:BaseContract.View{
        fun getResumeId():Int
        fun  getReportTime():String
        fun emptyValue(msg:String)
        fun onSendOfferSuccess(bean:String)
    }
    interface Model:BaseContract.Model{
        fun sendOffer(resume_id:Int, report_time:String): Observable<HttpResult<Any>>?
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun sendOffer()
    }
}
