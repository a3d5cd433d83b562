/*
 * Presenter for an enterprise profile screen: it loads the company record through EnterpriseModel
 * and checks the view's fields one by one before sending edits. Both paths go through mModel and
 * mView from BasePresenter, and when either is null the call does nothing. Results come back
 * through httpResult, whose block hands the response's data or message to the view.
 */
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
     * The response's data goes straight to onGetSuccess with no check here.
     */
    override fun getCompany() {
        mModel?.getCompany()?.run {
            httpResult(mModel,mView,true){
                mView?.onGetSuccess(it.data)
            }
        }
    }



    override fun sendEnterpriseInfo() {
        mView?.run {
            // The when stops at the first failing check, and because run is inline, each return
            // leaves sendEnterpriseInfo itself, so no request is sent and only that field's
            // message is shown; for example, a filled number with an empty name shows
            // e_contacts_hint and the mobile field is never checked.
            when{
                getNumber().isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_numbers_label)
                    return
                }
                getNames().isEmpty() ->{
                    emptyEdit(R.string.e_contacts_hint)
                    return
                }
                // Names, registered address and address each go through an empty check, then an
                // emoji check, then the isHaveTs check, and the two content checks reuse the same
                // two messages for all three fields.
                MyTextUtils.containsEmoji(getNames()) ->{
                    emptyEdit(R.string.e_contacts_contains_emoji)
                    return
                }
                MyTextUtils.isHaveTs(getNames()) ->{
                    emptyEdit(R.string.e_contacts_contains_ts)
                    return
                }
                getMobile().isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_mobile_label)
                    return
                }
                getType().isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_type_label)
                    return
                }
                getAddressReg().isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_address_reg_label)
                    return
                }
                MyTextUtils.containsEmoji(getAddressReg()) ->{
                    emptyEdit(R.string.e_contacts_contains_emoji)
                    return
                }
                MyTextUtils.isHaveTs(getAddressReg()) ->{
                    emptyEdit(R.string.e_contacts_contains_ts)
                    return
                }
                // Latitude and longitude share the address message, so a typed address without
                // coordinates is reported as a missing address; this branch is what the later !!
                // calls rely on.
                getAddress().isEmpty() || getLatitude() == null || getLongitude() == null ->{
                    emptyEdit(R.string.text_enterprise_info_address_label)
                    return
                }
                MyTextUtils.containsEmoji(getAddress()) ->{
                    emptyEdit(R.string.e_contacts_contains_emoji)
                    return
                }
                MyTextUtils.isHaveTs(getAddress()) ->{
                    emptyEdit(R.string.e_contacts_contains_ts)
                    return
                }
                getEmail().isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_info_email_hint)
                    return
                }
                // Email is checked for emptiness before format, so an empty field gets the empty
                // hint rather than the format error.
                !MyTextUtils.isEmail(getEmail()) ->{
                    emptyEdit(R.string.text_enterprise_info_error_email_hint)
                    return
                }
                getIntro().isEmpty() ->{
                    emptyEdit(R.string.text_company_intro_hint)
                    return
                }
                else ->{

                    // House number, images, logo, telephone and goods are sent as the view returns
                    // them, with no check here.
                    mModel?.sendEnterpriseInfo(
                        getNumber(),getNames(),getMobile(),getType(),getAddressReg(),getAddress(),getLatitude()!!,getLongitude()!!,getHouseNumber(),getEmail(), getIntro(),getImg(),getLogo(),getTel(),getGoods())
                        ?.run {
                            httpResult(mModel,mView,true){
                                // A missing message is passed on as an empty string.
                                onSendSuccess(it.msg?:"")
                            }
                        }
                }
            }
        }
    }

}
