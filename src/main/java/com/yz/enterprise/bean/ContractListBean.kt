/*
 * One page of contract entries, with paging info and a total count.
 */
package com.yz.enterprise.bean

data class ContractListBean(
    val data: java.util.ArrayList<ContractListData>,
    val page: String,
    val pages: Pages,
    val total: Int
)
