/*
 * Declares the roles for loading, saving and deleting a staff record. The presenter's
 * saveStaffBean takes no arguments, so it reads every field from the view's getters and passes all
 * ten of them to the model. Validation problems and server errors go back through emptyEdit and
 * errorMsg.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.StaffGetResp
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface StaffContact {
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Passes the String id and the Int type straight to the model's getStaffBean.
         */
        fun getStaffBean(id: String, type: Int)
        /**
         * Builds the model call from getId, getName, getSex, getDepartmentId, getPosition,
         * getPhone, getJoinTime, getTestNum, getContactNum and getType.
         */
        fun saveStaffBean()
        fun staffDel(id: String)

    }

    interface View : BaseContract.View {
        /**
         * Takes an Int, so the view must resolve it before showing anything.
         */
        fun emptyEdit(emptyStr: Int)
        /**
         * Takes a plain String message, unlike emptyEdit.
         */
        fun errorMsg(msg: String)
        fun getId(): String
        fun getName(): String
        fun getSex(): Int
        fun getDepartmentId(): Int
        fun getPosition(): String
        fun getPhone(): String
        /**
         * testNum and contactNum are Ints, while phone is a String.
         */
        fun getTestNum(): Int
        fun getContactNum(): Int
        fun getJoinTime(): String
        fun getType(): Int


        /**
         * Receives the record loaded by getStaffBean.
         */
        fun onGetStaffSaveBeanSuccess(bean: StaffGetResp)
        fun onSaveStaffSuccess(info: String)

        fun onStaffDelSuccess(bean: String)
    }

    interface Model : BaseContract.Model {
        fun getStaffBean(id: String, type: Int): Observable<HttpResult<StaffGetResp>>?
        fun saveStaffBean(
            id: String,
            name: String,
            sex: Int,
            departmentId: Int,
            position: String,
            phone: String,
            joinTime: String,
            testNum: Int,
            contactNum: Int,
            type: Int
        ): Observable<HttpResult<Any>>?

        fun staffDel(id: String): Observable<HttpResult<Any>>?
    }

}
