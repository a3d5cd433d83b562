/*
 * Basic paged response: paging counters plus the items of the current page.
 */
package com.yz.baselib.mvp

import java.util.ArrayList

/**
 * 分页数据的基本结构
 *
 */
data class HttpPageResult<D>(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<D>?
) {
    companion object {
        /**
         * Keeps the given total, sets per_page, current_page and last_page to 0, and uses an empty
         * list rather than null.
         */
        fun <D> getEmpty(total: Int): HttpPageResult<D> {
            return HttpPageResult(total, 0, 0, 0, ArrayList())
        }
    }
}
