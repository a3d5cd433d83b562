/*
 * Forwards save and load requests for the book to AttendanceBookModel and reports outcomes to the
 * view through httpResult.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceBookContact
import com.yz.clocking_in.mvp.model.AttendanceBookModel

class AttendanceBookPresenter: BasePresenter<AttendanceBookModel, AttendanceBookContact.View>(), AttendanceBookContact.Presenter {

    override fun createModel(): AttendanceBookModel {
        return AttendanceBookModel()
    }

    override fun saveBook() {
        mModel?.saveBook()?.httpResult(mModel, mView){
            // A missing message becomes an empty string, so the success callback always receives a
            // non-null String.
            mView?.onSaveBookSuccess(it.msg?:"")
        }
    }

    override fun getBook() {
        mModel?.getBook()?.httpResult(mModel, mView){
            mView?.onGetBookSuccess(it.data)
        }
    }

}
