/*
 * Builds a string map from the page and keyword and passes it to getAttorneyListBean on the legal
 * service.
 */
package com.yz.legal.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.AttorneyListBean
import com.yz.legal.api.LegalService
import com.yz.legal.mvp.contract.AttorneyListContract

import io.reactivex.Observable

class AttorneyListModel : BaseModel(), AttorneyListContract.Model {

    override fun httpGetAttorneyList(page: Int, keyword: String): Observable<HttpResult<AttorneyListBean>>? {
        // Both keys are always present. For example, page 3 and keyword "tax" give {page=3,
        // keyword=tax}, with the page converted to a string.
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["keyword"] = keyword
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.getAttorneyListBean(params)
    }
}
