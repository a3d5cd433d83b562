/*
 * Contract for viewing and editing company details. getCompany loads CompanyData into
 * onGetSuccess. sendEnterpriseInfo takes no arguments, so every field it sends must come from the
 * view getters in one model request.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.CompanyData
import io.reactivex.Observable

interface  EnterpriseContact{
    interface View:BaseContract.View{
        fun getNumber():String
        fun getNames():String
        fun getMobile():String
        fun getType():String
        fun getAddressReg():String
        fun getAddress():String
        /**
         * The coordinates are nullable on the view but non-null in the model request, so a missing
         * location must be dealt with before the request is built.
         */
        fun getLongitude():Double?
        fun getLatitude():Double?
        fun getHouseNumber():String
        fun getEmail():String
        fun getIntro():String
        fun getTel():String
        fun getImg():String
        fun getLogo():String
        fun getGoods():String


        fun onGetSuccess(info: CompanyData)
        fun onSendSuccess(info:String)


        /**
         * The view is told about an empty field by an integer, not by text.
         */
        fun emptyEdit(info:Int)
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun getCompany()
        fun sendEnterpriseInfo()
    }
    /**
     * The model's parameter order differs from the view getter order (latitude before longitude,
     * tel after logo), so match arguments by name, not position.
     */
    interface Model: BaseContract.Model{
        fun getCompany(): Observable<HttpResult<CompanyData>>?

        fun sendEnterpriseInfo(numbers: String, names: String, mobile: String, type: String, address_reg: String, address: String, latitude: Double,
                               longitude: Double, houseNumber: String?, email: String, intro: String, img: String, logo: String, tel: String,
                               goods: String): Observable<HttpResult<Any>>?
    }
}
