/*
 * Defines the roles for loading lawyer navigation entries. The presenter's getLawyerNavigations
 * has a model call of the same name, and its mutable list result goes to the view through
 * onLawyerNavigationsSuccess.
 */
package com.yz.legal.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.LegalMainBean

import io.reactivex.Observable

/**
 * This is a class rather than an interface, but it has no members of its own; it only groups the
 * nested interfaces.
 */
class LegalMainContract {
    interface View : BaseContract.View {
        /**
         * 获取律师导航成功
         */
        fun onLawyerNavigationsSuccess(list: MutableList<LegalMainBean>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * 获取导航
         */
        fun getLawyerNavigations()
    }

    interface Model : BaseContract.Model {
        /**
         * 获取导航
         */
        fun getLawyerNavigations(): Observable<HttpResult<MutableList<LegalMainBean>>>?
    }
}
