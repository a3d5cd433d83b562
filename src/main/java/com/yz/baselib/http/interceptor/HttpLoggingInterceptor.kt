/*
 * OkHttp interceptor that logs to logcat, depending on level. It writes the request line, headers
 * and body, then the response status, duration, headers and body. level is a var read once per
 * call, so changing it takes effect on the next request. The response is passed on unchanged.
 */
package com.yz.baselib.http.interceptor

import android.util.Log
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 请求日志拦截器，按 Level 输出请求与响应
 * @param level NONE 不输出；BASIC 请求行与响应码；HEADERS 另加请求头、响应头；BODY 另加请求体、响应体
 */
class HttpLoggingInterceptor(var level: Level = Level.NONE) : Interceptor {

    enum class Level {
        NONE, BASIC, HEADERS, BODY
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With NONE, nothing is built or logged and the request is only forwarded.
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        val logHeaders = level == Level.HEADERS || level == Level.BODY
        val logBody = level == Level.BODY

        log("--> ${request.method()} ${request.url()}")
        if (logHeaders) {
            val headers = request.headers()
            for (i in 0 until headers.size()) {
                log("${headers.name(i)}: ${headers.value(i)}")
            }
        }
        val requestBody = request.body()
        // Multipart bodies are skipped because they can hold binary file parts. Other bodies are
        // copied into a buffer and decoded as UTF-8 for the log.
        if (logBody && requestBody != null && !isMultipart(requestBody.contentType()?.toString())) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            log(buffer.readUtf8())
        }

        val startNs = System.nanoTime()
        val response: Response
        // A failure is logged and then rethrown, so the caller still sees the original exception.
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            log("<-- HTTP FAILED: $e")
            throw e
        }
        // The duration covers only the rest of the chain, from just before proceed() to its
        // return.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        log("<-- ${response.code()} ${response.request().url()} (${tookMs}ms)")
        if (logHeaders) {
            val headers = response.headers()
            for (i in 0 until headers.size()) {
                log("${headers.name(i)}: ${headers.value(i)}")
            }
        }
        if (logBody && response.body() != null) {
            // peekBody 复制一份内容，不影响后续读取
            log(response.peekBody(MAX_BODY_LOG).string())
        }
        return response
    }

    private fun isMultipart(contentType: String?): Boolean {
        return contentType != null && contentType.startsWith("multipart")
    }

    private fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "HttpLog"

        /**
         * 响应体最多输出的字节数
         */
        private const val MAX_BODY_LOG = 1024L * 1024L
    }
}
