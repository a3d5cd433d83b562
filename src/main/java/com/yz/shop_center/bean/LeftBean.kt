/*
 * Pairs a mutable selected flag with a title; data-class equality compares both.
 */
package com.yz.shop_center.bean

data class LeftBean(var isChoose: Boolean, var title: String)
