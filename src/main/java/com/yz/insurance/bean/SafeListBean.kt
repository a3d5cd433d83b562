/*
 * Groups a list of SafeArr entries under cityName, an Int id and a number string.
 */
package com.yz.insurance.bean

data class SafeListBean(
    val cityName: String,
    val id: Int,
    val number: String,
    val safeArr: List<SafeArr>
)
