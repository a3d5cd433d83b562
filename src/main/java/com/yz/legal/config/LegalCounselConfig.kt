/*
 * Holds compile-time constants for a request code, its result code, and a key.
 */
package com.yz.legal.config

object LegalCounselConfig {
    const val requestCode = 1000
    /**
     * Always requestCode + 1, so 1001; changing requestCode shifts it too.
     */
    const val resultCode: Int = requestCode + 1
    const val resultBeanKey = "result_attorney_info_bean"
}
