/*
 * Links an account screen to an update check. The presenter's getApkUpdateBean asks the model for
 * an Observable of the update info, and the result reaches the view through
 * onGetApkUpdateBeanSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.api.ApkUpdateBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

interface AccountContact {
    interface View : BaseContract.View {
        fun onGetApkUpdateBeanSuccess(bean: ApkUpdateBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getApkUpdateBean()
    }

    interface Model : BaseContract.Model {
        fun getApkUpdateBean(): Observable<HttpResult<ApkUpdateBean>>?
    }
}
