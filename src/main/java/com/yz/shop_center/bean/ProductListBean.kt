/*
 * One page of ProductData entries with current_page, last_page, per_page and total counts.
 */
package com.yz.shop_center.bean

data class ProductListBean(
        val current_page: Int,
        val data: List<ProductData>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
)
