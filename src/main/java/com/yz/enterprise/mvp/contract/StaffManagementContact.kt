/*
 * Defines the contract for loading, creating and saving one staff record. The View acts as the
 * form: its getters supply every field, and the Presenter's methods take no arguments because they
 * read those getters. getStaffSaveBean loads an existing record by server type and id.
 * addStaffSaveBean fetches a record for a new entry using only the server type. Both deliver a
 * StaffSaveBean to the View, while a save returns only a String message.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.StaffSaveBean

import io.reactivex.Observable

interface StaffManagementContact{
    interface View:BaseContract.View{
        /**
         * The server type is the first argument of every Model call here, so it must be known
         * before any load, add or save.
         */
        fun getServerType():Int
        fun getName():String
        fun getSex():Int
        fun getIdCard():String
        fun getMobile():String
        fun getPosition():String
        fun getJoinCompanyTime():String
        fun getType():Int
        fun getEndTime():String
        fun getTtyTime():String
        fun getfirstJoinTime():String
        fun getDepartmentId():Int
        fun getInsurances():String
        fun getInsurancesStr():String
        fun getNation():String
        fun getSalary():Int
        fun getIdentity():Int
        fun getResidence():Int
        fun getDiploma():Int
        fun getImgFront():String
        fun getImgBack():String
        fun getInsurancesMaxOld():Int
        fun getRemark():String
        fun getTradeType():Int
        fun getCardName():String
        fun getCardNumber():String

        fun getAttendanceDetailType():Int

        /**
         * The id is a String, the same type as the id parameter of getStaffSaveBean and
         * saveStaffSaveBean.
         */
        fun getId():String

        /**
         * emptyEdit takes an Int and errorMsg takes a String, so the two reporting callbacks take
         * different kinds of argument.
         */
        fun emptyEdit(msg:Int)

         fun errorMsg(msg:String)
        fun onGetStaffSaveBeanSuccess(bean: StaffSaveBean)
        /**
         * onAddStaffSuccess receives a full StaffSaveBean, the same type as a loaded record,
         * whereas onSaveStaffSuccess gets only a String.
         */
        fun onAddStaffSuccess(info:StaffSaveBean)
        fun onSaveStaffSuccess(info:String)

    }
    interface Model:BaseContract.Model{
        /**
         * saveStaffSaveBean takes 28 separate positional arguments. Many neighbours share a type,
         * such as the String run end_time, try_time and the Int run salary, identity, residence,
         * diploma, so swapping two of them still compiles and sends wrong data. Adding a field
         * means changing this list, a View getter and the presenter call together.
         */
        fun getStaffSaveBean(server_type:Int,id:String): Observable<HttpResult<StaffSaveBean>>?
        fun addStaffSaveBean(server_type:Int): Observable<HttpResult<StaffSaveBean>>?
        fun saveStaffSaveBean(server_type:Int,
                              id:String,
                              name:String,
                              sex:Int,
                              id_card:String,
                              mobile:String,
                              position:String,
                              join_company_time:String,
                              type:Int,
                              end_time:String,
                              try_time:String,
                              department_id:Int,
                              attendance_detail_type:Int,
                              first_join_time:String,
                              insurances:String,
                              insurances_str:String,
                              nation:String,
                              salary:Int,
                              identity:Int,
                              residence:Int,
                              diploma:Int,
                              img_from:String,
                              img_back:String,
                              insurances_max_old:Int,
                              remark:String,
                              trade_type:Int,
                              bank_card:String,
                              bank_name:String): Observable<HttpResult<Any>>?

    }
    /**
     * None of these methods takes arguments; every input comes from the attached View's getters.
     */
    interface Presenter:BaseContract.Presenter<View>{

        fun getStaffSaveBean()
        fun addStaffSaveBean()
        fun saveStaffSaveBean()
    }
}
