/*
 * Serializable notification record whose constructor fields are all nullable, so any may be
 * absent.
 */
package com.yz.enterprise.bean

import java.io.Serializable

data class NotificationBean(
    val id:Long?,
    val hr_id:Long?,
    val title:String?,

    val content:String?,
    val create_time:String?,
):Serializable{
    private val serialVersionUID = 1895723872513801287L
}
