/*
 * Turns an OSS client-side or service-side exception into a user-facing Chinese message. A client
 * exception gives an empty string when the request was cancelled and a network-error text
 * otherwise. A service exception is matched by its error code against a fixed table, and any code
 * outside it gets a generic fallback. The result is kept in companion state that persists between
 * calls, so every caller shares the last message written.
 */
package com.yz.commonlib.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException

class OssExceptionHandle {
    companion object {
        /**
         * Companion-level and mutable, so one value is shared by all callers and carries over
         * between calls; it starts as the generic retry message.
         */
        private var errorMsg = "请求失败，请稍后重试"
        fun handleException(clientException: ClientException?, serviceException: ServiceException?): String {

            // A cancelled request yields an empty string rather than an error text; any other
            // client exception maps to the network-error message.
            if (null != clientException) {
                errorMsg = if (clientException.isCanceledException) {
                    ""
                } else {
                    "网络错误，请稍后重试"
                }
            }

            // Checked after the client exception, so when both are non-null the service mapping
            // overwrites the client message.
            if (null != serviceException) {
                // Matching is by exact, case-sensitive code string; any code not listed, including
                // a null code, falls through to the else fallback.
                errorMsg = when (serviceException.errorCode) {
                    "NotImplemented" -> {
                        "无法处理的方法"
                    }
                    "InvalidObjectName" -> {
                        "无效的Object名字"
                    }
                    "InvalidBucketName" -> {
                        "无效的Bucket名字"
                    }
                    "MissingArgument" -> {
                        "缺少参数"
                    }
                    "InternalError" -> {
                        "OSS内部发生错误"
                    }
                    "FilePartStale" -> {
                        "文件Part过时"
                    }
                    "MissingContentLength" -> {
                        "缺少内容长度"
                    }
                    "SignatureDoesNotMatch" -> {
                        "签名错误"
                    }
                    "InvalidDigest" -> {
                        "无效的摘要"
                    }
                    "BucketAlreadyExists" -> {
                        "Bucket已经存在"
                    }
                    "InvalidTargetBucketForLogging" -> {
                        "Logging操作中有无效的目标bucket"
                    }
                    "NoSuchBucket" -> {
                        "Bucket不存在"
                    }
                    "InvalidAccessKeyId" -> {
                        "AccessKeyId不存在"
                    }
                    "MethodNotAllowed" -> {
                        "不支持的方法"
                    }
                    "FileGroupTooLarge" -> {
                        "文件组过大"
                    }
                    "RequestTimeout" -> {
                        "请求超时"
                    }
                    "RequestTimeTooSkewed" -> {
                        "发起请求的时间和服务器时间超出15分钟"
                    }
                    "FilePartNotExist" -> {
                        "文件Part不存在"
                    }
                    "InvalidArgument" -> {
                        "参数格式错误"
                    }
                    "NoSuchUpload" -> {
                        "Multipart Upload ID不存在"
                    }
                    "InvalidPart" -> {
                        "无效的Part"
                    }
                    "NoSuchKey" -> {
                        "文件不存在"
                    }
                    "InvalidPartOrder" -> {
                        "无效的part顺序"
                    }
                    "MalformedXML" -> {
                        "XML格式非法"
                    }
                    "PreconditionFailed" -> {
                        "预处理错误"
                    }
                    "BucketNotEmpty" -> {
                        "Bucket不为空"
                    }
                    "AccessDenied" -> {
                        "拒绝访问"
                    }
                    "TooManyBuckets" -> {
                        "用户的Bucket数目超过限制"
                    }
                    "EntityTooLarge" -> {
                        "实体过大"
                    }
                    "EntityTooSmall" -> {
                        "实体过小"
                    }
                    else -> {
                        "未知错误，可能抛锚了吧~"
                    }
                }
            }
            // Returns the shared field, so a call with both arguments null gives back whatever the
            // previous call set, or the initial default on the first call.
            return errorMsg
        }

    }
}
