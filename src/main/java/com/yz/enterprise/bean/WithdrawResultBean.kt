/*
 * Holds the result of one withdrawal: the amount as text, a type number and optional details. It
 * is Serializable, so the whole object can be serialized.
 */
package com.yz.enterprise.bean

import java.io.Serializable

/**
 *描述:提现结果的数据类
 */
data class WithdrawResultBean(val money:String?,
                              val type:Int,
                              val details:String?):Serializable{
    private val serialVersionUID = 1554562133226098218L
}
