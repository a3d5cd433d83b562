/*
 * Presenter for adding or editing an attendance time setting: getTimeSet loads a setting by id
 * into the view. saveTimeSet validates the view's three TimeSetBean lists with checkDatas and
 * sends nothing if a time is missing. Otherwise getData flattens the three lists into one JSON
 * array string, which is saved with the id and work_type.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.TimeSetBean
import com.yz.clocking_in.mvp.contract.AttendanceTimeSetAddContact
import com.yz.clocking_in.mvp.model.AttendanceTimeSetAddModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedList

class AttendanceTimeSetAddPresenter : BasePresenter<AttendanceTimeSetAddModel, AttendanceTimeSetAddContact.View>(), AttendanceTimeSetAddContact.Presenter {
    override fun getTimeSet(id: String) {
        mModel?.getTimeSet(id)?.httpResult(mModel, mView) {
            mView?.onGetTimeSetSuccess(it.data)
        }
    }

    override fun saveTimeSet(id: String, work_type: Int) {

        // The getData11/22/33 calls and getData below use mView!!, so the method stops here when
        // no view is attached.
        if (null == mView) {
            return
        }

        // The lists are checked in order, and the first list with a missing time stops the save.
        // Later lists are then not checked and show no hint.
        if (checkDatas(mView!!.getData11())) {
            return
        }
        if (checkDatas(mView!!.getData22())) {
            return
        }
        if (checkDatas(mView!!.getData33())) {
            return
        }

        val data = getData()

        mModel?.saveTimeSet(id, work_type, data)?.httpResult(mModel, mView) {
            // A null msg is passed on as an empty string.
            mView?.onSaveTimeSetSuccess(it.msg ?: "")
        }
    }

    /**
     * 是否为空
     */
    private fun checkDatas(data: LinkedList<TimeSetBean>): Boolean {
        // Returns true when at least one row lacks a time. return@forEach only ends the current
        // row, so every row is still checked and each incomplete row sends its own onEmptyText.
        // Within a row, only the first empty field in the order below is reported; for example, a
        // row with empty work_end_time and sign_start_time gives only the work end time hint.
        var fail = false
        data?.let {
            it.forEach {
                when {
                    it.work_start_time.isNullOrEmpty() -> {
                        fail = true
                        mView?.onEmptyText(R.string.text_attendance_work_start_time_hint)
                        return@forEach
                    }
                    it.work_end_time.isNullOrEmpty() -> {
                        fail = true
                        mView?.onEmptyText(R.string.text_attendance_work_end_time_hint)
                        return@forEach
                    }
                    it.sign_start_time.isNullOrEmpty() -> {
                        fail = true
                        mView?.onEmptyText(R.string.text_attendance_sign_start_time_hint)
                        return@forEach
                    }
                    it.sign_end_time.isNullOrEmpty() -> {
                        fail = true
                        mView?.onEmptyText(R.string.text_attendance_sign_end_time_hint)
                        return@forEach
                    }
                }
            }
        }
        return fail
    }

    /**
     * 获取数据
     */
    private fun getData(): String {
        // Rows from the three lists go into one flat array in list order, 11 then 22 then 33, each
        // as an object with the same eight keys. For example, lists of 2, 1 and 0 rows give an
        // array of 3 objects.
        val data = JSONArray()

        mView!!.getData11().forEach {
            val item = JSONObject().apply {
                put("work_start_time", it.work_start_time)
                put("work_end_time", it.work_end_time)
                put("sign_start_time", it.sign_start_time)
                put("sign_end_time", it.sign_end_time)
                put("id", it.id)
                put("type", it.type)
                put("work_type", it.work_type)
                put("is_custom", it.is_custom)
            }
            data.put(item)
        }

        mView!!.getData22().forEach {
            val item = JSONObject().apply {
                put("work_start_time", it.work_start_time)
                put("work_end_time", it.work_end_time)
                put("sign_start_time", it.sign_start_time)
                put("sign_end_time", it.sign_end_time)
                put("id", it.id)
                put("type", it.type)
                put("work_type", it.work_type)
                put("is_custom", it.is_custom)
            }
            data.put(item)
        }


        mView!!.getData33().forEach {
            val item = JSONObject().apply {
                put("work_start_time", it.work_start_time)
                put("work_end_time", it.work_end_time)
                put("sign_start_time", it.sign_start_time)
                put("sign_end_time", it.sign_end_time)
                put("id", it.id)
                put("type", it.type)
                put("work_type", it.work_type)
                put("is_custom", it.is_custom)
            }
            data.put(item)
        }

        return data.toString()
    }

    override fun createModel(): AttendanceTimeSetAddModel = AttendanceTimeSetAddModel()
}
