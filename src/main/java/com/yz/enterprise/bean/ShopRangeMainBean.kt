/*
 * Groups two nullable lists of ShopRangeBean trees, types and typeShop.
 */
package com.yz.enterprise.bean

import java.util.ArrayList

data class ShopRangeMainBean(
        val types: ArrayList<ShopRangeBean>?,
        val typeShop: ArrayList<ShopRangeBean>?
)
