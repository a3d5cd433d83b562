/*
 * Runs a product search for the keyword the view supplies, rejecting an empty keyword before any
 * request and passing the results' data back to the view.
 */
package com.yz.shop_center.mvp.presenter

import android.text.TextUtils

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.shop_center.R
import com.yz.shop_center.mvp.contract.ShopSearchContact
import com.yz.shop_center.mvp.model.ShopSearchModel

class ShopSearchPresenter : BasePresenter<ShopSearchModel, ShopSearchContact.View>(),
    ShopSearchContact.Presenter {
    override fun createModel(): ShopSearchModel? = ShopSearchModel()

    override fun searchProduct() {
        // With no view there is no keyword to read, so the search stops.
        val v = mView ?: return
        // TextUtils.isEmpty treats null and zero-length keywords alike, but a whitespace-only
        // keyword still passes.
        if (TextUtils.isEmpty(v.getKeyWord())) {
            v.onValueEmpty(R.string.s_main_input_serch_hint)
            return
        }
        mModel?.searchProduct(v.getKeyWord())?.httpResult(mModel, mView, true) {
            mView?.onSearchProductSuccess(it.data)
        }
    }
}
