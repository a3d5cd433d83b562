/*
 * Holds one page of OrderData entries together with its paging counters.
 */
package com.yz.enterprise.bean

data class OrderListBean(val current_page:Int, val data:List<OrderData>, val last_page:Int, val per_page:Int, val total:Int)
