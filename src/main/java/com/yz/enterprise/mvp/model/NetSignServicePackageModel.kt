/*
 * Fetches the list of sign service package prices from the public EnterpriseService, sending an
 * empty parameter map. It returns the Observable for the presenter, or null if the factory or
 * service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.SignPriceListBean
import com.yz.enterprise.mvp.contract.NetSignServicePackageContact
import io.reactivex.Observable
import java.util.HashMap

class NetSignServicePackageModel : BaseModel(),NetSignServicePackageContact.Model{


    override fun getSignPriceList() : Observable<HttpResult<SignPriceListBean>>? {
        var map = HashMap<String, String>()

        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSignPriceList(map)
    }
}
