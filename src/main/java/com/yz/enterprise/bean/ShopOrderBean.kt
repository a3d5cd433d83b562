/*
 * Holds one page of order rows plus three money values kept as strings, not numbers.
 */
package com.yz.enterprise.bean

import com.yz.baselib.mvp.HttpPageResult

data class ShopOrderBean(
        val list: HttpPageResult<ShopOrderDataBean>?, var money: String?,
        var xse_money: String?, var recommend_money: String?)
