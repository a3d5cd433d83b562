/*
 * Model for the applicant screens. Each method packs its arguments into a String-to-String map and
 * passes it to one EnterpriseService endpoint, returning that Observable, or null if the factory
 * or service is null. getTalents and getInbox page through lists; the other methods act on one
 * record identified by id.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.CollectBean
import com.yz.enterprise.bean.DefaultData
import com.yz.enterprise.bean.IsPayBean
import com.yz.enterprise.bean.TalentsBean
import com.yz.enterprise.mvp.contract.ApplicantContact

import io.reactivex.Observable

class ApplicantModel : BaseModel(), ApplicantContact.Model {
    /**
     * hashMapOf keeps one entry per key, so this map holds exactly one pair, with the id under the
     * key "id".
     */
    override fun is_pay(id: String): Observable<HttpResult<IsPayBean>>? {
        val map = hashMapOf("id" to id)
        return retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.is_pay(map)
        }
    }

    override fun getTalents(token: String, page: Int): Observable<HttpResult<TalentsBean>>? {
        // The map holds only Strings, so page is converted with toString; page 3 is sent as "3".
        // emptytype is fixed to "1" in this method.
        val map = hashMapOf("token" to token, "page" to page.toString(), "emptytype" to "1")
        return retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.getTalentsList(map)
        }
    }

    override fun getInbox(token: String, page: Int): Observable<HttpResult<CollectBean>>? {
        // This map has the same keys as in getTalents and only the endpoint differs, so a change
        // to the paging parameters belongs in both methods.
        val map = hashMapOf("token" to token, "page" to page.toString(), "emptytype" to "1")
        return retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.getInBoxList(map)
        }
    }

    /**
     * downResume and tjDownResume build the same map and both return DefaultData; the only
     * difference is which endpoint they call.
     */
    override fun downResume(id: String): Observable<HttpResult<DefaultData>>? {
        val map = hashMapOf("id" to id)
        return retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.down_resume(map)
        }
    }

    override fun tjDownResume(id: String): Observable<HttpResult<DefaultData>>? {
        val map = hashMapOf("id" to id)
        return retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.tj_down_resume(map)
        }
    }

    /**
     * libraryAdd and collectStat return HttpResult<Any>, so callers get no typed payload back.
     */
    override fun libraryAdd(id: String): Observable<HttpResult<Any>>? {
        val map = hashMapOf("id" to id)
        return retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.library_add(map)
        }
    }

    override fun collectStat(id: String): Observable<HttpResult<Any>>? {
        val map = hashMapOf("id" to id)
        return retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.collect_stat(map)
        }
    }
}
