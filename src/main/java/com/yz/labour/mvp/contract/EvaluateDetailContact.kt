/*
 * Contract for showing one evaluation: the presenter passes an id to the model, whose nullable
 * Observable yields an EvaluateBean for onGetEvaluateSuccess.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.EvaluateBean
import io.reactivex.Observable

interface EvaluateDetailContact{
    interface Model:BaseContract.Model{
        fun getEvaluate(id:Int):Observable<HttpResult<EvaluateBean>>?
    }

    interface View:BaseContract.View{
        fun onGetEvaluateSuccess(bean: EvaluateBean)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun getEvaluate(id:Int)
    }
}
