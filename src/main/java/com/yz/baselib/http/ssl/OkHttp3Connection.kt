/*
 * Adapts OkHttp to FileDownloader's connection interface. addHeader and setRequestMethod build up
 * requestBuilder. execute() builds the request and runs it synchronously; after that, the response
 * code, headers and body stream are read from the stored response. ending() closes the body.
 * Before execute(), the response accessors return null or throw IOException. Creator hands out
 * connections that share one lazily built OkHttpClient.
 */
package com.yz.baselib.http.ssl

import com.liulishuo.filedownloader.connection.FileDownloadConnection
import com.liulishuo.filedownloader.util.FileDownloadHelper
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * FileDownloader 使用 OkHttp 发起下载连接
 */
class OkHttp3Connection(url: String, private val client: OkHttpClient) : FileDownloadConnection {

    private val requestBuilder: Request.Builder = Request.Builder().url(url)
    private var request: Request? = null
    private var response: Response? = null

    override fun addHeader(name: String, value: String) {
        requestBuilder.addHeader(name, value)
    }

    /**
     * 返回 false，断点位置由 FileDownloader 自己以 Range 请求头加入
     */
    override fun dispatchAddResumeOffset(etag: String?, offset: Long): Boolean {
        return false
    }

    @Throws(IOException::class)
    override fun getInputStream(): InputStream {
        val body = response?.body() ?: throw IOException("No response body, call execute() first")
        return body.byteStream()
    }

    override fun getRequestHeaderFields(): Map<String, List<String>> {
        // Before execute(), the request is built once and cached; execute() replaces it with a
        // fresh build.
        val current = request ?: requestBuilder.build().also { request = it }
        return current.headers().toMultimap()
    }

    override fun getResponseHeaderFields(): Map<String, List<String>>? {
        return response?.headers()?.toMultimap()
    }

    override fun getResponseHeaderField(name: String): String? {
        return response?.header(name)
    }

    override fun setRequestMethod(method: String): Boolean {
        // A null body is passed, so the builder gets only the method and no request body.
        requestBuilder.method(method, null)
        return true
    }

    @Throws(IOException::class)
    override fun execute() {
        val current = requestBuilder.build()
        request = current
        response = client.newCall(current).execute()
    }

    @Throws(IOException::class)
    override fun getResponseCode(): Int {
        return response?.code() ?: throw IOException("No response, call execute() first")
    }

    override fun ending() {
        // Closing the body releases the underlying connection. Clearing response makes later reads
        // throw or return null.
        response?.body()?.close()
        response = null
    }

    /**
     * 连接创建器；同一个 Creator 共用一个 OkHttpClient
     */
    class Creator(private val builder: OkHttpClient.Builder?) : FileDownloadHelper.ConnectionCreator {

        private var client: OkHttpClient? = null

        @Throws(IOException::class)
        override fun create(url: String): FileDownloadConnection {
            // Double-checked creation. The first create() builds the client from the given
            // builder, or from createOkHttp() when none was given, and every later connection
            // reuses that client.
            val current = client ?: synchronized(this) {
                client ?: (builder ?: createOkHttp()).build().also { client = it }
            }
            return OkHttp3Connection(url, current)
        }
    }

    companion object {
        /**
         * 下载用的 OkHttp 构建器，使用系统默认证书校验
         */
        @JvmStatic
        fun createOkHttp(): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
            SSLTrustManager.addVerify(builder)
            return builder
        }
    }
}
