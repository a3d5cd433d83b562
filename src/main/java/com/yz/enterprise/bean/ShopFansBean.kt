/*
 * One fan entry: required Long id, nullable mobile and create_times.
 */
package com.yz.enterprise.bean

data class ShopFansBean(val id: Long, val mobile: String?,
                        val create_times: Long?)
