/*
 * Wraps a single integer type, so equality compares only that value.
 */
package com.yz.insurance.bean

data class IsInsuranceBean(val type:Int)
