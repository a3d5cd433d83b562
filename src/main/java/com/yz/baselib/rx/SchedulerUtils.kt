/*
 * Supplies a new IoMainScheduler on each call, typed to the stream's element type.
 */
package com.yz.baselib.rx

import com.yz.baselib.rx.scheduler.IoMainScheduler

/**
 * 线程切换工具，配合 compose() 使用
 */
object SchedulerUtils {

    /**
     * io 线程执行，主线程接收结果
     */
    fun <T> ioToMain(): IoMainScheduler<T> {
        return IoMainScheduler()
    }
}
