/*
 * Adds Rx extension functions that subscribe a BaseHttpBean request through
 * SchedulerUtils.ioToMain() and RetryWithDelay, then pass the result to the caller on a single
 * Observer. On subscribe, each function may show the loading view, hands the Disposable to the
 * model, and checks connectivity before the request goes on. httpResult branches on the response
 * code: success goes to onSuccess, not-login opens a relogin dialog, and anything else goes to
 * handleError, which tries the FailedListener first and falls back to the view. httpResultCode
 * skips that branching and passes every response and its code straight to the callback.
 * logoutDialogShowing is the only state shared between calls.
 */
package com.yz.baselib.ext

import androidx.appcompat.app.AlertDialog
import com.yz.baselib.R
import com.yz.baselib.base.yfc.FailedListener
import com.yz.baselib.base.yfc.FailedListenerSimple
import com.yz.baselib.base.yfc.MyHttpException
import com.yz.baselib.http.exception.ExceptionHandle
import com.yz.baselib.http.function.RetryWithDelay
import com.yz.baselib.login.OccupyAccountHelp
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseHttpBean
import com.yz.baselib.rx.SchedulerUtils
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.ColorUtils
import com.yz.baselib.utils.NetWorkUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import com.yz.baselib.http.ErrorStatus

/**
 * Shared guard for the relogin dialog, set once the dialog is shown and cleared by its dismiss
 * listener, so several requests that all return NOT_LOGIN open only one dialog.
 */
var logoutDialogShowing = false

/**
 * 泛型约束只能是BaseHttpBean的子类
 */
