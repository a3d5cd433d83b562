/*
 * Fetches the two data sets the net-sign main screen needs from the public EnterpriseService: a
 * start-of-signing verification result and the current sign index data. Both calls send an empty
 * map and return an Observable, or null if the factory or service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.BeginVerifyBean
import com.yz.enterprise.bean.SignIndexBean
import com.yz.enterprise.mvp.contract.NetSignMainContact
import io.reactivex.Observable
import java.util.HashMap

class NetSignMainModel : BaseModel(),NetSignMainContact.Model{

    /**
     * 签章起始验证
     */
    override fun getBeginVerify(): Observable<HttpResult<BeginVerifyBean>>? {
        val map = HashMap<String,String>()


        return  getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getBeginVerify(map)
    }

    /**
     * 当前个人微人数据
     */
    override fun getSignIndexBean(): Observable<HttpResult<SignIndexBean>>? {
        val map = HashMap<String,String>()


        return  getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSignIndex(map)
    }
}
