/*
 * Plain holder for a recharge option's id, name and mutable selected flag.
 */
package com.yz.baselib.api

data class RechargeType(var id :Int,var name :String,var  is_select :  Boolean)
