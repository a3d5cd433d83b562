package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.MyTextUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.EnterpriseContact
import com.yz.enterprise.mvp.model.EnterpriseModel

/**
 * description：企业实现类
 */
class EnterprisePresenter :BasePresenter<EnterpriseModel, EnterpriseContact.View>(),EnterpriseContact.Presenter{

    override fun createModel(): EnterpriseModel {
        return EnterpriseModel()
    }

    /**
     * Fetches the company record and hands its data to the view; a null model or a null request
     * skips the call silently.
     */
    override fun getCompany() {
        mModel?.getCompany()?.run {
            httpResult(mModel,mView,true){
                mView?.onGetSuccess(it.data)
            }
        }
    }



    /**
     * Checks the form fields in a fixed order and reports only the first failure, so the user
     * fixes one field at a time.
     */
    override fun sendEnterpriseInfo() {
        mView?.run {
            when{
                number.isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_numbers_label)
                    return
                }
                names.isEmpty() ->{
                    emptyEdit(R.string.e_contacts_hint)
                    return
                }
                MyTextUtils.containsEmoji(names) ->{
                    emptyEdit(R.string.e_contacts_contains_emoji)
                    return
                }
                MyTextUtils.isHaveTs(names) ->{
                    emptyEdit(R.string.e_contacts_contains_ts)
                    return
                }
                mobile.isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_mobile_label)
                    return
                }
                type.isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_type_label)
                    return
                }
                addressReg.isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_address_reg_label)
                    return
                }
                MyTextUtils.containsEmoji(addressReg) ->{
                    emptyEdit(R.string.e_contacts_contains_emoji)
                    return
                }
                MyTextUtils.isHaveTs(addressReg) ->{
                    emptyEdit(R.string.e_contacts_contains_ts)
                    return
                }
                // An address counts as missing until a location has been picked, so typed text
                // alone is not enough.
                address.isEmpty() || latitude == null || longitude == null ->{
                    emptyEdit(R.string.text_enterprise_info_address_label)
                    return
                }
                MyTextUtils.containsEmoji(address) ->{
                    emptyEdit(R.string.e_contacts_contains_emoji)
                    return
                }
                MyTextUtils.isHaveTs(address) ->{
                    emptyEdit(R.string.e_contacts_contains_ts)
                    return
                }
                email.isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_email_hint)
                    return
                }
                // The format check runs only after the empty check, so a blank email shows the
                // "required" hint, not the "invalid" one.
                !MyTextUtils.isEmail(email) ->{
                    emptyEdit(R.string.text_enterprise_info_error_email_hint)
                    return
                }
                intro.isEmpty() ->{
                    emptyEdit(R.string.text_company_intro_hint)
                    return
                }
                else ->{

                    // The non-null assertions on latitude and longitude rely on the null check
                    // above; moving this call out of the else branch would allow a crash.
                    mModel?.sendEnterpriseInfo(
                        number,names,mobile,type,addressReg,address,latitude!!,longitude!!,houseNumber,email, intro,img,logo,tel,goods)
                        ?.run {
                            httpResult(mModel,mView,true){
                                // A success reply with no message passes an empty string to the
                                // view.
                                onSendSuccess(it.msg?:"")
                            }
                        }
                }
            }
        }
    }

}
