/*
 * Contract for posting an evaluation: the presenter receives id, type and apply_id, reads the text
 * from getMsg, and passes all four values to the model.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

interface EvaluateContact{
    interface Model:BaseContract.Model{
        fun evaluateDemand(msg:String,id:Int,type:Int,apply_id:Int):Observable<HttpResult<Any>>
    }

    interface View:BaseContract.View{
        fun onEvaluateDemandSuccess(bean: String)
        fun getMsg() :String
        /**
         * Lets the presenter report an empty input to the view as a message.
         */
        fun onValueEmpty(message: String)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun evaluateDemand(id:Int,type:Int,apply_id:Int)
    }
}
