package com.yz.enterprise.bean

/**
 * 城市bean
 */
data class CityBean(
    val id: Long?,
    val code: Long?, //城市id
    val name: String?,
    val path: String?,
    val level: String?
)
