/*
 * Splits the update check into a Model that yields a nullable stream of the wrapped bean and a
 * View told of either the bean or a message plus code.
 */
package com.yz.baselib.mvp.contract

import com.yz.baselib.api.ApkUpdateBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

interface ApkUpdateContract {


    interface Model : BaseContract.Model {
        fun getApkUpdateBean(): Observable<HttpResult<ApkUpdateBean>>?
    }

    interface View : BaseContract.View {
        fun onGetApkUpdateBeanSuccess(bean: ApkUpdateBean)
        fun onGetApkUpdateBeanUnsuccessful(msg: String, code: Int)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Kotlin keeps this default of true from the interface, so implementations cannot declare
         * a different one.
         */
        fun getApkUpdateBean(isShowLoading: Boolean? = true)
    }
}
