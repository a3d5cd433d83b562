/*
 * Holds one resignation list entry; all properties except type are nullable, and the class is
 * Serializable.
 */
package com.yz.enterprise.bean

import java.io.Serializable

data class EmployeeResignationListBean(
            val id: Long?,
            val name: String?,
            val account_city:String?,
            val type:Int
    ) : Serializable {
        private  val serialVersionUID: Long = 1064889482094851349
    }
