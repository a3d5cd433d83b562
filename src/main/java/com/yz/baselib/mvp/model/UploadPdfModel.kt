/*
 * Sends one file through uploadFile after RetrofitUtils.toFile receives the map, the path, a
 * millisecond timestamp and the flags false, false, true; only this flag pattern and the endpoint
 * set it apart from the image and video models.
 */
package com.yz.baselib.mvp.model

import com.yz.baselib.api.PublicService
import com.yz.baselib.api.UploadBean
import com.yz.baselib.http.RetrofitUtils
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.mvp.contract.UploadContract
import io.reactivex.Observable
import okhttp3.RequestBody
import java.util.HashMap

class UploadPdfModel : BaseModel(), UploadContract.Model {
    override fun upload(path: String): Observable<HttpResult<UploadBean>>? {
        val map = HashMap<String, RequestBody>()
        val s = System.currentTimeMillis().toString()
        RetrofitUtils.toFile(map, path, s, false, false, true)
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.uploadFile(map)
    }
}
