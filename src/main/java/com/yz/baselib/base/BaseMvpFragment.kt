/*
 * MVP base fragment tied to the view lifecycle. afterLayout runs on every view creation: it
 * creates and attaches a fresh presenter, opens the page's Realm if useRealm() asks for it, then
 * calls createLater(). onDestroyView dismisses the loading dialog, detaches the presenter and
 * closes the Realm. Because of this pairing, a presenter never outlives the view it was attached
 * to, and a recreated view gets a new presenter.
 */
package com.yz.baselib.base

import androidx.annotation.StringRes
import com.yz.baselib.ext.showToast
import com.yz.baselib.mvp.BaseContract
import com.yz.realmelibrary.RealmManager
import com.yz.viewlibrary.dialog.LoadingView

/**
 * MVP 模式的 Fragment 基类
 * 视图创建后创建 Presenter 并绑定 View，随后调用 createLater()；视图销毁时解绑
 */
abstract class BaseMvpFragment<V : BaseContract.View, P : BaseContract.Presenter<in V>> : BaseFragment(),
    BaseContract.View {

    /**
     * The JvmName avoids a clash between the generated getter and the explicit getMPresenter().
     */
    @get:JvmName("mPresenter")
    var mPresenter: P? = null

    /** 同 mPresenter，供 getMPresenter() 写法调用 */
    fun getMPresenter(): P? = mPresenter

    /**
     * The Lazy is kept as its own field so onDestroyView can check isInitialized() and avoid
     * constructing a RealmManager only to close it.
     */
    private val realmManagerLazy = lazy { RealmManager() }

    /**
     * 本页面使用的 Realm；useRealm() 返回 true 时在 createLater() 之前打开，
     * 视图销毁时关闭（未声明 useRealm 但取用过 localInstance 的也会关闭）
     */
    @get:JvmName("realmManager")
    protected val realmManager: RealmManager by realmManagerLazy

    /** 同 realmManager，供 getRealmManager() 写法调用 */
    protected fun getRealmManager(): RealmManager = realmManager

    private var loadingView: LoadingView? = null

    /**
     * 创建 Presenter
     */
    abstract fun createPresenter(): P?

    /**
     * Presenter 绑定后调用，用于初始化页面
     */
    abstract fun createLater()

    /**
     * 默认不使用realm
     */
    open fun useRealm(): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun afterLayout() {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
        // The Realm opens after the presenter is attached but before createLater(), so page setup
        // can already read from it.
        if (useRealm()) {
            realmManager.openLocalInstance()
        }
        createLater()
    }

    override fun onDestroyView() {
        hideLoading()
        loadingView = null
        mPresenter?.detachView()
        mPresenter = null
        if (realmManagerLazy.isInitialized()) {
            realmManager.closeLocalInstance()
        }
        super.onDestroyView()
    }

    override fun showLoading() {
        // The host activity is used as the dialog's context. Nothing is shown while the fragment
        // is detached or not added, or while the activity is finishing.
        val context = activity ?: return
        if (context.isFinishing || !isAdded) return
        val dialog = loadingView ?: LoadingView.singleton(context).also { loadingView = it }
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideLoading() {
        loadingView?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * errorMsg 为空时不提示
     */
    override fun showError(errorMsg: String?) {
        showToast(errorMsg)
    }

    override fun showMsg(msg: String) {
        showToast(msg)
    }

    /**
     * 以字符串资源提示
     */
    open fun warn(@StringRes msg: Int) {
        showMsg(resources.getString(msg))
    }
}
