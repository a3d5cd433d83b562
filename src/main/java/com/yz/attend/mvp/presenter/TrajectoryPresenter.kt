/*
 * Requests the footprint history for one id and time string through TrajectoryModel and, on
 * success, passes the reply's data to onGetFootHistorySuccess; nothing is requested when mModel is
 * null.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.TrajectoryContact
import com.yz.attend.mvp.model.TrajectoryModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class TrajectoryPresenter : BasePresenter<TrajectoryModel, TrajectoryContact.View>(), TrajectoryContact.Presenter {

    override fun createModel(): TrajectoryModel {
        return TrajectoryModel()
    }

    override fun footHistory(id: Int, times: String) {
        mModel?.footHistory(id, times)
            ?.httpResult(mModel, mView, onSuccess = {
                mView?.onGetFootHistorySuccess(it.data)
            })
    }

}
