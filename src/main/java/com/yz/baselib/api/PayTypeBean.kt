/*
 * Describes a payment option; its mutable fields let selection flags change in place.
 */
package com.yz.baselib.api

data class PayTypeBean(
        var id: Int,
        var name: String,
        var descr: String,
        var is_select: Boolean,
        var canSelect: Boolean
)
