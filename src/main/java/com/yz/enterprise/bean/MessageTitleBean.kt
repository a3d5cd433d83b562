/*
 * Unlike the other beans its fields are var, so they can change after construction.
 */
package com.yz.enterprise.bean

data class MessageTitleBean(
    var title: String,
    var number: Int,
    var types: String
)
