/*
 * Declares the MVP contracts: a model that collects Rx disposables and releases them on detach, a
 * view with loading and message callbacks, and a presenter tied to one view type through attach
 * and detach.
 */
package com.yz.baselib.mvp

import io.reactivex.disposables.Disposable

interface BaseContract {

    interface Model {
        /**
         * Collects a subscription so that onDetach can cancel it together with the others.
         */
        fun addDisposable(disposable: Disposable?)
        /**
         * 与P层解绑时调用
         */
        fun onDetach()
    }

    interface View {

        /**
         * 显示正在加载弹框
         */
        fun showLoading()

        /**
         * 隐藏loading弹框
         */
        fun hideLoading()

        /**
         * 返回错误信息
         *
         * @param errorMsg
         */
        fun showError(errorMsg: String?)

        /**
         * 返回提示信息
         *
         * @param msg
         */
        fun showMsg(msg: String)

    }

    /**
     * V restricts the presenter to one View implementation, passed in through attachView.
     */
    interface Presenter<V : View> {
        /**
         * 绑定UI接口
         *
         * @param mView
         */
        fun attachView(mView: V)

        /**
         * 和UI接口解绑
         */
        fun detachView()
    }

}
