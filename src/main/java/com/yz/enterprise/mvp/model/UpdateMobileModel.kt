/*
 * Two requests for changing the account's phone: one asks for a code for the number, the other
 * sends the number with that code.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.UpdateMobileContact
import io.reactivex.Observable

/**
 * 修改手机号码：获取验证码、提交新号码和验证码
 */
class UpdateMobileModel : BaseModel(), UpdateMobileContact.Model {
    override fun getMobileCode(phone: String): Observable<HttpResult<Any>>? {
        val map = hashMapOf("phone" to phone)
        // Goes through obtainRetrofitEnterpriseService, not the obtainRetrofitPublicService that
        // the other enterprise models use.
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.get_mobile_code(map)
    }

    override fun editMobile(phone: String, code: String): Observable<HttpResult<Any>>? {
        val map = hashMapOf("phone" to phone, "code" to code)
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.edit_mobile(map)
    }
}
