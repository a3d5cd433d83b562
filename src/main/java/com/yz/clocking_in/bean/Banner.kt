/*
 * Holds one banner: a name plus the img_m and url_m strings.
 */
package com.yz.clocking_in.bean

data class Banner(
    val img_m: String,
    val name: String,
    val url_m: String
)
