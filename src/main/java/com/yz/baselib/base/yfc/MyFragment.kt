/*
 * Fragment counterpart of MyActivity: it creates a MyPresenter and exposes the same four Retrofit
 * service lookups, each null until the presenter, model and factory exist. It offers httpRequest
 * both as a member and as an Observable extension. Both forms end in httpResult with the
 * presenter's model and view, the loading flag and the failure listener, which defaults to a new
 * FailedListenerSimple on each call.
 */
package com.yz.baselib.base.yfc

import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseHttpBean
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.BasePresenter
import io.reactivex.Observable

abstract class MyFragment : BaseMvpFragment<BaseContract.View, BasePresenter<BaseModel, BaseContract.View>>(),
    BaseContract.View {

    override fun createPresenter(): BasePresenter<BaseModel, BaseContract.View> {
        return MyPresenter()
    }

    fun <T> obtainPublicService(service: Class<T>): T? {
        return mPresenter?.getMModel()?.getRetrofitFactory()?.obtainRetrofitPublicService(service)
    }

    fun <T> obtainEnterpriseService(service: Class<T>): T? {
        return mPresenter?.getMModel()?.getRetrofitFactory()?.obtainRetrofitEnterpriseService(service)
    }

    fun <T> obtainLegalService(service: Class<T>): T? {
        return mPresenter?.getMModel()?.getRetrofitFactory()?.obtainRetrofitLegalService(service)
    }

    fun <T> obtainCheckingInService(service: Class<T>): T? {
        return mPresenter?.getMModel()?.getRetrofitFactory()?.obtainRetrofitCheckingInService(service)
    }

    /**
     * JvmName keeps this member from clashing on the JVM with the extension below, which compiles
     * to an identical signature taking the Observable first.
     */
    @JvmName("httpRequestObservable") fun <T : BaseHttpBean> httpRequest(observable: Observable<T>, isShowLoading: Boolean = true, onError: FailedListener? = FailedListenerSimple(), onSuccess: (T) -> Unit) = observable.httpRequest(isShowLoading, onError, onSuccess)

    fun <T : BaseHttpBean> Observable<T>.httpRequest(
        isShowLoading: Boolean = true,
        failedListener: FailedListener? =FailedListenerSimple(),
        onSuccess: (T) -> Unit
    ) {
        this.httpResult(mPresenter?.getMModel(), mPresenter?.getMView(), isShowLoading, failedListener, onSuccess)
    }

}
