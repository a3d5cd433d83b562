/*
 * Validates the registration form held by the view and, when every check passes, sends the fields
 * to RegisterModel and stores the returned token. The checks run in a fixed order, and the first
 * failure shows its message through emptyEdit and ends the call, so only one message appears at a
 * time. On success the token is saved before the view is notified.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.MyTextUtils
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.RegisterContact
import com.yz.enterprise.mvp.model.RegisterModel

class RegisterPresenter : BasePresenter<RegisterModel, RegisterContact.View>(),
    RegisterContact.Presenter {




    override fun createModel(): RegisterModel {
        return RegisterModel()
    }

    override fun register() {
        // Without an attached view there is no form to read, so nothing happens.
        mView ?: return
        if (mView!!.companyName.isEmpty()) {
            mView?.emptyEdit(R.string.e_company_name_empty_hint)
            return
        }

        if(MyTextUtils.isHaveTs(mView!!.companyName)){
            mView?.emptyEdit(R.string.e_company_name_ts_hint)
            return
        }

        if(MyTextUtils.containsEmoji(mView!!.companyName)){
            mView?.emptyEdit(R.string.e_contacts_contains_emoji)
            return
        }

        // -1 is the value rejected as no city chosen; any other number, for example 0, passes.
        if (mView!!.city == -1) {
            mView?.emptyEdit(R.string.e_choose_city_label)
            return
        }

        if (mView!!.industry == -1) {
            mView?.emptyEdit(R.string.e_choose_industry_label)
            return
        }

        if (mView!!.name.isEmpty()) {
            mView?.emptyEdit(R.string.e_contacts_hint)
            return
        }

        if(MyTextUtils.containsEmoji(mView!!.name)){
            mView?.emptyEdit(R.string.e_contacts_contains_emoji)
            return
        }
        if(MyTextUtils.isHaveTs(mView!!.name)){
            mView?.emptyEdit(R.string.e_name_no_input_ts_lanel)
            return
        }
        if (mView!!.phone.isEmpty()) {
            mView?.emptyEdit(R.string.phone_hint)
            return
        }

        // Only the length is checked: any 11 characters pass, for example 11 letters, while a
        // 10-digit number is rejected.
        if (mView!!.phone.length != 11) {
            mView?.emptyEdit(R.string.success_phone_hint)
            return
        }

        if (mView!!.userName.isEmpty()) {
            mView?.emptyEdit(R.string.e_input_company_abbreviation_label)
            return
        }

        if(MyTextUtils.containsEmoji(mView!!.userName)){
            mView?.emptyEdit(R.string.e_contacts_contains_emoji)
            return
        }
        if(MyTextUtils.isHaveTs(mView!!.userName)){
            mView?.emptyEdit(R.string.e_username_no_input_ts_lanel)
            return
        }

        if (mView!!.password.isEmpty()) {
            mView?.emptyEdit(R.string.e_input_password_label)
            return
        }

        if (mView!!.repassword.isEmpty()) {
            mView?.emptyEdit(R.string.e_re_input_password_label)
            return
        }

        // Runs after both emptiness checks, so a mismatch is reported only when both fields are
        // filled.
        if (mView!!.repassword != mView!!.password) {
            mView?.emptyEdit(R.string.e_password_different_label)
            return
        }

        // The agreement box is checked last, after all the field checks.
        if(!mView!!.isCheck){
            mView?.emptyEdit(R.string.e_register_not_agree_agreement_hint)
            return
        }


        // tel and code are sent without any check, and repassword is sent alongside password.
        mModel?.run {
            register(
                mView!!.phone,
                mView!!.userName,
                mView!!.password,
                mView!!.repassword,
                mView!!.city,
                mView!!.name,
                mView!!.industry,
                mView!!.companyName,
                mView!!.tel,
                mView!!.code
            )?.httpResult(mModel,mView,isShowLoading = true) {
                // The token is saved under the key "token" before onRegisterSuccess runs, and a
                // null msg is passed on as an empty string.
                SPUtils.put("token", it.data)
                mView?.onRegisterSuccess(it.msg?:"")
            }
        }


    }

}
