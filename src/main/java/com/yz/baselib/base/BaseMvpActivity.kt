/*
 * MVP base activity. afterLayout creates the presenter, attaches this activity as its view and
 * only then calls createLater(), so subclasses can already use mPresenter there. onDestroy undoes
 * this before the activity is destroyed. A single loading dialog, created on first use, backs
 * showLoading and hideLoading.
 */
package com.yz.baselib.base

import androidx.annotation.StringRes
import com.yz.baselib.ext.showToast
import com.yz.baselib.mvp.BaseContract
import com.yz.viewlibrary.dialog.LoadingView

/**
 * MVP 模式的 Activity 基类
 * afterLayout 中创建 Presenter 并绑定 View，随后调用 createLater()；销毁时解绑
 */
abstract class BaseMvpActivity<V : BaseContract.View, P : BaseContract.Presenter<in V>> : BaseActivity(),
    BaseContract.View {

    @get:JvmName("mPresenter")
    var mPresenter: P? = null

    /** 同 mPresenter，供 getMPresenter() 写法调用 */
    fun getMPresenter(): P? = mPresenter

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
     * The cast is unchecked because V is erased at runtime, so the subclass is expected to
     * implement V itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun afterLayout() {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
        createLater()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy() so it is not left attached to a
        // destroyed window. After this, calls through mPresenter?. become no-ops.
        hideLoading()
        loadingView = null
        mPresenter?.detachView()
        mPresenter = null
        super.onDestroy()
    }

    override fun showLoading() {
        // A dialog cannot be shown on the window of a finishing or destroyed activity, so the call
        // is ignored then. Otherwise the dialog is created once and reused.
        if (isFinishing || isDestroyed) return
        val dialog = loadingView ?: LoadingView.singleton(this).also { loadingView = it }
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
