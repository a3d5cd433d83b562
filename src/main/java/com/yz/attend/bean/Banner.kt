/*
 * Carries one banner as three strings: img_m, name and url_m.
 */
package com.yz.attend.bean

data class Banner(
        val img_m: String,
        val name: String,
        val url_m: String
)
