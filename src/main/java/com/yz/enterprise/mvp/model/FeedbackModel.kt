/*
 * Sends a feedback entry of type, mobile and content through the public service's postFeedback
 * call. It returns that Observable, or null when the factory or service lookup yields null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.mvp.contract.FeedbackContract
import io.reactivex.Observable

class FeedbackModel : BaseModel(), FeedbackContract.Model {
    override fun postFeedback(type: Int, mobile: String, content: String): Observable<HttpResult<Any>>? {
        return getRetrofitFactory()?.obtainRetrofitPublicService(PublicService::class.java)
                ?.postFeedback(type, mobile, content)
    }
}
