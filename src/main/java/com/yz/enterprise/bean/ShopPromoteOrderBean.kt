/*
 * Has the same shape as ShopOrderBean, but its page holds ShopPromoteOrderDataBean rows.
 */
package com.yz.enterprise.bean

import com.yz.baselib.mvp.HttpPageResult

data class ShopPromoteOrderBean(
        val list: HttpPageResult<ShopPromoteOrderDataBean>?, var money: String?,
        var xse_money: String?, var recommend_money: String?)
