/*
 * Runs upstream queued on the subscribing thread, results on main.
 */
package com.yz.baselib.rx.scheduler

class TrampolineMainScheduler<T> : BaseScheduler<T>(
        io.reactivex.schedulers.Schedulers.trampoline(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
