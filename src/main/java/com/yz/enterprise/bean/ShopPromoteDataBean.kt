/*
 * One promotion detail row with a type name, an Int num and two string amounts.
 */
package com.yz.enterprise.bean

data class ShopPromoteDataBean(val typeName: String?, var num: Int,
                               var recommend_money: String?, var money_all: String?)
