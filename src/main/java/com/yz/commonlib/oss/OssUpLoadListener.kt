/*
 * Callback contract for a single PutObject upload, covering progress reports, success with its
 * result, and failure carrying either kind of exception.
 */
package com.yz.commonlib.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

interface OssUpLoadListener {
  fun onProgress(request: PutObjectRequest, currentSize:Long,totalSize:Long)
    fun onSuccess(
        request: PutObjectRequest?, result: PutObjectResult?
    )

    fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?)
}
