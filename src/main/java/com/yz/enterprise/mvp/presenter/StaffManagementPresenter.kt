/*
 * Checks the staff details entered in the view and saves them, and loads a staff record for the
 * view to show. Each public method reads its inputs from mView's getters and calls a
 * StaffManagementModel method, which createModel supplies to BasePresenter as mModel. It passes
 * the model's result to httpResult with a callback that forwards the data or message to a view
 * callback. Save checks run in a fixed order, and the first failure is reported through emptyEdit
 * with a string resource, or through errorMsg, before the method returns. Only server types 1, 2
 * and 3 get the full set of checks.
 */
package com.yz.enterprise.mvp.presenter

import android.text.TextUtils
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.BankUtils
import com.yz.baselib.utils.L
import com.yz.clocking_in.R
import com.yz.enterprise.mvp.contract.StaffManagementContact
import com.yz.enterprise.mvp.model.StaffManagementModel

class StaffManagementPresenter : BasePresenter<StaffManagementModel, StaffManagementContact.View>(),
    StaffManagementContact.Presenter {

    /**
     * BasePresenter holds the returned model as mModel, which every request below goes through.
     */
    override fun createModel(): StaffManagementModel {
        return StaffManagementModel()
    }

    /**
     * Fetches a record for the current server type only, with no id, and passes result.data to
     * onGetStaffSaveBeanSuccess, the same callback getStaffSaveBean uses. mView must be attached,
     * because getServerType is read with !!.
     */
    override fun addStaffSaveBean() {
        mModel?.addStaffSaveBean(mView!!.getServerType())?.let {
            it.httpResult(mModel, mView, true) { result ->
                mView?.onGetStaffSaveBeanSuccess(result.data)
            }
        }
    }


    /**
     * Each failed check reports one message and returns, so the user sees only the first problem
     * and nothing is sent until every check passes.
     */
    override fun saveStaffSaveBean() {

        // The !! reads of mView later in this method depend on this early return.
        if (null == mView) return

        // The name is required for every server type; for types other than 1, 2 and 3 it is the
        // only check.
        if (mView!!.getName().isEmpty()) {
            mView?.emptyEdit(R.string.text_name_label)
            return
        }

        // Server types 1, 2 and 3 go through the full checks below; any other value goes straight
        // to the save call in the else branch.
        if (mView!!.getServerType() == 1
            || mView!!.getServerType() == 2
            || mView!!.getServerType() == 3
        ) {

            if (mView!!.getPosition().isEmpty()) {
                mView?.emptyEdit(R.string.text_jobs_hint)
                return
            }

            // The ID card must be non-empty and exactly 18 or 15 characters long; its content is
            // not inspected. If this fails, control goes to the else at the end and reports the ID
            // number hint. All the following checks are nested here, so they run only after the ID
            // card passes.
            if (!TextUtils.isEmpty(mView!!.getIdCard()) && (mView!!.getIdCard().length == 18
                        || mView!!.getIdCard().length == 15)
            ) {

                if (mView!!.getMobile().isEmpty()) {
                    mView?.emptyEdit(R.string.text_contact_number_hint)
                    return
                }

                // Only the length is checked here. For example, "1381234567" (10 characters)
                // fails, while "13812345678" passes on to the next check.
                if (mView!!.getMobile().length != 11) {
                    mView?.emptyEdit(R.string.text_contact_number_error_hint)
                    return
                }

                // The length is already known to be 11, so substring(0, 1) stays in range. For
                // example, "23812345678" is rejected because its first character is "2".
                if (mView!!.getMobile().substring(0, 1) != "1") {
                    mView?.emptyEdit(R.string.text_contact_number_error_hint)
                    return
                }

                if (mView!!.getJoinCompanyTime().isEmpty()) {
                    mView?.emptyEdit(R.string.text_join_company_time_hint)
                    return
                }

                // When getType() is 1, an end time is required; for any other type, the getTtyTime
                // value is required instead.
                if (mView!!.getType() == 1) {
                    if (mView!!.getEndTime().isEmpty()) {
                        mView?.emptyEdit(R.string.text_end_time_hint)
                        return
                    }
                } else {
                    if (mView!!.getTtyTime().isEmpty()) {
                        mView?.emptyEdit(R.string.text_try_time_hint)
                        return
                    }
                }

                // A value of -1 means no attendance type was chosen.
                if (mView!!.getAttendanceDetailType() == -1) {
                    mView?.emptyEdit(R.string.text_attendance_type_hint)
                    return
                }

                // The bank card is optional, and it is checked only when one is entered; in that
                // case a card name also becomes required.
                if (!TextUtils.isEmpty(mView!!.getCardNumber())) {
                    // Any result other than the string "true" is itself shown to the user as the
                    // error message.
                    val bankCheck = BankUtils.bankCheck(mView!!.getCardNumber()) as String
                    if (bankCheck != "true") {
                        mView?.errorMsg(bankCheck)
                        return
                    }


                    if (TextUtils.isEmpty(mView!!.getCardName())) {
                        mView?.emptyEdit(R.string.text_card_name_hint)
                        return
                    }
                }
            } else {
                // Reached when the ID card is empty or is not 15 or 18 characters long.
                mView?.emptyEdit(R.string.text_id_number_hint)
                return
            }

            // Writes each field to the log before saving; the ID card, mobile, salary and card
            // number are logged only by length.
            L.e("mView!!.getServerType()=" + mView!!.getServerType())
            L.e("mView!!.getId()=" + mView!!.getId())
            L.e("mView!!.getName()=" + mView!!.getName())
            L.e("mView!!.getSex()=" + mView!!.getSex())
            L.e("mView!!.getIdCard().length=" + mView!!.getIdCard().length)
            L.e("mView!!.getMobile().length=" + mView!!.getMobile().length)
            L.e("mView!!.getPosition()=" + mView!!.getPosition())
            L.e("mView!!.getJoinCompanyTime()=" + mView!!.getJoinCompanyTime())
            L.e("mView!!.getType()=" + mView!!.getType())
            L.e("mView!!.getEndTime()=" + mView!!.getEndTime())
            L.e("mView!!.getTtyTime()=" + mView!!.getTtyTime())
            L.e("mView!!.getDepartmentId()=" + mView!!.getDepartmentId())
            L.e("mView!!.getAttendanceDetailType()=" + mView!!.getAttendanceDetailType())
            L.e("mView!!.getfirstJoinTime()=" + mView!!.getfirstJoinTime())
            L.e("mView!!.getInsurances()=" + mView!!.getInsurances())
            L.e("mView!!.getInsurancesStr()=" + mView!!.getInsurancesStr())
            L.e("mView!!.getNation()=" + mView!!.getNation())
            L.e("mView!!.getSalary().length=" + mView!!.getSalary().toString().length)
            L.e("mView!!.getIdentity()=" + mView!!.getIdentity())
            L.e("mView!!.getResidence()=" + mView!!.getResidence())
            L.e("mView!!.getDiploma()=" + mView!!.getDiploma())
            L.e("mView!!.getImgFront()=" + mView!!.getImgFront())
            L.e("mView!!.getImgBack()=" + mView!!.getImgBack())
            L.e("mView!!.getInsurancesMaxOld()=" + mView!!.getInsurancesMaxOld())
            L.e("mView!!.getRemark()=" + mView!!.getRemark())
            L.e("mView!!.getTradeType()=" + mView!!.getTradeType())
            L.e("mView!!.getCardName()=" + mView!!.getCardName())
            L.e("mView!!.getCardNumber().length=" + mView!!.getCardNumber().length)
            // The 28 arguments are positional, so their order must match the model's
            // saveStaffSaveBean parameters.
            mModel?.saveStaffSaveBean(
                mView!!.getServerType(),
                mView!!.getId(),
                mView!!.getName(),
                mView!!.getSex(),
                mView!!.getIdCard(),
                mView!!.getMobile(),
                mView!!.getPosition(),
                mView!!.getJoinCompanyTime(),
                mView!!.getType(),
                mView!!.getEndTime(),
                mView!!.getTtyTime(),
                mView!!.getDepartmentId(),
                mView!!.getAttendanceDetailType(),
                mView!!.getfirstJoinTime(),
                mView!!.getInsurances(),
                mView!!.getInsurancesStr(),
                mView!!.getNation(),
                mView!!.getSalary(),
                mView!!.getIdentity(),
                mView!!.getResidence(),
                mView!!.getDiploma(),
                mView!!.getImgFront(),
                mView!!.getImgBack(),
                mView!!.getInsurancesMaxOld(),
                mView!!.getRemark(),
                mView!!.getTradeType(),
                mView!!.getCardName(),
                mView!!.getCardNumber()
            )?.let {
                // On success the view receives the server's message, or an empty string when msg
                // is null.
                it.httpResult(mModel, mView, true) { result ->
                    mView?.onSaveStaffSuccess(result.msg ?: "")
                }
            }
        } else {
            // For server types other than 1, 2 and 3, the same logging and the same save call run
            // with only the name checked.
            L.e("mView!!.getServerType()=" + mView!!.getServerType())
            L.e("mView!!.getId()=" + mView!!.getId())
            L.e("mView!!.getName()=" + mView!!.getName())
            L.e("mView!!.getSex()=" + mView!!.getSex())
            L.e("mView!!.getIdCard().length=" + mView!!.getIdCard().length)
            L.e("mView!!.getMobile().length=" + mView!!.getMobile().length)
            L.e("mView!!.getPosition()=" + mView!!.getPosition())
            L.e("mView!!.getJoinCompanyTime()=" + mView!!.getJoinCompanyTime())
            L.e("mView!!.getType()=" + mView!!.getType())
            L.e("mView!!.getEndTime()=" + mView!!.getEndTime())
            L.e("mView!!.getTtyTime()=" + mView!!.getTtyTime())
            L.e("mView!!.getDepartmentId()=" + mView!!.getDepartmentId())
            L.e("mView!!.getAttendanceDetailType()=" + mView!!.getAttendanceDetailType())
            L.e("mView!!.getfirstJoinTime()=" + mView!!.getfirstJoinTime())
            L.e("mView!!.getInsurances()=" + mView!!.getInsurances())
            L.e("mView!!.getInsurancesStr()=" + mView!!.getInsurancesStr())
            L.e("mView!!.getNation()=" + mView!!.getNation())
            L.e("mView!!.getSalary().length=" + mView!!.getSalary().toString().length)
            L.e("mView!!.getIdentity()=" + mView!!.getIdentity())
            L.e("mView!!.getResidence()=" + mView!!.getResidence())
            L.e("mView!!.getDiploma()=" + mView!!.getDiploma())
            L.e("mView!!.getImgFront()=" + mView!!.getImgFront())
            L.e("mView!!.getImgBack()=" + mView!!.getImgBack())
            L.e("mView!!.getInsurancesMaxOld()=" + mView!!.getInsurancesMaxOld())
            L.e("mView!!.getRemark()=" + mView!!.getRemark())
            L.e("mView!!.getTradeType()=" + mView!!.getTradeType())
            L.e("mView!!.getCardName()=" + mView!!.getCardName())
            L.e("mView!!.getCardNumber().length=" + mView!!.getCardNumber().length)
            // This argument list duplicates the one in the validated branch; any change to one
            // must be made to the other as well.
            mModel?.saveStaffSaveBean(
                mView!!.getServerType(),
                mView!!.getId(),
                mView!!.getName(),
                mView!!.getSex(),
                mView!!.getIdCard(),
                mView!!.getMobile(),
                mView!!.getPosition(),
                mView!!.getJoinCompanyTime(),
                mView!!.getType(),
                mView!!.getEndTime(),
                mView!!.getTtyTime(),
                mView!!.getDepartmentId(),
                mView!!.getAttendanceDetailType(),
                mView!!.getfirstJoinTime(),
                mView!!.getInsurances(),
                mView!!.getInsurancesStr(),
                mView!!.getNation(),
                mView!!.getSalary(),
                mView!!.getIdentity(),
                mView!!.getResidence(),
                mView!!.getDiploma(),
                mView!!.getImgFront(),
                mView!!.getImgBack(),
                mView!!.getInsurancesMaxOld(),
                mView!!.getRemark(),
                mView!!.getTradeType(),
                mView!!.getCardName(),
                mView!!.getCardNumber()
            )?.let {
                // Success handling is identical to the validated branch.
                it.httpResult(mModel, mView, true) { result ->
                    mView?.onSaveStaffSuccess(result.msg ?: "")
                }
            }
        }
    }


    /**
     * Loads an existing record by server type and id. Unlike addStaffSaveBean, it calls httpResult
     * without the extra true argument.
     */
    override fun getStaffSaveBean() {
        mModel?.getStaffSaveBean(mView!!.getServerType(), mView!!.getId())?.let {
            it.httpResult(mModel, mView) { result ->
                mView?.onGetStaffSaveBeanSuccess(result.data)
            }
        }
    }
}
