/*
 * Loads the attendance home data by sending the stored token to the model and handing the result
 * to the view.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.clocking_in.mvp.contract.AttendanceMainContact
import com.yz.clocking_in.mvp.model.AttendanceMainModel

class AttendanceMainPresenter : BasePresenter<AttendanceMainModel, AttendanceMainContact.View>(), AttendanceMainContact.Presenter {
    override fun createModel(): AttendanceMainModel {
        return AttendanceMainModel()
    }

    override fun getIndexDataBean() {
        // The token comes from SPUtils and defaults to an empty string when none is stored. It is
        // the only request parameter.
        val token = SPUtils.get("token", "") as String
        val param: HashMap<String, String> = HashMap()
        param["token"] = token

        mModel?.getIndexDataBean(param)?.httpResult(mModel,mView, onSuccess = {
            mView?.onGetIndexDataSuccess(it.data)
        })
    }

}
