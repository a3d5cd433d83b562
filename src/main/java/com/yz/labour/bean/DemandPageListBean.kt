/*
 * Wraps one page of demand rows with paging info and a total count.
 */
package com.yz.labour.bean

data class DemandPageListBean(
    val data: List<DemandPageListData>,
    val page: String,//当前页数
    val pages: Pages,
    val total: Int//总条数
)
