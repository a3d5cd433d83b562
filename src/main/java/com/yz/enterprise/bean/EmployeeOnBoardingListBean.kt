/*
 * Holds one onboarding list entry; every property is nullable, so absent values stay null, and the
 * class is Serializable.
 */
package com.yz.enterprise.bean

import java.io.Serializable

data class EmployeeOnBoardingListBean(
            val id: Long?,
            val name: String?,
            val mobile:String?,
            val induciton_time:Long?
    ) : Serializable {
        private  val serialVersionUID: Long = 2476589482094896339
    }
