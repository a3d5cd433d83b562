/*
 * Holds the shop-center routes as compile-time strings under /shopcenter/, each using the activity
 * sub-prefix; for example, main resolves to /shopcenter/activity/main.
 */
package com.yz.resourcelib

/**
 * 商家路由
 **/
object ShopcenterRouterPath {
    private const val group = "/shopcenter/"

    private const val fragment = group + "fragment/"
    private const val activity = group + "activity/"
    /** 首页 **/
    const val main = activity + "main"
    /** 商品详情 **/
    const val product_detail = activity + "product_detail"

    /** 商品列表**/
    const val shop_list = activity + "shop_list"

    const val main_all = activity +  "main_all"

    /**
     * The main_serahch spelling is the same in both the name and the path segment.
     */
    const val main_serahch = activity +  "main_serahch"

}
