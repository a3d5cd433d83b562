/*
 * Holds the settings for opening a web page: title, a URL or inline text or JSON, token and cache
 * flags, and a display type.
 */
package com.yz.baselib.webview

import java.io.Serializable

data class WebViewBean(var title: String? = "", var fixedInitTitle: Boolean = false, var url: String?, var text: String? = "", var json: String? = "", var needToken: Boolean = true, var cacheModel :Int = -1, var gotoMainOrLogin :Boolean = false, var showRefresh: Boolean = false, var type: Int = WebViewHelper.TYPE_URL) :
    Serializable {
    private val serialVersionUID: Long = -2486797423890002880L
}
