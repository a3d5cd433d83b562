/*
 * Holds one banner record of thirteen non-null fields; img, img_name and url each have an _m
 * counterpart, and data class equality compares all thirteen.
 */
package com.yz.enterprise.bean

data class HrBannerBean(
            val create_time: String,
            val id: Int,
            val img: String,
            val img_m: String,
            val img_m_name: String,
            val img_name: String,
            val name: String,
            val px: Int,
            val stat: Int,
            val type: Int,
            val update_time: String,
            val url: String,
            val url_m: String
    )
