/*
 * Base MVP activity whose presenter is a MyPresenter. It gives subclasses Retrofit service
 * lookups, each null until the presenter, model and factory exist. Its httpRequest helper passes
 * the Observable, loading flag and failure listener to httpResult together with the presenter's
 * model and view. Status bar setup is split: createLater makes the bar transparent and applies
 * immersion to a view_top view, and onResume sets dark or light text on every resume. When
 * needSetStatusBarText returns false, both steps are skipped.
 */
package com.yz.baselib.base.yfc

import android.view.View
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseHttpBean
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.MyStatusBarUtil
import io.reactivex.Observable

abstract class MyActivity : MyMvpActivity<BaseContract.View, BasePresenter<BaseModel, BaseContract.View>>(),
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
     * JvmName is required because the extension below compiles to the same JVM signature, taking
     * the Observable as its first parameter.
     */
    @JvmName("httpRequestObservable") fun <T : BaseHttpBean> httpRequest(observable: Observable<T>, isShowLoading: Boolean = true, onError: FailedListener? = FailedListenerSimple(), onSuccess: (T) -> Unit) = observable.httpRequest(isShowLoading, onError, onSuccess)

    fun <T : BaseHttpBean> Observable<T>.httpRequest(
        isShowLoading: Boolean = true,
        failedListener: FailedListener? =FailedListenerSimple(),
        onSuccess: (T) -> Unit
    ) {
        this.httpResult(mPresenter?.getMModel(), mPresenter?.getMView(), isShowLoading, failedListener, onSuccess)
    }

    override fun onResume() {
        super.onResume()
        if (needSetStatusBarText()) {
            MyStatusBarUtil.setStatusBarTextDark(this, isDark())
        }
    }

    override fun createLater() {
        if (needSetStatusBarText()) {
            MyStatusBarUtil.setTransparent(this)
            // The id is resolved by name at run time, so a layout without a view_top view just
            // skips immersion.
            val findViewByIdView = findViewById<View>(resources.getIdentifier("view_top", "id", packageName))
            findViewByIdView?.run { MyStatusBarUtil.tryImmersion(this@MyActivity, this) }
        }

    }

    open fun isDark(): Boolean {
        return true
    }

    open fun needSetStatusBarText(): Boolean {
        return true
    }
}
