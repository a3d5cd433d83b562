/*
 * Holds one goods item with its nested type record; being Serializable, it needs ShopGoodsTypeBean
 * to be Serializable too.
 */
package com.yz.enterprise.bean

import java.io.Serializable

data class ShopGoodsBean(val id: Long?, val type_id: Long?, val name: String?,
                         val img: String?, val imgAll: String?,
                         val money: String?, val types: ShopGoodsTypeBean?) : Serializable {
    private val serialVersionUID = 1765489433252896339L
}
