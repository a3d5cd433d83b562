/*
 * Makes the two password-reset requests. senVerification asks the public service for a code for
 * the phone. forgotPassword posts phone, mark, pwd and repwd in one string map to the enterprise
 * service and yields a ResetPasswordBean result.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ResetPasswordBean
import com.yz.enterprise.mvp.contract.ForgotPasswordContract
import io.reactivex.Observable

class ForgotPasswordModel : BaseModel(), ForgotPasswordContract.Model {

    /**
     * 获取验证码
     */
    override fun senVerification(phone: String): Observable<HttpResult<Any>>? {
        // The first argument is fixed at "7" for every code request made here.
        return getRetrofitFactory()?.obtainRetrofitPublicService(PublicService::class.java)?.sendVerification("7", phone)
    }

    /**
     * 预递表单
     */
    override fun forgotPassword(phone: String, mark: String, pwd: String, repwd: String): Observable<HttpResult<ResetPasswordBean>>? {
        val pre = HashMap<String, String>()
        pre["phone"] = phone
        pre["mark"] = mark
        pre["pwd"] = pwd
        pre["repwd"] = repwd
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.forgotPassword(pre)
    }
}
