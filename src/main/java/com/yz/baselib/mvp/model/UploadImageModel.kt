/*
 * Uploads a single image: the map, the path, a millisecond timestamp and the flag true go to
 * RetrofitUtils.toFile, and the map is then sent to uploadingImage.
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

class UploadImageModel : BaseModel(), UploadContract.Model {
    override fun upload(path: String): Observable<HttpResult<UploadBean>>? {
        val map = HashMap<String, RequestBody>()
        // Two uploads started in the same millisecond get the same timestamp string.
        val s = System.currentTimeMillis().toString()
        RetrofitUtils.toFile(map, path, s, true)
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.uploadingImage(map)
    }
}
