/*
 * Runs a screen that creates or edits one department and staff pairing. It reads "add_update" and
 * "id" from the launching intent: an empty id asks the presenter for the staff list only, and any
 * other id loads the saved record and fills both fields. Staff is chosen from a one-level options
 * picker built from staffList, and the department from another screen started for a result.
 * department_id and staffId are the shared state that the load callbacks, the picker, the returned
 * result and the submit button all write or read.
 */
package com.yz.clocking_in.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.contrarywind.interfaces.IPickerViewData
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.Staff
import com.yz.clocking_in.bean.StaffListBean
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentManageAddContact
import com.yz.clocking_in.mvp.presenter.AttendanceDepartmentManageAddPresenter
import kotlinx.android.synthetic.main.activity_attendance_department_manage_add.*

/**
 * 添加*修改
 */
class AttendanceDepartmentManageAddActivity :
    BaseMvpActivity<AttendanceDepartmentManageAddContact.View, AttendanceDepartmentManageAddPresenter>(), AttendanceDepartmentManageAddContact.View {
    // Tags passed to showAloneOptionPicker so its callback knows which field the chosen item
    // fills.
    object Config {
        const val option_picker_type_staff_name = 11
        const val option_picker_type_department_name = 12
    }

    // Stays 0 until a record loads or a department is chosen; it is sent as is on submit.
    var department_id: Int = 0
    private val staffList: MutableList<Staff> = mutableListOf()
    private val listStaffPicker = mutableListOf<PickerBean>()


    var addUpdate: Int = 1

    // Empty until a record loads or a staff member is picked.
    var staffId: String = ""

    // An empty id marks a new record; the value is passed back unchanged on save.
    var id: String = ""


    override fun getLayoutRes(): Int {
        return R.layout.activity_attendance_department_manage_add
    }

    override fun createPresenter(): AttendanceDepartmentManageAddPresenter {
        return AttendanceDepartmentManageAddPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowLine = false)
        toolbar.setTitle(resources.getString(R.string.text_attendance_department_manage_banel))

        setOnclickListener()
        // Both reads use !!, so the caller must launch this screen with extras or it throws.
        addUpdate = intent.extras!!.getInt("add_update")
        id = intent.extras!!.getString("id").toString()
        if (TextUtils.isEmpty(id)) {
            mPresenter!!.addDepartmentManageSet()
        } else {
            mPresenter!!.getDepartmentManageSet(id)
        }


    }

    // On the new-record path only the picker source is filled, and both fields stay blank.
    override fun onAddDepartmentManageSetSuccess(bean: StaffListBean) {
        staffList.clear()
        for (staff in bean.staff) {
            staffList.add(Staff(staff.id, staff.name))
        }
    }

    // When data_new is present, the department name is found by matching its department_id against
    // bean.department; with no match the name field stays blank.
    override fun onGetDepartmentManageSetSuccess(bean: StaffListBean) {

        if (bean.data_new != null) {
            department_id = bean.data_new!!.department_id
            staffId = bean.data_new!!.staff_id
            for (data in bean.department) {
                if (data.id == bean.data_new!!.department_id) {
                    add_department_name_tv.setText(Editable.Factory.getInstance().newEditable(data.department_name))
                }
            }
        }
        staffList.clear()
        for (staff in bean.staff) {
            staffList.add(Staff(staff.id, staff.name))
            // The staff label is shown only if the saved staff_id is in the returned list;
            // otherwise staffId keeps the value copied above.
            if (bean.data_new!=null && staff.id==bean.data_new!!.staff_id){
                staffId=staff.id
                add_staff_name_tv.setText(staff.name)
            }
        }
    }

    override fun onSaveDepartmentManageSetSuccess(bean: String) {
        showMsg(bean)
        // Result code 111 tells the caller a save took place.
        setResult(111, Intent())
        finish()
    }

    private fun setOnclickListener() {

        // 提交
        submit_add_btn.setOnClickListener {
            // The current values are sent even if nothing was chosen, for example department_id 0
            // and an empty staffId.
            mPresenter!!.saveDepartmentManageSet(id, department_id, staffId)
        }
        // 选择员工名称
        add_staff_name_tv.setOnClickListener {
            // The picker list is rebuilt from staffList on every click, so it reflects the latest
            // load.
            getStaffNamePickerData()
            showAloneOptionPicker(listStaffPicker, resources.getString(R.string.text_staff_type_hint), Config.option_picker_type_staff_name)
        }

        add_department_name_tv.setOnClickListener {
            //  部门名称选择
            val postcard = ARouter.getInstance().build("/clockingIn/activity/AttendanceDepartmentSetActivity")
            // Resolves the route to its destination class, so the screen can be opened with a
            // plain Intent and request code 111.
            LogisticsCenter.completion(postcard)
            val destination = postcard.getDestination()
            val intent = Intent(mContext, destination)
            intent.putExtra("openType", 1)
            startActivityForResult(intent, 111)
        }
    }

    // 员工
    private fun getStaffNamePickerData() {
        listStaffPicker.clear()
        for (staff in staffList) {
            listStaffPicker.add(PickerBean(staff.id, staff.name))
        }
    }

    class PickerBean(
        val id: String,
        val label: String
    ) : IPickerViewData {
        override fun getPickerViewText(): String {
            return label
        }
    }

    // 单一Picker，暂支持一级
    private fun showAloneOptionPicker(list: List<PickerBean>, title: String, tag: Int) {
        // No picker opens while the list is empty, for example before the staff list has loaded.
        if (list.isEmpty()) return
        val view = OptionsPickerBuilder(this) { option1, option2, option3, v ->
            //返回的分别是三个级别的选中位置
            var bean = list[option1]
            when (tag) {
                Config.option_picker_type_department_name -> {
                    // The department id is parsed from the string id, and this throws if the id is
                    // not numeric.
                    department_id = bean.id.toInt()
                    add_department_name_tv?.apply {
                        this.text = bean.label
                    }
                }
                Config.option_picker_type_staff_name -> {
                    staffId = bean.id
                    add_staff_name_tv?.apply {
                        this.text = bean.label
                    }
                }
            }
        }.setupDefault().build<PickerBean?>()
        view.setTitleText(title)
        view.setPicker(list)
        view.show(true)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request and result codes must be 111; a missing department_id extra becomes 0.
        if (requestCode == 111 && resultCode == 111) {
            data?.let {
                department_id = it.getIntExtra("department_id", 0)
                add_department_name_tv?.apply {
                    this.text = data.getStringExtra("department")
                }
            }
        }
    }

}
