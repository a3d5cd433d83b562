/*
 * Shared integer status codes for response handling; besides HTTP-style values they include 1 and
 * -100, which are not HTTP codes.
 */
package com.yz.baselib.http

object ErrorStatus {
    // 成功状态码
    const val SUCCESS = 200

    //几合一登录成功未参保
   const val ERROR_LABOUR_NOT_JOIN = 201
    /**
     * 网络异常
     */
    const val NETWORK_UNUSUAL = 1
    /**
     * 错误的请求
     */
    const val ERROR = 400
    /**
     * 未登录
     */
    const val NOT_LOGIN = 401


    // 请求类型错误
    const val ERROR_REQUEST = -100
}
