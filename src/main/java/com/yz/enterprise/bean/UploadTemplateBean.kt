package com.yz.enterprise.bean

/**
 * 上传模板返回，id 为新模板的编号
 */
data class UploadTemplateBean(
    val id: Int
)