fun <T: BaseHttpBean> Observable<T>.httpResult(
        mModel: BaseContract.Model?,
        mView: BaseContract.View?,
        isShowLoading: Boolean = true,
        failedListener: FailedListener? = FailedListenerSimple(),
        onSuccess: (data: T) -> Unit) {
    // Captured by the Observer and overwritten by each response that carries a message, so a later
    // response with an empty msg reuses the last message seen.
    var errorMsg = "请求错误"
    // Only the default listener type gets the view, so that it can report errors through it; other
    // listener types are left untouched.
    if (failedListener is FailedListenerSimple) {
        failedListener.mView = mView
    }
    this.compose(SchedulerUtils.ioToMain())
            //失败时按RetryWithDelay重试
            .retryWhen(RetryWithDelay())
            .subscribe(object : Observer<T> {
                // Runs for stream errors after RetryWithDelay gives up, and for the offline case
                // raised from onSubscribe; it hides the loading view even when isShowLoading is
                // false.
                override fun onError(e: Throwable) {
                    //关闭加载对话框
                    mView?.hideLoading()
                    //处理异常，错误码-100表示网络错误
                    handleError(mView, failedListener,
                            -100, ExceptionHandle.handleException(e), e)
                }

                override fun onComplete() {
                    if (isShowLoading) mView?.hideLoading()
                }

                override fun onSubscribe(d: Disposable) {
                    if (isShowLoading) mView?.showLoading()
                    // The model holds the subscription, so the request can be disposed from the
                    // model.
                    mModel?.addDisposable(d)
                    //网络连接异常处理
                    val app = ActivityManage.getInstance().currentActivity.applicationContext
                    // Uses the current activity's application context, so an activity must be
                    // current when the request is subscribed.
                    if (!NetWorkUtil.isNetworkConnected(app)) {
                        // The subscription is disposed first, then onError hides the loading
                        // view and reports the error at once.
                        d.dispose()
                        onError(ConnectException(app.resources.getString(R.string.http_error_not_network)))
                    }
                }

                override fun onNext(t: T) {
                    try {
                        // For example, a null or empty msg keeps "请求错误", while a msg of "x" makes
                        // errorMsg "x".
                        errorMsg = if (t.msg.isNullOrEmpty()) errorMsg else t.msg!!
                        // ERROR and any other unmatched code are handled the same way; only
                        // SUCCESS reaches onSuccess, and NOT_LOGIN never reaches the failed
                        // listener.
                        when (t.code) {
                            ErrorStatus.SUCCESS -> onSuccess(t)
                            ErrorStatus.NOT_LOGIN -> {
                                //显示“账号在别的设备登录”的弹框
                                mView?.hideLoading()
                                showOccupyAccountDialog()
                            }
                            ErrorStatus.ERROR -> {
                                //请求失败
                                mView?.hideLoading()
                                handleError(mView, failedListener, t.code, errorMsg, MyHttpException(errorMsg))
                            }
                            else -> {
                                mView?.hideLoading()
                                handleError(mView, failedListener, t.code, errorMsg, MyHttpException(errorMsg))
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Exceptions thrown by onSuccess or by the error handling are only logged,
                        // so they do not reach onError or the retry.
                        loge(e)
                    }
                }
            })
}

/**
 * If the listener's handleError returns true, the error counts as handled and onError is skipped;
 * if it returns false, onError is called with the same code, message and throwable; with no
 * listener, the view shows only the message.
 */
private fun handleError(mView: BaseContract.View?,
                        failedListener: FailedListener?,
                        errorCode: Int, errorMsg: String, error: Throwable) {
    if (failedListener != null) {
        //先回调failedListener.handleError()，未处理时再调用failedListener.onError()
        if (!failedListener.handleError(errorCode, errorMsg, error))
            failedListener.onError(errorCode, errorMsg, error)
    } else {
        //否则显示错误信息
        mView?.showError(errorMsg)
    }
}

/**
 * 账号在其他设备上登录了，显示重新登录的弹框
 */
private fun showOccupyAccountDialog() {
    // If a dialog is already showing, any further NOT_LOGIN response does nothing.
    if (!logoutDialogShowing) {
        val dialog = AlertDialog.Builder(ActivityManage.getInstance().currentActivity)
                .setTitle("提示")
                .setMessage("您的账号已在其他设备上登录")
                .setPositiveButton("重新登录") { dialog, _ ->
                    dialog.dismiss()
                    //退出登录
                    OccupyAccountHelp.logout(ActivityManage.getInstance().currentActivity)
                }.create()
        // A non-cancelable dialog can be closed only through the relogin button, and either way of
        // dismissing it resets the guard flag.
        dialog.setCancelable(false)
        dialog.setOnDismissListener { logoutDialogShowing = false }
        dialog.show()
        // Dialog buttons exist only after show(), so the color is set after the dialog is
        // displayed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ColorUtils.getResourcesColor(dialog.context, R.color.text_color_D5462B))
        logoutDialogShowing = true
    }
}


/**
 * 不处理返回码，在回调方法onSuccess中返回返回码
 */
fun <T: BaseHttpBean> Observable<T>.httpResultCode(
        mModel: BaseContract.Model?,
        mView: BaseContract.View?,
        isShowLoading: Boolean = true,
        onSuccess: (data: T?, errorCode: Int) -> Unit) {
    this.compose(SchedulerUtils.ioToMain())
            //失败时按RetryWithDelay重试
            .retryWhen(RetryWithDelay())
            .subscribe(object : Observer<T> {
                override fun onError(e: Throwable) {
                    //关闭加载对话框
                    mView?.hideLoading()
                    //处理异常，网络连接异常时以返回码1回调
                    val err = ExceptionHandle.handleException(e)
                    // Only the exact message "网络连接异常" from ExceptionHandle becomes a callback with
                    // null data and code 1; any other error is shown on the view, and the callback
                    // is not called.
                    if (err=="网络连接异常") {
                        onSuccess.invoke(null, 1)
                    } else {
                        mView?.showError(err)
                    }
                }

                override fun onComplete() {
                    if (isShowLoading) mView?.hideLoading()
                }

                override fun onSubscribe(d: Disposable) {
                    if (isShowLoading) mView?.showLoading()
                    mModel?.addDisposable(d)
                    //网络连接异常处理
                    val app = ActivityManage.getInstance().currentActivity.applicationContext
                    if (!NetWorkUtil.isNetworkConnected(app)) {
                        d.dispose()
                        onError(ConnectException(app.resources.getString(R.string.http_error_not_network)))
                    }
                }

                override fun onNext(t: T) {
                    try {
                        // The raw code is passed on without checking msg or NOT_LOGIN, so the
                        // caller must handle every code itself.
                        onSuccess.invoke(t, t.code)
                    } catch (e: java.lang.Exception) {
                        loge(e)
                    }
                }
            })
}
