/*
 * Immutable wrapper around a single non-null Boolean flag named stat.
 */
package com.yz.enterprise.bean

data class VideoUp (
    val stat: Boolean
)
