/*
 * Loads an existing job posting and validates and submits the job posting form through a model
 * created by createModel. getPublish asks the model for the posting matching the view's jobId and
 * passes the returned data to the view. postAddPublish reads each form field from the view and
 * runs checks in a fixed order. The first failed check calls emptyEdit with its hint and stops, so
 * only one hint shows at a time. When every check passes, the fields go to the model, and the
 * server message is handed back to the view. Both requests are wrapped by httpResult together with
 * the model and view.
 */
package com.yz.enterprise.mvp.presenter

import android.text.TextUtils
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.MyTextUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.ReleaseRecruitmentContact
import com.yz.enterprise.mvp.model.ReleaseRecruitmentModel

class ReleaseRecruitmentPresenter :
    BasePresenter<ReleaseRecruitmentModel, ReleaseRecruitmentContact.View>(),
    ReleaseRecruitmentContact.Presenter {
    override fun createModel(): ReleaseRecruitmentModel {
        return ReleaseRecruitmentModel()
    }

    override fun getPublish() {
        // jobId is read from the view before the call, and nothing is sent if mModel is null.
        mModel?.getPublish(mView!!.jobId)?.httpResult(mModel, mView, true) {
            mView?.onGetPublishSuccess(it.data)
        }
    }

    override fun postAddPublish() {
        // Unqualified names here are view members, and each return leaves postAddPublish itself.
        mView?.apply {
            // Selection checks like this fail only on negative values, so zero passes.
            if (category < 0) {
                emptyEdit(R.string.e_category_hint)
                return
            }

            if (TextUtils.isEmpty(jobName)) {
                emptyEdit(R.string.e_job_name_hint)
                return
            }

            if (MyTextUtils.containsEmoji(jobName)) {
                emptyEdit(R.string.e_contacts_contains_emoji)
                return
            }

            if (cityId < 0) {
                emptyEdit(R.string.e_cityid_hint)
                return
            }

            // Requiring both coordinates here is what lets the later !! on latitude and longitude
            // succeed.
            if (TextUtils.isEmpty(address) || latitude == null || longitude == null) {
                emptyEdit(R.string.e_address_hint)
                return
            }

            if (MyTextUtils.containsEmoji(address)) {
                emptyEdit(R.string.e_contacts_contains_emoji)
                return
            }

            if (MyTextUtils.containsEmoji(houseNumber)) {
                emptyEdit(R.string.e_contacts_contains_emoji)
                return
            }

            if (jobNumber < 0) {
                emptyEdit(R.string.e_job_number_hint)
                return
            }

            // Zero passes the negative check above but fails here, as does 100; only 1 to 99 are
            // accepted.
            if (jobNumber < 1 || jobNumber > 99) {
                emptyEdit(R.string.e_job_number_hint_1)
                return
            }

            if (jobState < 0) {
                emptyEdit(R.string.e_job_state_hint)
                return
            }

            if (salary < 0) {
                emptyEdit(R.string.e_salary_hint)
                return
            }

            if (TextUtils.isEmpty(jobContent)) {
                emptyEdit(R.string.e_job_content_hint)
                return
            }

            if (MyTextUtils.containsEmoji(jobContent)) {
                emptyEdit(R.string.e_contacts_contains_emoji)
                return
            }

            if (TextUtils.isEmpty(jobGood)) {
                emptyEdit(R.string.e_job_good_hint)
                return
            }

            if (workYear < 0) {
                emptyEdit(R.string.e_work_year_hint)
                return
            }

            if (education < 0) {
                emptyEdit(R.string.e_education_hint)
                return
            }

            // jobDepartment and jobContentRemarks are sent without any check.
            mModel?.postAddPublish(
                jobId,
                cityId,
                category,
                jobName,
                jobContent,
                jobNumber,
                jobState,
                workYear,
                education,
                jobGood,
                salary,
                address,
                latitude!!,
                longitude!!,
                houseNumber,
                jobDepartment,
                jobContentRemarks
            )?.httpResult(mModel, mView, true) {
                // A null message is passed on as an empty string.
                onPostAddPublishSuccess(it.msg ?: "")
            }
        }
    }
}
