/*
 * Model that requests APK update data from PublicService by calling updateApk(2).
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.api.ApkUpdateBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.mvp.contract.AccountContact

import io.reactivex.Observable

class AccountModel:BaseModel(),AccountContact.Model{
    override fun getApkUpdateBean(): Observable<HttpResult<ApkUpdateBean>>? {
        // If retrofitFactory or the service it returns is null, the safe-call chain returns null
        // instead of making a request, so callers must handle a null Observable.
        return  retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.let {
            it.updateApk(2)
        }
    }
}
