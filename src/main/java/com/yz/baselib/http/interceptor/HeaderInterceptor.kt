/*
 * Adds common headers to every outgoing OkHttp request. It reads the saved token, the current time
 * in seconds, an MD5 of that time joined with a fixed suffix, the selected city id and the app
 * version code. It then sends a rebuilt copy of the original request. The token header is added
 * only when a non-empty token is stored.
 */
package com.yz.baselib.http.interceptor

import com.blankj.utilcode.util.AppUtils
import com.yz.baselib.api.ProvinceBeanHelp
import com.yz.baselib.utils.MD5Utils
import com.yz.baselib.utils.SPUtils
import com.yz.baselib.utils.TimeUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    companion object {
        /**
         * 默认为 Android
         */
        const val Android = "1"

        const val TOKEN_TYPE_APP = "1"//接口来源

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        val token = SPUtils.get("token", "") as String
        val timeSecond = TimeUtils.getTimeSecond()
        // Both timetoken and encryptiontoken come from the same timeSecond value, so they always
        // match within one request.
        val timeToken = MD5Utils.stringToMD5(timeSecond + "salt-host.example")
        val tokenCity = ProvinceBeanHelp.selectCityId
        val appVersionCode = AppUtils.getAppVersionCode().toString()
        // addHeader appends Content-type even if the request already has one, while header()
        // replaces any existing value of that name.
        val builderHead = requestBuilder
            .addHeader("Content-type", "application/json; charset=utf-8")
            .header("tokentype", TOKEN_TYPE_APP)
            .header("tokentypeapp", Android)
            .header("TOKENCITY", tokenCity)
            .header("timetoken", timeSecond)
            .header("encryptiontoken", timeToken)
            .header("version", appVersionCode)


        val builderToken = if (token.isNotEmpty()) builderHead.header("token", token) else builderHead
        // The original method and body are carried over, so only the headers differ from the
        // incoming request.
        return chain.proceed(
            builderToken
                .method(original.method(), original.body())
                .build()
        )
    }

}
