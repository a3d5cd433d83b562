/*
 * Drives the staff list screen. Every method forwards its arguments unchanged to PersonListModel
 * and sends the result through httpResult with the model and view. It then passes either the
 * response data or its msg to one view callback. The calls do not depend on one another, and
 * paging is left to the caller's page argument.
 */
package com.yz.insurance.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.insurance.mvp.contract.PersonListContact
import com.yz.insurance.mvp.model.PersonListModel

import org.json.JSONArray

class PersonListPresenter :BasePresenter<PersonListModel, PersonListContact.View>(),PersonListContact.Presenter{
    /**
     * 城市公司名录（邀请员工）
     */
    override fun getstaffinvList(page: Int) {
        mModel?.getstaffinvList(page)?.httpResult(mModel,mView,true){
            mView?.onGetstaffinvListSuccess(it.data)
        }
    }

    override fun sendInvitationMsg(ids: String) {
        // Only the msg text of the response reaches the view here; the third httpResult argument
        // is false, as in getReducesafestaff and companyStaff.
        mModel?.sendInvitationMsg(ids)?.httpResult(mModel,mView,false){
            mView?.onSendInvitationMsgSuccess(it.msg)
        }
    }

    /**
     * 获取员工名录
     */
    override fun getReducesafestaff(city_id: Int, safe_id: Int, page: Int) {
        mModel?.getReducesafestaff(city_id,safe_id,page)?.httpResult(mModel,mView,false){
            mView?.onGetReducesafestaffSuccess(it.data)
        }
    }

    /**
     * The five time strings and the mark JSONArray pass through in the same order, and the view
     * gets the response data, not a message.
     */
    override fun addOrder(city: Int, safe: Int, price_id: Int, yl_time: String, sy_time: String, yls_time: String, gs_time: String, sys_time: String, mark: JSONArray) {
        mModel?.addOrder(city, safe, price_id, yl_time, sy_time, yls_time, gs_time, sys_time, mark)?.httpResult(mModel,mView,true){
            mView?.onGetAddOrderSuccess(it.data)
        }
    }

    /**
     * 校验保险公司套餐
     */
    override fun isInsurance(city_id:Int, safe:Int) {
        // Reports msg rather than data, so the view gets only the text of the result for this city
        // and safe pair.
        mModel?.isInsurance(city_id, safe)?.httpResult(mModel,mView,true){
            mView?.onGetIsInsuranceSuccess(it.msg)
        }
    }

    /**
     * 获取员工名录
     */
    override fun companyStaff(safe_id: Int, page: Int) {
        mModel?.companyStaff(safe_id,page)?.httpResult(mModel,mView,false){
            mView?.onGetCompanyStaffSuccess(it.data)
        }
    }

    override fun createModel()= PersonListModel()

}
