/*
 * Fetches update information through the public service with the constant argument 2; if the
 * factory or the service is null, the call returns null instead of a stream.
 */
package com.yz.baselib.mvp.model

import com.yz.baselib.api.ApkUpdateBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.mvp.contract.ApkUpdateContract
import io.reactivex.Observable

class ApkUpdateModel : BaseModel(), ApkUpdateContract.Model {
    override fun getApkUpdateBean(): Observable<HttpResult<ApkUpdateBean>>? {
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.updateApk(2)
    }
}
