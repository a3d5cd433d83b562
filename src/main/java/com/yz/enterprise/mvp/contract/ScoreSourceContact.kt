/*
 * Defines the MVP contract for a paged list of ScoreSourceBean items. The presenter's
 * getData(page) asks the model for that page as an Observable, and a successful HttpPageResult is
 * passed to the view's onGetDataSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.api.ScoreSourceBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpPageResult
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface ScoreSourceContact{
    interface View:BaseContract.View{

        fun onGetDataSuccess(pageResult: HttpPageResult<ScoreSourceBean>)
    }
    interface Model:BaseContract.Model{

        fun getData(page:Int): Observable<HttpResult<HttpPageResult<ScoreSourceBean>>>?
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun getData(page:Int)
    }
}
