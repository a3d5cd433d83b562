/*
 * Groups a mutable ArrayList of ItemDate entries under one name.
 */
package com.yz.enterprise.bean

import java.util.ArrayList

data class HelpCenterListBean(
            val itemDates: ArrayList<ItemDate>,
            val name: String
    )
