/*
 * Runs upstream on a fresh thread per subscription, results on main.
 */
package com.yz.baselib.rx.scheduler

class NewThreadMainScheduler<T> : BaseScheduler<T>(
        io.reactivex.schedulers.Schedulers.newThread(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
