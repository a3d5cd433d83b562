/*
 * Carries the same four paging counters as OrderListBean, without any item list.
 */
package com.yz.enterprise.bean

data class Pages(val current_page:Int, val last_page:Int, val per_page:Int, val total:Int)
