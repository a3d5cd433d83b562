/*
 * Validates the staff form that the view holds and saves it through StaffModel once every field
 * passes; it also loads and deletes staff records. Field values are read from the view at each
 * check instead of being stored here, and success replies go back to the view as data or msg.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.R
import com.yz.attend.mvp.contract.StaffContact
import com.yz.attend.mvp.model.StaffModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class StaffPresenter : BasePresenter<StaffModel, StaffContact.View>(), StaffContact.Presenter {
    override fun createModel(): StaffModel {
        return StaffModel()
    }

    override fun saveStaffBean() {
        mView ?: return
        // The checks run in this order, and only the first failure is reported, as a string
        // resource id passed to emptyEdit.
        when {
            mView!!.getName().isEmpty() -> mView?.emptyEdit(R.string.text_name_label)
            mView!!.getPosition().isEmpty() -> mView?.emptyEdit(R.string.text_jobs_hint)
            mView!!.getPhone().isEmpty() -> mView?.emptyEdit(R.string.text_contact_number_hint)
            // The phone must be exactly 11 characters long and start with "1". For example,
            // "23456789012" passes the length check but fails the next one, and both failures show
            // the same error hint.
            mView!!.getPhone().length != 11 -> mView?.emptyEdit(R.string.text_contact_number_error_hint)
            "1" != mView!!.getPhone().substring(0, 1) -> mView?.emptyEdit(R.string.text_contact_number_error_hint)
            mView!!.getJoinTime().isEmpty() -> mView?.emptyEdit(R.string.text_join_company_time_hint)
            "" == mView!!.getId() && mView!!.getTestNum() == 0 -> mView?.emptyEdit(R.string.text_try_time_hint)
            // A type of -1 means no attendance type has been chosen. The test-number check above
            // applies only when getId() is empty.
            mView!!.getType() == -1 -> mView?.emptyEdit(R.string.text_attendance_type_hint)
            else -> {
                // The arguments are passed by position, so their order must match the parameter
                // order of StaffModel.saveStaffBean.
                mModel?.saveStaffBean(mView!!.getId(), mView!!.getName(), mView!!.getSex(), mView!!.getDepartmentId(), mView!!.getPosition(), mView!!.getPhone(), mView!!.getJoinTime(), mView!!.getTestNum(),
                    mView!!.getContactNum(), mView!!.getType())
                    ?.httpResult(mModel, mView, true, onSuccess = {
                        mView?.onSaveStaffSuccess(it.msg)
                    })
            }
        }
    }

    override fun getStaffBean(id: String, type: Int) {
        mModel?.getStaffBean(id, type)
            ?.httpResult(mModel, mView, onSuccess = {
                mView?.onGetStaffSaveBeanSuccess(it.data)
            })
    }

    override fun staffDel(id: String) {
        mModel?.staffDel(id)
            ?.httpResult(mModel, mView, true, onSuccess = { mView?.onStaffDelSuccess(it.msg) })
    }


}
