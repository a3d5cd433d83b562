/*
 * Validates and submits a contractor's business profile, and requests verification codes for its
 * phone number. joinContract reads each input from the view and checks them in a fixed order,
 * stopping at the first failure and reporting it through onEmptyValue. Only when every check
 * passes are the values handed to the model's joinContract request. send applies the same phone
 * checks before asking the model to send to that number. Both methods do nothing when no view is
 * attached.
 */
package com.yz.labour.mvp.presenter

import android.text.TextUtils
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.L
import com.yz.labour.mvp.contract.ContractorUpdateContact
import com.yz.labour.mvp.model.ContractorUpdateModel

class ContractorUpdatePresenter : BasePresenter<ContractorUpdateModel, ContractorUpdateContact.View>(), ContractorUpdateContact.Presenter {
    override fun createModel(): ContractorUpdateModel {
        return ContractorUpdateModel()
    }

    override fun getContract() {
        mModel?.getContract()?.httpResult(mModel, mView) {
            mView?.onGetContractSuccess(it.data)
        }
    }

    override fun joinContract() {
        mView?.let { view ->
            if (TextUtils.isEmpty(view.getDes())) {
                view.onEmptyValue("请输入承接业务介绍")
                return
            }
            // This runs only after the emptiness check, so a description of 1 to 24 characters is
            // rejected here and 25 or more passes.
            if (view.getDes().length < 25) {
                view.onEmptyValue("业务介绍不可低于25个字")
                return
            }
            if (TextUtils.isEmpty(view.getContacts())) {
                view.onEmptyValue("请输入联系人")
                return
            }
            if (TextUtils.isEmpty(view.getPhone())) {
                view.onEmptyValue("请输入联系电话")
                return
            }
            // A phone passes only with exactly 11 characters and a leading 1; the ||
            // short-circuits, so substring runs only on an 11-character value.
            if (view.getPhone().length != 11 || "1" != view.getPhone().substring(0, 1)) {
                view.onEmptyValue("请输入有效号码")
                return
            }
            // A code is required only when getUpdatePhone() is true and the entered phone differs
            // from getMobile(); otherwise an empty code goes through.
            if (view.getUpdatePhone()) {
                if (view.getMobile() != view.getPhone()) {
                    if (TextUtils.isEmpty(view.getCode())) {
                        view.onEmptyValue("请输入验证码")
                        return
                    }
                }
            }
            val mark = view.getMark()
            L.e("mark=" + mark)
            // Marks are comma-separated and blank pieces are skipped, so "ab,,abcdefghi" accepts
            // "ab", ignores the blank and rejects "abcdefghi" at 9 characters. A null or empty
            // mark skips the check.
            if (!TextUtils.isEmpty(mark)) {
                val marks = mark!!.split(",")
                for (item in marks) {
                    if (!TextUtils.isEmpty(item)) {
                        if (item.length > 8) {
                            view.onEmptyValue("单个擅长技能文字输入不能大于8个字")
                            return
                        }
                    }
                }
            }
            L.e("mark=" + mark)
            L.e("getId=" + view.getId())
            mModel?.joinContract(view.getDes(), view.getMark(), view.getContacts(), view.getPhone(), view.getImg(), view.getCode(), view.getId())?.httpResult(mModel, mView, false) {
                mView?.onJoinContractSuccess(it.data)
            }
        }
    }

    override fun send() {
        mView?.let { view ->
            if (TextUtils.isEmpty(view.getPhone())) {
                view.onEmptyValue("请输入联系电话")
                return
            }
            // Same phone rules as joinContract; no send request is made until they pass.
            if (view.getPhone().length != 11 || "1" != view.getPhone().substring(0, 1)) {
                view.onEmptyValue("请输入有效号码")
                return
            }
            mModel?.send(view.getPhone())?.httpResult(mModel, mView, true) {
                mView?.onSendSuccess(it.msg)
            }
        }
    }
}
