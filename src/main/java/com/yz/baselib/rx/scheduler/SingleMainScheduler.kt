/*
 * Runs upstream on one shared background thread, results on main.
 */
package com.yz.baselib.rx.scheduler

class SingleMainScheduler<T> : BaseScheduler<T>(
        io.reactivex.schedulers.Schedulers.single(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
