/*
 * Declares the contract for loading global configuration: the model supplies an observable of the
 * configuration list, the presenter starts the load, and the view hears of success, failure or a
 * warning.
 */
package com.yz.baselib.configuration

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.realmelibrary.bean.ConfigurationBean
import io.reactivex.Observable
import io.realm.RealmList

/**
 * 设置
 *
 */

interface ConfigurationContract {

    interface Model : BaseContract.Model {
        fun getConfigurationList(): Observable<HttpResult<RealmList<ConfigurationBean>>>?
    }

    interface View : BaseContract.View {
        fun getConfigurationListSuccess()
        fun onFailure()
        /**
         * Takes a string resource id, as the presenter passes R.string.http_error_not_network
         * rather than text.
         */
        fun warn(msg: Int)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getConfigurationList()
    }

}
