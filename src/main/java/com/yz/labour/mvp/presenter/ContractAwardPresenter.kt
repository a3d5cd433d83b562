/*
 * Checks form fields read from the view and, when they pass, sends model requests to load the
 * demand, to send to a phone, and to submit the demand. Each entry point returns early when mView
 * is null and reports the first failing check through onEmptyValue. Success results go on to the
 * view. The later !! uses rely on that early null check.
 */
package com.yz.labour.mvp.presenter

import android.text.TextUtils

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.L
import com.yz.labour.mvp.contract.ContractAwardContact
import com.yz.labour.mvp.model.ContractAwardModel

class ContractAwardPresenter: BasePresenter<ContractAwardModel, ContractAwardContact.View>(),
    ContractAwardContact.Presenter {
    override fun getDemand() {
        if (mView ==null)return
        mModel?.getDemand(mView!!.getId(), mView!!.getIsEdit())?.httpResult(mModel, mView, true, onSuccess = {
            mView?.onGetDemandSuccess(it.data)
        })
    }

    override fun send() {
        if (mView ==null)return
        if (TextUtils.isEmpty(mView!!.getPhone())){
            mView?.onEmptyValue("请输入联系电话")
            return
        }
        // The || short-circuits, so substring(0,1) runs only on an 11-character value:
        // "13800000000" passes, "23800000000" fails the first-digit test, and a 10-digit value
        // fails on length.
        if (mView!!.getPhone().length != 11 ||"1" != mView!!.getPhone().substring(0,1)){
            mView?.onEmptyValue("请输入有效号码")
            return
        }
        mModel?.send(mView!!.getPhone())?.httpResult(mModel, mView, true, onSuccess = {
            mView?.onSendSuccess(it.msg)
        })
    }

    override fun handleDemand() {
        if (mView ==null)return
        if (TextUtils.isEmpty(mView!!.getDes())){
            mView?.onEmptyValue("请输入需求")
            return
        }
        // The checks run in form order, so only the first missing or short field is reported; a
        // 24-character description is rejected here.
        if (mView!!.getDes().length < 25){
            mView?.onEmptyValue("需求最少25个字")
            return
        }
        if (TextUtils.isEmpty(mView!!.getContacts())){
            mView?.onEmptyValue("请输入联系人")
            return
        }
        if (TextUtils.isEmpty(mView!!.getPhone())){
            mView?.onEmptyValue("请输入联系电话")
            return
        }
        if (mView!!.getPhone().length != 11 ||"1" != mView!!.getPhone().substring(0,1)){
            mView?.onEmptyValue("请输入有效号码")
            return
        }
        L.e("getBeforePhones==null")
        // A code is required only when the phone was changed and differs from getUserPhone(). In
        // every other case getCode() is still sent, possibly empty.
        if (mView!!.getUpdatePhone()){//更换过号码
            L.e("要检查验证码吗")
            //公司号码和输入的不一样，要检查验证码
            if (mView!!.getUserPhone() != mView!!.getPhone()){
                L.e("公司号码和输入的不一样，要检查")
                if (TextUtils.isEmpty(mView!!.getCode())){
                    mView?.onEmptyValue("请输入验证码")
                    return
                }
            }
        }
        mModel?.handleDemand(mView!!.getDes(), mView!!.getContacts(), mView!!.getPhone(),mView!!.getMoney(), mView!!.getCode(),mView!!.getId())?.httpResult(mModel, mView, true, onSuccess = {
            mView?.onHandleDemandSuccess(it.msg)
        })
    }

    override fun createModel(): ContractAwardModel {
        return ContractAwardModel()
    }
}
