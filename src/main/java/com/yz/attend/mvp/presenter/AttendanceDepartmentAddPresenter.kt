/*
 * Validates and saves a department, and loads one department's details, reading every input from
 * the view. Saving checks the name and then the attendance type before any request, so at most one
 * missing-field hint is shown per call.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.R
import com.yz.attend.bean.DepartmentData
import com.yz.attend.mvp.contract.AttendanceDepartmentAddContact
import com.yz.attend.mvp.model.AttendanceDepartmentAddModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.HttpResult

/**
 * 考勤部门设置--部门添加（修改、详情）页面-P
 */
class AttendanceDepartmentAddPresenter : BasePresenter<AttendanceDepartmentAddModel, AttendanceDepartmentAddContact.View>(), AttendanceDepartmentAddContact.Presenter {
    /**
     * 保存部门
     */
    override fun saveDepartment() {
        if(mView == null) return
        // Checks run in order: with an empty name and type 0, only the name hint is shown and
        // nothing is sent.
        if(mView!!.getDepartmentName().isEmpty()){
            mView!!.onValueEmpty(R.string.text_attendance_department_manage_department_hint)
        }else if(mView!!.getDepartmentType() == 0){
            mView!!.onValueEmpty(R.string.text_choose_attend_type_label)
        }else{
            // Once both fields pass, the id read from the view goes along with them, and the
            // returned message is handed to the view.
            mModel?.saveDepartment(mView!!.getDepartmentName(),
                mView!!.getDepartmentType(),mView!!.getDepartmentId())?.httpResult<HttpResult<Any>>(mModel,mView){
                mView?.onSaveDepartmentSuccess(it.msg)
            }
        }
    }

    /**
     * 获取部门详情
     */
    override fun getDepartment() {
        if(mView == null) return
            mModel?.getDepartment(mView!!.getDepartmentId())?.httpResult<HttpResult<DepartmentData>>(mModel,mView){
                        mView?.onGetDepartmentSuccess(it.data)
                     }
    }

    override fun createModel(): AttendanceDepartmentAddModel {
        return  AttendanceDepartmentAddModel()
    }
}
