/*
 * Drives the job list screen: it reads jobs and company data and sends job actions (state, star,
 * delete, refresh) through HomeModel. Every call goes through httpResult with true as its third
 * argument. Read calls pass response data to the view. Action calls pass only the response
 * message.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.HomeContact
import com.yz.enterprise.mvp.model.HomeModel

class HomePresenter : BasePresenter<HomeModel, HomeContact.View>(), HomeContact.Presenter {

    /**
     * The expression msg ?: "" turns a null message into an empty string, so these callbacks get a
     * non-null String. setStar, deleteJob and refreshJob do the same.
     */
    override fun setState(id: String) {
        getMModel()?.setState(id)?.httpResult(getMModel(), getMView(), true) {
            getMView()?.onSetStateSuccess(it.msg ?: "")
        }
    }

    override fun setStar(id: String) {
        getMModel()?.setStar(id)?.httpResult(getMModel(), getMView(), true) {
            getMView()?.onSetStarSuccess(it.msg ?: "")
        }
    }

    override fun deleteJob(id: String) {
        getMModel()?.deleteJob(id)?.httpResult(getMModel(), getMView(), true) {
            getMView()?.onDeleteJobSuccess(it.msg ?: "")
        }
    }

    /**
     * The serch and page arguments go to the model unchanged, and the returned data goes to
     * onGetJobListSuccess.
     */
    override fun getJobList(serch: String, page: Int) {
        getMModel()?.getJobList(serch, page)?.httpResult(getMModel(), getMView(), true) {
            getMView()?.onGetJobListSuccess(it.data)
        }
    }


    /**
     * This calls the model's refresh method, and only the message reaches the view.
     */
    override fun refreshJob(serch: String) {
        getMModel()?.refresh(serch)?.httpResult(getMModel(), getMView(), true) {
            getMView()?.onRefreshSuccess(it.msg ?: "")
        }
    }

    override fun getCompany() {

        getMModel()?.getCompany()?.httpResult(getMModel(), getMView(), true) {

            getMView()?.onGetSuccess(it.data)

        }


    }


    /**
     * The success callback takes no arguments, so the response body is ignored. Only the fact that
     * httpResult ran the block matters.
     */
    override fun whetherIssueJob() {

        getMModel()?.whetherIssueJob()?.httpResult(getMModel(), getMView(), true) {

            getMView()?.onWhetherIssueJobSuccess()

        }


    }


    override fun createModel(): HomeModel {

        return HomeModel()

    }
}
