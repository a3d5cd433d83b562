/*
 * Maps the throwable from a failed request to an error code and a user-facing message. Both are
 * stored in the object's shared errorCode and errorMsg fields, and the message is also returned.
 * Each call overwrites both fields, so they describe only the latest exception handled anywhere.
 */
package com.yz.baselib.http.exception

import com.google.gson.JsonParseException
import com.yz.baselib.base.yfc.MyHttpException
import com.yz.baselib.ext.loge
import com.yz.baselib.http.ErrorStatus
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 请求异常转换为提示文字
 */
object ExceptionHandle {

    /**
     * 最近一次异常对应的错误码（见 ErrorStatus）
     */
    var errorCode = ErrorStatus.ERROR_REQUEST

    /**
     * 最近一次异常对应的提示文字
     */
    var errorMsg = "请求失败，请稍后重试"

    /**
     * 网络不通或连接失败时返回"网络连接异常"，调用方据此判断是否为网络错误
     */
    fun handleException(e: Throwable): String {
        loge(e)
        // Branches are matched by type in order. For example, a retrofit HttpException with status
        // 404 sets errorCode to 404 and the message to 服务器异常(404).
        when (e) {
            is SocketTimeoutException -> {
                errorCode = ErrorStatus.NETWORK_UNUSUAL
                errorMsg = "网络连接超时"
            }
            is ConnectException, is UnknownHostException -> {
                errorCode = ErrorStatus.NETWORK_UNUSUAL
                errorMsg = "网络连接异常"
            }
            is SSLException -> {
                errorCode = ErrorStatus.NETWORK_UNUSUAL
                errorMsg = "证书验证失败"
            }
            is HttpException -> {
                errorCode = e.code()
                errorMsg = "服务器异常(${e.code()})"
            }
            is JsonParseException, is JSONException, is ParseException -> {
                errorCode = ErrorStatus.ERROR
                errorMsg = "数据解析异常"
            }
            is MyHttpException -> {
                errorCode = ErrorStatus.ERROR
                // The server's own message is shown when it has one; a null or empty message falls
                // back to a generic text.
                errorMsg = if (e.message.isNullOrEmpty()) "请求失败" else e.message!!
            }
            is IllegalArgumentException -> {
                errorCode = ErrorStatus.ERROR
                errorMsg = "参数错误"
            }
            else -> {
                // Unknown exceptions reset both fields to their defaults, so values from a
                // previous failure are not kept.
                errorCode = ErrorStatus.ERROR_REQUEST
                errorMsg = "请求失败，请稍后重试"
            }
        }
        return errorMsg
    }
}
