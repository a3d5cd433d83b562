/*
 * One page of ContractListData entries plus its page, pages and total values.
 */
package com.yz.labour.bean

data class ContractListBean(
    val `data`: List<ContractListData>,
    val page: String,
    val pages: Pages,
    val total: Int
)
