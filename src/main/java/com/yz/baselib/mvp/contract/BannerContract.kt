/*
 * Pairs the home and theme banner fetches, each keyed by an integer type; both return the same
 * wrapped list type, and each has its own success and failure callback on the View.
 */
package com.yz.baselib.mvp.contract

import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable
import java.util.ArrayList

interface BannerContract {
    interface Model : BaseContract.Model {
        fun getBanner(type: Int): Observable<HttpResult<ArrayList<AllBannerBean>>>?
        fun getThemeBanner(type: Int): Observable<HttpResult<ArrayList<AllBannerBean>>>?
    }

    /**
     * The success callbacks accept a null list, so a view has to handle a missing payload as well
     * as an empty one.
     */
    interface View : BaseContract.View {
        //首页轮播图成功
        fun onGetBannerSuccess(bean: ArrayList<AllBannerBean>?)

        //首页轮播图失败
        fun onGetBannerFailed(msg: String, code: Int)


        //主题轮播图成功
        fun onGetThemeBannerSuccess(bean: ArrayList<AllBannerBean>?)

        //主题轮播图失败
        fun onGetThemeBannerFailed(msg: String, code: Int)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getBanner(type: Int)

        fun getThemeBanner(type: Int)
    }
}
