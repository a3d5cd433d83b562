/*
 * Holds one Serializable banner entry: a non-null id, plus nullable name, image, url, loginUrl and
 * code strings.
 */
package com.yz.enterprise.bean

import java.io.Serializable

data class ShopUserInvitationBannerBean(
    val id: Long,
    val name: String?,
    val img: String?,
    val hrImg: String?,
    val url: String?,
    val loginUrl: String?,
    val code: String?
) : Serializable {
    private val serialVersionUID: Long = 1343716843226098218
}
