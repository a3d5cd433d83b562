/*
 * Pairs an id with its is_push integer value; both are non-null.
 */
package com.yz.enterprise.bean

data class GetIsPushBean(
        val id: Int,
        val is_push: Int
)
