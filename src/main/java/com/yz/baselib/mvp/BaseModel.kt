/*
 * Base model that keeps Rx subscriptions in a lazily created CompositeDisposable and holds a
 * RetrofitFactory. The presenter calls onDetach, which clears the subscriptions and drops the
 * factory. As a lifecycle observer it also removes itself when its owner reaches ON_DESTROY.
 */
package com.yz.baselib.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.yz.baselib.factory.RetrofitFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseModel : BaseContract.Model, LifecycleObserver {
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * The JvmName gives the JVM getter the name retrofitFactory, so the explicit
     * getRetrofitFactory() below does not clash with it.
     */
    @get:JvmName("retrofitFactory")
    var retrofitFactory: RetrofitFactory? = RetrofitFactory()

    /** 同 retrofitFactory，供 getRetrofitFactory() 写法调用 */
    fun getRetrofitFactory(): RetrofitFactory? = retrofitFactory

    override fun addDisposable(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        // A null disposable is ignored, but the container is still created.
        if (disposable != null)
            mCompositeDisposable?.add(disposable)
    }


    override fun onDetach() {
        unDispose()
    }

    /**
     * 解除订阅，并释放retrofitFactory
     */
    private fun unDispose() {
        if (mCompositeDisposable != null) {
            //切断所有的上下游之间的连接
            this.mCompositeDisposable?.clear()
        }
        // Nulling the container lets a later addDisposable start a fresh one; retrofitFactory
        // stays null until it is reassigned.
        this.mCompositeDisposable = null
        if (retrofitFactory != null) {
            retrofitFactory = null
        }
    }

    /**
     * 销毁时移除生命周期观察
     *
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @JvmName("onDestroy\$baselib_release") // 与 BaseModel_LifecycleAdapter 调用的名字一致
    internal fun onDestroy(owner: LifecycleOwner) {
        // Only removes this observer; subscriptions are released through onDetach, not here.
        owner.lifecycle.removeObserver(this)
    }
}
