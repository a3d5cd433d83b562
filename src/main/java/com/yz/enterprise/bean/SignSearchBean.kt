/*
 * One page of SignSearchData results, with page as a String, Pages and an Int total.
 */
package com.yz.enterprise.bean

data class SignSearchBean(val data: ArrayList<SignSearchData>, val page: String, val pages: Pages, val total: Int)
