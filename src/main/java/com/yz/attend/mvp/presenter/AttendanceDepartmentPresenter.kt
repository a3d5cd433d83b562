/*
 * Loads the department list one page at a time and deletes a department by id, forwarding the page
 * data or the returned message to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.bean.DepartmentBean
import com.yz.attend.mvp.contract.AttendanceDepartmentContact
import com.yz.attend.mvp.model.AttendanceDepartmentModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.HttpResult

/**
 * 考勤部门设置页面-P
 */
class AttendanceDepartmentPresenter : BasePresenter<AttendanceDepartmentModel, AttendanceDepartmentContact.View>(),
    AttendanceDepartmentContact.Presenter  {

    /**
     * 获取部门列表
     * @param page Int 当前页码
     */
    override fun listDepartment(page: Int) {
        // The page number is passed to the model as given, and the view receives the
        // DepartmentBean from the response.
        mModel?.listDepartment(page)?.httpResult<HttpResult<DepartmentBean>>(mModel,mView){
            mView?.onGetlistDepartmentSuccess(it.data)
        }
    }

    /**
     * 删除部门
     * @param id String 部门id
     */
    override fun deleteDepartment(id: String) {
         // Only the response message reaches the view; the list is not reloaded here.
         mModel?.deleteDepartment(id)?.httpResult<HttpResult<Any>>(mModel,mView){
             mView?.onDeleteDepartmentSuccess(it.msg)
         }
    }

    override fun createModel(): AttendanceDepartmentModel {
        return AttendanceDepartmentModel()
    }

}
