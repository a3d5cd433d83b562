/*
 * Reads and submits company details through the enterprise service. getCompany calls company()
 * with no arguments. sendEnterpriseInfo gathers the form fields into one string map for
 * setCompany. Both return the service Observable, or null when the factory or service lookup
 * yields null.
 */
package com.yz.enterprise.mvp.model

import android.text.TextUtils
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.CompanyData
import com.yz.enterprise.mvp.contract.EnterpriseContact
import io.reactivex.Observable

class EnterpriseModel : BaseModel(), EnterpriseContact.Model {
    override fun getCompany(): Observable<HttpResult<CompanyData>>? {
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.company()
    }

    override fun sendEnterpriseInfo(numbers: String, names: String, mobile: String, type: String, address_reg: String, address: String, latitude: Double, longitude: Double, houseNumber: String?, email: String, intro: String, img: String, logo: String, tel: String, goods: String): Observable<HttpResult<Any>>? {
        val params = HashMap<String, String>(20)
        params["numbers"] = numbers
        params["names"] = names
        params["mobile"] = mobile
        params["type"] = type
        params["address_reg"] = address_reg
        params["address"] = address
        // The coordinates are sent as their Double text; for example, 31.5 becomes "31.5".
        params["latitude"] = latitude.toString()
        params["longitude"] = longitude.toString()
        // TextUtils.isEmpty is true for both null and empty text, so the !! below only runs on a
        // non-null value. Otherwise house_number is left out.
        if (!TextUtils.isEmpty(houseNumber)) {
            params["house_number"] = houseNumber!!
        }
        params["email"] = email
        params["intro"] = intro
        // The img, logo, tel and goods keys are added only when their value is non-empty. An empty
        // string drops the key instead of sending a blank value.
        if (img.isNotEmpty()) {
            params["img"] = img
        }
        if (logo.isNotEmpty()) {
            params["logo"] = logo
        }
        if (tel.isNotEmpty()) {
            params["tel"] = tel
        }
        if (goods.isNotEmpty()) {
            params["goods"] = goods
        }
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.setCompany(params)
    }
}
