/*
 * Follows the same steps as the other upload models, with the flags false, true and the
 * uploadingVideo endpoint; the map starts empty and is sent only after toFile returns, so the
 * request carries whatever toFile has put there.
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

class UploadVideoModel : BaseModel(), UploadContract.Model {

    override fun upload(path: String): Observable<HttpResult<UploadBean>>? {
        val map = HashMap<String, RequestBody>()
        val s = System.currentTimeMillis().toString()
        RetrofitUtils.toFile(map, path, s, false, true)
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.uploadingVideo(map)
    }

}
