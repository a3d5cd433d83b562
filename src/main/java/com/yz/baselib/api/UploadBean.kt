package com.yz.baselib.api

/**
 * 上传结果：name is the stored file name or object key sent back to the server, url the address it
 * can be read from.
 */
data class UploadBean(
    val name: String,
    val url: String
)
