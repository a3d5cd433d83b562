/*
 * Immutable pair of an Int id and a viewpdf_url String, compared by value.
 */
package com.yz.enterprise.bean

data class SignSetpTwoBean(val id: Int, val viewpdf_url: String)
