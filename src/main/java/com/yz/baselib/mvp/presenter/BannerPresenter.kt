/*
 * Fetches banner and theme-banner data through the model and routes each reply, by its code, to
 * the matching success or failure callback on the view. Both requests pass false as the loading
 * flag to httpResultCode.
 */
package com.yz.baselib.mvp.presenter

import com.yz.baselib.ext.httpResultCode
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.BannerContract
import com.yz.baselib.mvp.model.BannerModel
import com.yz.baselib.http.ErrorStatus

/**
 * @Description:banner-presenter
 */
class BannerPresenter : BasePresenter<BannerModel, BannerContract.View>(), BannerContract.Presenter {
    override fun createModel() = BannerModel()
    override fun getBanner(type: Int) {
        // With no view attached nothing is requested; the captured view `it` is the one that
        // receives the result, even if mView changes later.
        mView?.let {
            mModel?.getBanner(type)?.httpResultCode(
                mModel,
                it,
                false
            ){t,code ->
                when(code){
                    // Data is passed on even when null, so the view's success handler must accept
                    // a null value.
                    ErrorStatus.SUCCESS -> it.onGetBannerSuccess(t?.data)

                    // Any code other than these three leaves the view without a callback.
                    ErrorStatus.NETWORK_UNUSUAL, ErrorStatus.ERROR -> it.onGetBannerFailed(t?.msg?:"",code)
                }
            }
        }
    }

    override fun getThemeBanner(type: Int) {
        mView?.let {
            mModel?.getThemeBanner(type)?.httpResultCode(
                mModel,
                it,
                false
            ){t,code ->
                when(code){
                    ErrorStatus.SUCCESS -> it.onGetThemeBannerSuccess(t?.data)

                    ErrorStatus.NETWORK_UNUSUAL, ErrorStatus.ERROR -> it.onGetThemeBannerFailed(t?.msg?:"",code)
                }
            }
        }
    }


}
