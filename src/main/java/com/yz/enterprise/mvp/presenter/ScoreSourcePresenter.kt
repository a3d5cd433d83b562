/*
 * Requests one page of data from the model and, on success, hands the response data to the view
 * through httpResult.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.ScoreSourceContact
import com.yz.enterprise.mvp.model.ScoreSourceModel

class ScoreSourcePresenter : BasePresenter<ScoreSourceModel, ScoreSourceContact.View>(), ScoreSourceContact.Presenter {
    override fun createModel() = ScoreSourceModel()

    override fun getData(page: Int) {
        mModel?.getData(page)?.httpResult(mModel, mView, false) {
            mView?.onGetDataSuccess(it.data)
        }
    }
}
