/*
 * Builds identical query maps for home and theme banners and sends them to separate public-service
 * endpoints; a null factory or service yields null rather than a request.
 */
package com.yz.baselib.mvp.model

import com.yz.baselib.api.AllBannerBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.mvp.contract.BannerContract
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

class BannerModel : BaseModel(), BannerContract.Model {
    override fun getBanner(type: Int): Observable<HttpResult<ArrayList<AllBannerBean>>>? {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        // The limit key is always present but blank, and the two methods send exactly the same two
        // keys.
        map["limit"] = ""
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.getBanner(map)
    }

    override fun getThemeBanner(type: Int): Observable<HttpResult<ArrayList<AllBannerBean>>>? {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        map["limit"] = ""
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.getThemeBanner(map)
    }
}
