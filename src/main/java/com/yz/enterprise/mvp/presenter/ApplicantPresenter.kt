/*
 * Presenter for applicant screens. Each method gets a request from ApplicantModel and passes it to
 * httpResult with the model, the view and a true flag. Its block then hands the reply's data or
 * message to the matching view callback. Safe calls mean no request is made without a model, and a
 * reply that arrives after the view is gone is dropped.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.mvp.contract.ApplicantContact
import com.yz.enterprise.mvp.model.ApplicantModel

/**
 * 描述：沟通人才presenter impl.
 *
 */
class ApplicantPresenter : BasePresenter<ApplicantModel, ApplicantContact.View>(), ApplicantContact.Presenter {
    override fun createModel(): ApplicantModel {
        return ApplicantModel()
    }

    override fun is_pay(id: String) {
        mModel?.is_pay(id)?.httpResult(mModel, mView, true) {
            mView?.onIsPaySuccess(it.data)
        }
    }

    override fun collectStat(id: String) {
        mModel?.collectStat(id)?.httpResult(mModel, mView, true) {
            // A null message reaches the view as an empty string.
            mView?.onCollectStatSuccess(it.msg ?: "")
        }
    }

    override fun libraryAdd(id: String) {
        mModel?.libraryAdd(id)?.httpResult(mModel, mView, true) {
            mView?.onLibraryAaddSuccess(it.msg ?: "")
        }
    }

    override fun tjDown_Resume(id: String) {
        mModel?.tjDownResume(id)?.httpResult(mModel, mView, true) {
            mView?.onTjDownResumeSuccess(it.data)
        }
    }

    override fun down_Resume(id: String) {
        mModel?.downResume(id)?.httpResult(mModel, mView, true) {
            mView?.onDownResumeSuccess(it.data)
        }
    }

    override fun getInbox(page: Int) {
        // The stored token defaults to an empty string, and the cast throws if the saved value is
        // not a String.
        val token = SPUtils.get("token", "") as String
        mModel?.getInbox(token, page)?.httpResult(mModel, mView, true) {
            mView?.onGetInboxDataSuccess((it.data))
        }
    }

    override fun getTalents(page: Int) {
        // The token is read again on every call, so a changed token applies to the next page
        // request.
        val token = SPUtils.get("token", "") as String
        mModel?.getTalents(token, page)?.httpResult(mModel, mView, true) {
            mView?.onGetTalentsDataSuccess((it.data))
        }
    }


}
