/*
 * Form for creating a department or renaming an existing one. The "id" extra decides which: a
 * positive id makes the presenter fetch the department, and onGetDepartmentSuccess fills the text
 * field with its name. On save, the presenter reads the id and the trimmed name through
 * getDepartmentId and getDepartmentName. checkType, set by the button that was pressed, chooses
 * what happens after a successful save.
 */
package com.yz.clocking_in.ui

import android.content.Intent
import android.text.Editable
import com.alibaba.android.arouter.facade.annotation.Route
import com.yz.baselib.base.BaseMvpActivity
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.DepartmentData
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentAddContact
import com.yz.clocking_in.mvp.presenter.AttendanceDepartmentAddPresenter
import kotlinx.android.synthetic.main.activity_attendance_department_add.*

@Route(path = "/clockingIn/activity/AttendanceDepartmentSetAddActivity")
class AttendanceDepartmentSetAddActivity : BaseMvpActivity<AttendanceDepartmentAddContact.View, AttendanceDepartmentAddPresenter>() , AttendanceDepartmentAddContact.View {

    override fun getLayoutRes(): Int  =  R.layout.activity_attendance_department_add

    override fun createPresenter(): AttendanceDepartmentAddPresenter = AttendanceDepartmentAddPresenter()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle(resources.getString(R.string.text_accendance_department_label))
        val bundle = intent.extras!!
        id = bundle.getInt("id")
        setOnclickListener()
        if(id > 0) mPresenter?.getDepartment()
    }

    var id: Int = 0
    // 1 returns result 111 and closes the screen; 2 keeps the screen open and clears the field for
    // the next entry.
    var checkType: Int = 1
    override fun onValueEmpty(msg: Int) { showMsg(resources.getString(msg)) }

    override fun getDepartmentId(): Int = id

    // Trimmed, so a name made only of spaces reaches the presenter as an empty string.
    override fun getDepartmentName(): String = attendance_department_et.text.toString().trim()

    override fun onSaveDepartmentSuccess(bean: String) {
        showMsg(bean)
        if(checkType == 1){
            setResult(111,Intent())
            finish()
        } else attendance_department_et.setText(Editable.Factory.getInstance().newEditable(""))
    }

    override fun onGetDepartmentSuccess(bean: DepartmentData) {
        // The id is replaced with the one the server returned, so a later save targets the loaded
        // department.
        id = bean.id
        attendance_department_et.setText(Editable.Factory.getInstance().newEditable(bean.department_name))
    }

    private fun setOnclickListener(){
        submit_btn.setOnClickListener { checkType = 1 ;mPresenter!!.saveDepartment() }
        submit_add_btn.setOnClickListener { checkType = 2 ; mPresenter!!.saveDepartment() }
    }

}
