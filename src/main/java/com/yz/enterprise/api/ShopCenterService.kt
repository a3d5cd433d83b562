/*
 * Declares a Retrofit API for the mall: home page data, product search, product detail and product
 * list. Each is a form-encoded POST of a caller-built HashMap that returns an RxJava Observable of
 * HttpResult.
 */
package com.yz.enterprise.api

import com.yz.baselib.mvp.HttpResult
import com.yz.shop_center.bean.MallIndexBean
import com.yz.shop_center.bean.ProductDetail
import com.yz.shop_center.bean.ProductListBean
import com.yz.shop_center.bean.SearchProductBean
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShopCenterService{


    @FormUrlEncoded
    @POST("/api/Mall/getMallIndex")
    fun getMallIndex(@FieldMap map: HashMap<String, String>): Observable<HttpResult<MallIndexBean>>

    /**
     * Search yields a bare ArrayList of SearchProductBean, while productList returns a
     * ProductListBean wrapper instead.
     */
    @FormUrlEncoded
    @POST("/api/Mall/searchProduct")
     fun searchProduct( @FieldMap map: HashMap<String, String>) : Observable<HttpResult<ArrayList<SearchProductBean>>>


    @FormUrlEncoded
    @POST("/api/Mall/productDetail")
     fun  productDetail(@FieldMap map: HashMap<String, String>) : Observable<HttpResult<ProductDetail>>

    @FormUrlEncoded
    @POST("/api/Mall/productList")
     fun  productList(@FieldMap map: HashMap<String, String>) : Observable<HttpResult<ProductListBean>>

}
