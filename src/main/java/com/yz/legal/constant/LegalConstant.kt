package com.yz.legal.constant

/**
 * 常量kotlin
 */
object LegalConstant {
    //请求码
    const val requestCode = 1000

    //结果码
    const val resultCode = 1001
    /**
     * key
     */
    const val resultBeanKey = "result_attorney_info_bean"
}
