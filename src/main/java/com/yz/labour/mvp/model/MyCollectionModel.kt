/*
 * Loads paged lists of collected contractors and collected demands, each returning a nullable
 * LabourService Observable.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.MyCollectBean
import com.yz.labour.mvp.contract.MyCollectionContact

import io.reactivex.Observable

import java.util.HashMap

class MyCollectionModel : BaseModel(), MyCollectionContact.Model {

    override fun collectContractList(page: Int): Observable<HttpResult<MyCollectBean>>? {
        val map = HashMap<String,String>()
        // Only page is sent; the contractor list has no own filter.
        map["page"] = page.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.collectContractList(map)
    }

    override fun collectDemandList(own: Int, page: Int): Observable<HttpResult<MyCollectBean>>? {
        val map = HashMap<String,String>()
        // own and page are both always sent as decimal strings, with no range check.
        map["own"] = own.toString()
        map["page"] = page.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.collectDemandList(map)
    }
}
