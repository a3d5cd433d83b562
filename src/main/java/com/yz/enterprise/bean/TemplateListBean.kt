/*
 * Holds TemplateListData entries, page as a String and as Pages, and overall, own and system
 * totals.
 */
package com.yz.enterprise.bean

import java.util.ArrayList

data class TemplateListBean(
    val data: ArrayList<TemplateListData>,
    val page: String,
    val pages: Pages,
    val total: Int,
    val ownTotal: Int,
    val systemTotal: Int
)
