/*
 * Response wrapper whose payload is data, plus whatever BaseHttpBean declares.
 */
package com.yz.baselib.mvp

data class HttpResult<D>(
        val data: D
):BaseHttpBean() {
}
