/*
 * Declares the data-dictionary contract: the model exposes observables for city information and
 * the province list. The presenter starts either request, and the view gets a no-argument callback
 * for city info or the province list itself.
 */
package com.yz.baselib.configuration

import com.yz.baselib.api.CityInfoBean
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

/**
 * 数据字典
 *
 */

interface ProvincesContract {

    interface Model : BaseContract.Model {
        // 获取城市信息
        fun httpGetCityInfo(cityName: String, longitude: Double, latitude: Double): Observable<HttpResult<CityInfoBean>>?

        // 获取列表数据
        fun httpGetProvincesList(): Observable<HttpResult<List<ProvinceBean>>>?
    }

    interface View : BaseContract.View {
        // 获取城市信息 成功的回调
        fun onGetCityInfoSuccess()

        // 获取省份列表 成功的回调
        fun onGetProvincesListSuccess(list: List<ProvinceBean>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The defaults apply to callers on this interface, so any argument may be left out. A call
         * with none sends a blank name and zero coordinates.
         */
        fun httpGetCityInfo(cityName: String = "", longitude: Double = 0.0, latitude: Double = 0.0)
        fun httpGetProvincesList()
    }
}
