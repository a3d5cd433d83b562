/*
 * Loads the global configuration list from the network, stores it in the local Realm instance,
 * then notifies the view. getConfigurationList checks connectivity, may show a loading indicator,
 * and subscribes through SchedulerUtils.ioToMain with RetryWithDelay handling retries. A success
 * code saves the items with saveCover, whose callback reports success. A server error code and a
 * stream error both hide loading, show a message and call onFailure.
 */
package com.yz.baselib.configuration

import android.os.Handler
import com.yz.baselib.R
import com.yz.baselib.http.exception.ExceptionHandle
import com.yz.baselib.http.function.RetryWithDelay
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.rx.SchedulerUtils
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.NetWorkUtil
import com.yz.realmelibrary.RealmUtils
import com.yz.realmelibrary.bean.ConfigurationBean
import com.yz.realmelibrary.saveCover
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.realm.RealmList
import com.yz.baselib.http.ErrorStatus

/**
 * 全局配置
 *
 */
class ConfigurationPresenter : BasePresenter<ConfigurationModel, ConfigurationContract.View>(), ConfigurationContract.Presenter {
    override fun createModel(): ConfigurationModel {
        return ConfigurationModel()
    }

    /** 获取配置信息列表 */
    override fun getConfigurationList() {
        // Without a network the failure is reported once and no request is made.
        if (!NetWorkUtil.isNetworkConnected(ActivityManage.getInstance().currentActivity.applicationContext)) {
            mView?.warn(R.string.http_error_not_network)
            mView?.onFailure()
            return
        }
        // Loading is shown only when RealmUtils.getIndustryList returns an empty list for the
        // local Realm instance. It is posted 50 ms later through a Handler bound to the calling
        // thread's looper, so this call needs a thread with a looper.
        if (RealmUtils.getIndustryList(realmManager.localInstance).isEmpty())
            Handler().postDelayed({ mView?.showLoading() }, 50)
        mModel?.getConfigurationList()
                ?.compose(SchedulerUtils.ioToMain())
                ?.retryWhen(RetryWithDelay())
                ?.subscribe(object : Observer<HttpResult<RealmList<ConfigurationBean>>> {
                    override fun onComplete() {
                        mView?.hideLoading()
                    }

                    // Registers the subscription with the model so it can be disposed together
                    // with the model's other requests.
                    override fun onSubscribe(d: Disposable) {
                        mModel?.addDisposable(d)
                    }

                    // Any code other than ErrorStatus.SUCCESS counts as a failure, even though the
                    // request itself completed.
                    override fun onNext(t: HttpResult<RealmList<ConfigurationBean>>) {
                        when (t.code) {
                            // The view learns of success only in the saveCover callback, after the
                            // data has been handed to Realm. Loading is then hidden by onComplete.
                            ErrorStatus.SUCCESS -> t.data.saveCover(realmManager.localInstance, ConfigurationBean::class.java) { mView?.getConfigurationListSuccess() }
                            else -> {
                                mView?.hideLoading()
                                mView?.showError(t.msg)
                                mView?.onFailure()
                            }
                        }
                    }

                    // Reached only after the retryWhen handler stops retrying. The throwable is
                    // turned into display text by ExceptionHandle.
                    override fun onError(e: Throwable) {
                        mView?.hideLoading()
                        mView?.showError(ExceptionHandle.handleException(e))
                        mView?.onFailure()
                    }
                })
    }

    /**
     * Returns true because this presenter reads and writes through realmManager.localInstance.
     */
    override fun useRealm(): Boolean {
        return true
    }
}
