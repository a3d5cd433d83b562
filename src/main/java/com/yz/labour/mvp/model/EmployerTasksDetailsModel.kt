/*
 * Loads one demand and deletes a demand for the employer's task detail screen, returning nullable
 * Observables.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.EmployerTasksDetailsContact

import io.reactivex.Observable

import java.util.HashMap

class EmployerTasksDetailsModel : BaseModel(), EmployerTasksDetailsContact.Model {
    override fun getDemand(id: Int, is_edit: Int): Observable<HttpResult<DemandBean>>? {
        val map = HashMap<String,String>()
        // Unlike ContractAwardModel.getDemand, id is always sent, so id 0 goes out as "0".
        map["id"] = id.toString()
        map["is_edit"] = is_edit.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.getDemand(map)
    }

    override fun deleteDemand(id: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String,String>()
        map["id"] = id.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.deleteDemand(map)
    }
}
