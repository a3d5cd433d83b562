/*
 * Runs upstream on the computation pool, results on the main thread.
 */
package com.yz.baselib.rx.scheduler

class ComputationMainScheduler<T> : BaseScheduler<T>(
        io.reactivex.schedulers.Schedulers.computation(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
