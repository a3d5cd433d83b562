package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

/**
 * Contract for posting feedback. The view supplies content and mobile, and the model posts them
 * with a type number. The view hears of success, or of a warning passed as an integer.
 */
interface FeedbackContract {
    interface View:BaseContract.View{
        fun getContent():String
        fun getMobile():String
        fun onPostFeedbackSuccess()

        fun warn(msg:Int)
    }
    interface Model:BaseContract.Model{
        fun postFeedback(type:Int,mobile:String,content:String): Observable<HttpResult<Any>>?
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun postFeedback()
    }
}
