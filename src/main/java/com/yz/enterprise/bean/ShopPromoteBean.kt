/*
 * Holds one page of promotion detail rows, a non-null recommendCount and two string money amounts.
 */
package com.yz.enterprise.bean

import com.yz.baselib.mvp.HttpPageResult

data class ShopPromoteBean(val detailsList: HttpPageResult<ShopPromoteDataBean>?, val recommendCount: Int,
                           var recommendMoney: String?, var recommendMoneyAll: String?)
