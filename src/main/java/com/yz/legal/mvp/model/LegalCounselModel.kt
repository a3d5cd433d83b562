/*
 * Loads the counsel types with a no-argument service call and submits a counsel request as a
 * string map. Type, mobile and content are always sent; image and lawyer id are sent only when
 * set.
 */
package com.yz.legal.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.LegalCounselTypeBean
import com.yz.legal.api.LegalService
import com.yz.legal.mvp.contract.LegalCounselContract

import io.reactivex.Observable

class LegalCounselModel : BaseModel(), LegalCounselContract.Model {

    override fun httpGetLegalCounselTypeList(): Observable<HttpResult<List<LegalCounselTypeBean>>>? {
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.getListLegalCounselTypeBean()
    }

    override fun httpSubmit(typeId: Int, mobile: String, content: String, attorneyId: Int, img: String): Observable<HttpResult<Any>>? {
        // Every value in the map is a string, so a typeId of 4 is sent as "4".
        val params = HashMap<String, String>()
        params["type_id"] = "$typeId"
        params["mobile"] = mobile
        params["content"] = content
        // An empty img string means no image, so the img key is left out instead of being sent
        // empty.
        if (img.isNotEmpty()) {
            params["img"] = img
        }
        // A value of -1 means no attorney was chosen. For example, attorneyId 12 adds
        // lawyer_id=12, while -1 adds nothing.
        if (attorneyId != -1) {
            params["lawyer_id"] = "$attorneyId"
        }
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.postLegalCounsel(params)
    }
}
