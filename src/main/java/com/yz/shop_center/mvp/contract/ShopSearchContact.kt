package com.yz.shop_center.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.shop_center.bean.SearchProductBean
import io.reactivex.Observable

interface ShopSearchContact {

    interface View : BaseContract.View {
        /**
         * The presenter pulls the keyword from the view instead of taking it as an argument to
         * searchProduct.
         */
        fun getKeyWord(): String
        fun onValueEmpty(resultid: Int)
        fun onSearchProductSuccess(list: ArrayList<SearchProductBean>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun searchProduct()
    }

    interface Model : BaseContract.Model {
        /**
         * The observable is null when the factory or service is missing; check it before subscribing.
         */
        fun searchProduct(keyword: String): Observable<HttpResult<ArrayList<SearchProductBean>>>?
    }
}
