/*
 * Base presenter that binds a view, creates its model and manages the resources tied to that
 * binding. attachView stores the view and builds the model. When the view is a LifecycleOwner, it
 * also registers both as lifecycle observers. It can also register with EventBus and open Realm.
 * detachView releases EventBus, Realm and subscriptions, detaches the model and nulls every
 * reference. Subclasses opt into EventBus and Realm by overriding useEventBus and useRealm, which
 * should give the same answer at attach and at detach.
 */
package com.yz.baselib.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.yz.realmelibrary.RealmManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * 所有P层的基类
 * 1.作用view绑定和解绑
 * 2.将生命周期和Lifecycle进行绑定
 */
abstract class BasePresenter<M : BaseContract.Model, V : BaseContract.View> : BaseContract.Presenter<V>, LifecycleObserver {
    /**
     * The JvmName frees the getter name, so getMView() below does not clash with it.
     */
    @get:JvmName("mView")
    var mView: V? = null
    private var mCompositeDisposable: CompositeDisposable? = null
    @get:JvmName("mModel")
    var mModel: M? = null

    /** 同 mView，供 getMView() 写法调用 */
    fun getMView(): V? = mView

    /** 同 mModel，供 getMModel() 写法调用 */
    fun getMModel(): M? = mModel

    /**
     * Built on first access; this class touches it only when useRealm returns true.
     */
    protected val realmManager: RealmManager by lazy {
        RealmManager()
    }

    private val isViewAttached: Boolean
        get() = mView != null

    override fun attachView(mView: V) {
        this.mView = mView
        // A new model comes from createModel on every attach and may be null.
        this.mModel = createModel()

        if (mView is LifecycleOwner) {
            val lifecycleOwner = mView as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(this)
            // The model is observed only if it implements LifecycleObserver, as BaseModel does, so
            // it also removes itself on ON_DESTROY.
            if (mModel is LifecycleObserver) {
                lifecycleOwner.lifecycle.addObserver(mModel as LifecycleObserver)
            }
        }

        // runCatching swallows EventBus exceptions, such as registering a class without @Subscribe
        // methods or registering twice.
        runCatching {
            if (useEventBus()) {//如果要使用eventbus请将此方法返回true
                EventBus.getDefault().register(this)
            }
        }

        if (useRealm()) {//如果要使用realm请将此方法返回true
            realmManager.openLocalInstance()
        }

    }

    override fun detachView() {
        runCatching {
            if (useEventBus()) {//如果要使用eventbus请将此方法返回true
                EventBus.getDefault().unregister(this)
            }
        }
        if (useRealm()) {//如果要使用realm请将此方法返回true
            realmManager.closeLocalInstance()
        }

        // Subscriptions are cleared before the model detaches and the view reference is dropped.
        unDispose()
        mModel?.onDetach()

        // After this, checkViewAttached throws until attachView runs again.
        mModel = null
        mView = null
        mCompositeDisposable = null
    }

    /**
     * 加载模型
     *
     * @return
     */
    abstract fun createModel(): M?

    open fun checkViewAttached() {
        // Guards view access: a null view means attachView never ran or detachView already did.
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    /**
     * Behaves exactly like addDisposable; both feed the container that detachView clears.
     */
    @Deprecated("")
    open fun addSubscription(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        if (disposable != null)
            mCompositeDisposable?.add(disposable)
    }

    open fun addDisposable(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        if (disposable != null)
            mCompositeDisposable?.add(disposable)
    }


    /**
     * 解除订阅
     */
    private fun unDispose() {
        if (mCompositeDisposable != null) {
            //切断所有的上下游之间的连接
            mCompositeDisposable?.clear()
        }
        // Dropping the container lets an addDisposable after a re-attach start a fresh one.
        mCompositeDisposable = null
    }

    /**
     * 销毁时移除生命周期观察
     *
     * @param owner
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // Only unregisters the observer; detachView is still needed to release EventBus, Realm and
        // subscriptions.
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Thrown by checkViewAttached when no view is bound.
     */
    private class MvpViewNotAttachedException : RuntimeException(
        "Please call IPresenter.attachView(IBaseView) before" + " requesting data to the IPresenter"
    )

    /**
     * 默认不使用eventbus
     *
     * @return
     */
    open fun useEventBus(): Boolean {
        return false
    }
    /**
     * 默认不使用realm
     *
     * @return
     */
    open fun useRealm(): Boolean {
        return false
    }
}
