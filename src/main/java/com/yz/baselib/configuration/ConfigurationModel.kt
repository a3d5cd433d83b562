/*
 * Fetches the configuration list through the public service from retrofitFactory. If the factory
 * or service is null it returns null, and the presenter's safe-call chain then makes no request.
 */
package com.yz.baselib.configuration

import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.realmelibrary.bean.ConfigurationBean
import io.reactivex.Observable
import io.realm.RealmList

class ConfigurationModel : BaseModel(), ConfigurationContract.Model {
    override fun getConfigurationList(): Observable<HttpResult<RealmList<ConfigurationBean>>>? {
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.getConfigurationList()
    }
}
