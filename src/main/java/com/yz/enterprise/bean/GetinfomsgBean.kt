/*
 * Holds an id, a c_time Long and a remark, all non-null.
 */
package com.yz.enterprise.bean

data class GetinfomsgBean(
            val id: Int,
            val c_time: Long,
            val remark: String )
