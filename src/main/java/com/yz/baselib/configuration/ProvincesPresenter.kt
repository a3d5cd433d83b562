/*
 * Runs the data-dictionary requests through the httpResult extension, which takes the model and
 * view. Its block receives the response. City info is saved as the selected city before the view
 * is told, and the province list is passed straight to the view.
 */
package com.yz.baselib.configuration

import com.yz.baselib.api.ProvinceBeanHelp
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

/**
 * 数据字典
 *
 */
class ProvincesPresenter : BasePresenter<ProvincesModel, ProvincesContract.View>(), ProvincesContract.Presenter {

    override fun createModel(): ProvincesModel {
        return ProvincesModel()
    }

    // 获取城市信息
    override fun httpGetCityInfo(cityName: String, longitude: Double, latitude: Double) {
        mModel?.httpGetCityInfo(cityName, longitude, latitude)?.httpResult(mModel, mView) {
            // Id and province id are stored as strings, and name is stored as it is. These are
            // saved before onGetCityInfoSuccess, so the view can read them at once.
            ProvinceBeanHelp.saveSelectCityId(it.data.id.toString())
            ProvinceBeanHelp.saveSelectCityProvinceId(it.data.pid.toString())
            ProvinceBeanHelp.saveSelectCityName(it.data.name)
            mView?.onGetCityInfoSuccess()
        }
    }

    // 获取列表数据
    override fun httpGetProvincesList() {
        mModel?.httpGetProvincesList()?.httpResult(mModel, mView) {
            mView?.onGetProvincesListSuccess(it.data)
        }
    }
}
