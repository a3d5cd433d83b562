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
        // Validation reads every field from the view, so nothing is checked or sent without one.
        mView ?: return
        // Checks run in order and only the first failing field is reported; the save runs only
        // when all pass.
        when {
            mView!!.name.isEmpty() -> mView?.emptyEdit(R.string.text_name_label)
            mView!!.position.isEmpty() -> mView?.emptyEdit(R.string.text_jobs_hint)
            mView!!.phone.isEmpty() -> mView?.emptyEdit(R.string.text_contact_number_hint)
            // Phone must be exactly 11 characters; this length check also keeps the following
            // substring(0, 1) in range.
            mView!!.phone.length != 11 -> mView?.emptyEdit(R.string.text_contact_number_error_hint)
            "1" != mView!!.phone.substring(0, 1) -> mView?.emptyEdit(R.string.text_contact_number_error_hint)
            mView!!.joinTime.isEmpty() -> mView?.emptyEdit(R.string.text_join_company_time_hint)
            "" == mView!!.id && mView!!.testNum == 0 -> mView?.emptyEdit(R.string.text_try_time_hint)
            // A type of -1 means no attendance type has been chosen.
            mView!!.type == -1 -> mView?.emptyEdit(R.string.text_attendance_type_hint)
            else -> {
                mModel?.saveStaffBean(mView!!.id, mView!!.name, mView!!.sex, mView!!.departmentId, mView!!.position, mView!!.phone, mView!!.joinTime, mView!!.testNum,
                    mView!!.contactNum, mView!!.type)
                    ?.httpResult(mModel, mView, true, action = {
                        mView?.onSaveStaffSuccess(it.msg)
                    })
            }
        }
    }

    override fun getStaffBean(id: String, type: Int) {
        mModel?.getStaffBean(id, type)
            ?.httpResult(mModel, mView, action = {
                mView?.onGetStaffSaveBeanSuccess(it.data)
            })
    }

    override fun staffDel(id: String) {
        mModel?.staffDel(id)
            ?.httpResult(mModel, mView, true, action = { mView?.onStaffDelSuccess(it.msg) })
    }


}
