/*
 * Paged response that carries one page of items plus an extra attach payload of any type.
 */
package com.yz.baselib.mvp

import java.util.ArrayList

/**
 * 带有其他自定义字段的分页数据结构
 *
 */
data class HttpPageAttachResult<D,A>(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<D>?,
    val attach: A?
) {
    companion object {
        /**
         * The empty page keeps the given total, zeros the paging fields, uses an empty list and
         * has no attach.
         */
        fun <D,A> getEmpty(total: Int): HttpPageAttachResult<D,A> {
            return HttpPageAttachResult(total, 0, 0, 0, ArrayList(), null)
        }
    }
}
