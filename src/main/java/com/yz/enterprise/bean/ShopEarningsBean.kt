/*
 * Holds one page of ShopEarningsDataBean rows plus three nullable money amounts kept as strings.
 */
package com.yz.enterprise.bean

import com.yz.baselib.mvp.HttpPageResult

data class ShopEarningsBean(val list: HttpPageResult<ShopEarningsDataBean>?,
                            var money: String?, var xse_money: String?,
                            var recommend_money: String?)
