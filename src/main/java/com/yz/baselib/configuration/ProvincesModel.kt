/*
 * Builds the city-info and province-list requests from the public service that retrofitFactory
 * provides. Each method returns null when the factory or service is null.
 */
package com.yz.baselib.configuration

import com.yz.baselib.api.CityInfoBean
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

class ProvincesModel : BaseModel(), ProvincesContract.Model {
    /**
     * Passes the name and both coordinates unchanged to PublicService.getCityInfoBean.
     */
    override fun httpGetCityInfo(cityName: String, longitude: Double, latitude: Double): Observable<HttpResult<CityInfoBean>>? {
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.getCityInfoBean(cityName, longitude, latitude)
    }

    override fun httpGetProvincesList(): Observable<HttpResult<List<ProvinceBean>>>? {
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.getProvincesList()
    }
}
