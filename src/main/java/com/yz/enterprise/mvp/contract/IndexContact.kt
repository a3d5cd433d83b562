/*
 * Wires the enterprise home screen: the presenter calls the model, whose nullable observables wrap
 * each response in HttpResult, and passes each payload to the matching view callback. The model's
 * shopHr, getMobileIndex, getInfoMsg and getActivity each pair with a presenter method of the same
 * name.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.api.ActivityBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.GetinfomsgBean
import com.yz.enterprise.bean.IndexTool

import io.reactivex.Observable

import java.util.ArrayList

/**
 * 企业首页契约类
 */
interface IndexContact {
    interface View : BaseContract.View {
        fun onShopHrResult(code: Int, msg: String?)
        fun onGetMobileIndexSuccess(data: ArrayList<IndexTool>)
        fun onGetInfoMsgBeanSuccess(bean: GetinfomsgBean)
        fun onGetActivitySuccess(bean: ActivityBean)
    }

    interface Model : BaseContract.Model {
        fun shopHr(): Observable<HttpResult<Any>>?
        fun getMobileIndex(): Observable<HttpResult<ArrayList<IndexTool>>>?
        fun getInfoMsg(): Observable<HttpResult<GetinfomsgBean>>?
        fun getActivity(): Observable<HttpResult<ActivityBean>>?
        fun getActivity(page: Int): Observable<HttpResult<ActivityBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * isShowLoading is never passed on, because the model's shopHr takes no arguments.
         */
        fun shopHr(isShowLoading: Boolean)
        fun getMobileIndex()
        fun getInfoMsg()
        fun getActivity()
        /**
         * This overload adds a page number and matches the model's getActivity(page) overload.
         */
        fun getActivity(page: Int)
    }


}
