/*
 * Serializable base for response beans; code is 0 and msg is empty until they are set.
 */
package com.yz.baselib.mvp

import java.io.Serializable

/**
 * 接口返回的公共字段
 * code 为服务端返回码（200 成功，401 账号在别处登录，其它为失败），msg 为服务端提示信息
 */
open class BaseHttpBean : Serializable {
    var code: Int = 0
    var msg: String = ""
}
