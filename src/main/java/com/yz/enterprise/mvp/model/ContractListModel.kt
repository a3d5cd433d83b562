/*
 * Model for the contract list screen. It loads a sign index summary, loads paged contract lists
 * filtered by status, and deletes signs. Each call builds a String map, passes it to
 * EnterpriseService and returns the Observable, or null if no service is obtained.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ContractListBean
import com.yz.enterprise.bean.SignIndexBean
import com.yz.enterprise.mvp.contract.ContractListContact

import io.reactivex.Observable

class ContractListModel : BaseModel(), ContractListContact.Model {

    override fun getSignIndexBean():Observable<HttpResult<SignIndexBean>>?{
        // getSignIndex is given an empty map, so this request carries no parameters from this
        // class.
        val map = hashMapOf<String,String>()
        return retrofitFactory?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSignIndex(map)
    }

    override fun getContractList(status: Int,page: Int): Observable<HttpResult<ContractListBean>>? {
        // Both numbers are sent as text; status 1 with page 2 becomes the map {status=1, page=2}.
        val map = hashMapOf("status" to status.toString(),"page" to page.toString())
        return retrofitFactory?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getContractList(map)
    }

    override fun delSign(type:Int,ids: Int): Observable<HttpResult<Any>>? {
        // type and ids are each converted to a String; ids is a single Int, so each call sends one
        // value under "ids".
        val map = hashMapOf("type" to type.toString(),"ids" to ids.toString())
        return retrofitFactory?.obtainRetrofitPublicService(EnterpriseService::class.java)?.delSign(map)
    }


}
