/*
 * Holds an id and safeName with a read-only List of SafeInfo.
 */
package com.yz.insurance.bean

data class SafeArr(
        val id: Int,
        val safeInfo: List<SafeInfo>,
        val safeName: String
)
