/*
 * Holds one footprint entry: an optional date and an optional address string.
 */
package com.yz.clocking_in.api

data class FootprintBean(
    val date: String?,
    val address: String?
)
