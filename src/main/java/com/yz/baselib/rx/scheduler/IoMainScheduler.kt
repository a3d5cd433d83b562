/*
 * Runs upstream on the I/O pool, results on the main thread.
 */
package com.yz.baselib.rx.scheduler

class IoMainScheduler<T> : BaseScheduler<T>(
        io.reactivex.schedulers.Schedulers.io(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
