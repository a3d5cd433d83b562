/*
 * Goods type record in which is_wine is a non-null Int, while the other fields are nullable.
 */
package com.yz.enterprise.bean

import java.io.Serializable

data class ShopGoodsTypeBean(val id: Long?, val px: String?, val name: String?,val is_wine:Int) : Serializable {
    private val serialVersionUID = 1749565433226121239L
}
