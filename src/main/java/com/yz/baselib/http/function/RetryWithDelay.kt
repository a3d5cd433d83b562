/*
 * Retries a failed request stream with a growing delay when used as a retryWhen handler. Each
 * upstream error is paired with an attempt number from 1 to maxRetryCount+1. Connection, timeout
 * and HTTP errors become a timer that triggers a resubscription, and all other errors end the
 * stream. The constructor fixes the settings before apply runs.
 */
package com.yz.baselib.http.function

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

/**
 * Description:对请求错误之后的重试逻辑
 */
class RetryWithDelay : Function<Observable<out Throwable>, Observable<*>> {
    // 最大重试次数
    private var maxRetryCount: Int = 3
    // 重试间隔时间
    private var retryDelayMillis: Long = 3000

    /**
     * 默认初始化器，最大重试次数默认为3，间隔时间3000ms.
     */
    constructor() {

    }

    /**
     * 自定义的初始化器
     * @param maxRetryCount 最大重试次数
     * @param retryDelayMillis 重试间隔
     */
    constructor(maxRetryCount: Int, retryDelayMillis: Long) {
        this.maxRetryCount = maxRetryCount
        this.retryDelayMillis = retryDelayMillis
    }

    /**
     * Only the delay changes, so maxRetryCount keeps its default of 3.
     */
    constructor(retryDelayMillis: Long) {
        this.retryDelayMillis = retryDelayMillis
    }

    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        return observable
            .zipWith(Observable.range(1, maxRetryCount + 1), BiFunction<Throwable, Int, Wrapper> { t1, t2 -> Wrapper(t2, t1) })
            .flatMap { wrapper ->
                //获取异常原因 来让Rxjava知道 是属于哪些异常 需要重试处理
                if (wrapper.throwable is ConnectException ||
                    wrapper.throwable is SocketTimeoutException ||
                    wrapper.throwable is TimeoutException ||
                    wrapper.throwable is HttpException
                ) {
                    // Index maxRetryCount+1 is reached only on the error after the last allowed
                    // retry, so that error is rethrown. For example, with maxRetryCount 3, indices
                    // 1 to 3 get timers and index 4 fails.
                    if (wrapper.index < maxRetryCount + 1) { //如果超出重试次数也抛出错误，否则默认是会进入onCompleted
                        // The wait grows linearly. With the default 3000 ms, the three retries
                        // wait 3000, 6000 and 9000 ms.
                        Observable.timer(retryDelayMillis * wrapper.index, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.error<Any>(wrapper.throwable)
                    }
                } else {
                    // Errors of any other type fail at once, without a retry.
                    Observable.error<Any>(wrapper.throwable)
                }

            }
    }

    /**
     * 包装类,实现了重试次数和throwable的包装
     */
    private inner class Wrapper(// 重试次数
        val index: Int,
        // 异常
        val throwable: Throwable
    )
}
