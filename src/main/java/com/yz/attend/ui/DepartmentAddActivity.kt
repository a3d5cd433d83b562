/*
 * Shows a form for adding a new department or editing an existing one, depending on whether the
 * launching intent carries a positive "id". In edit mode it asks the presenter to load the
 * department; onGetDepartmentSuccess then fills the name field and radio buttons. Each button sets
 * saveType and then calls saveDepartment, and the contract getters supply the current id, the
 * trimmed name and checkType. onSaveDepartmentSuccess either returns result 111 and closes, or
 * clears the form for another entry. The two radio buttons map to types in reverse order:
 * radioButton1 is type 2 and radioButton2 is type 1.
 */
package com.yz.attend.ui

import android.text.Editable
import android.view.View

import com.yz.attend.R
import com.yz.attend.bean.DepartmentData
import com.yz.attend.mvp.contract.AttendanceDepartmentAddContact
import com.yz.attend.mvp.presenter.AttendanceDepartmentAddPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil

import kotlinx.android.synthetic.main.activity_department_add.*

/**
 * @des 【 部门设置 】
 **/
class DepartmentAddActivity : BaseMvpActivity<AttendanceDepartmentAddContact.View, AttendanceDepartmentAddPresenter>(), AttendanceDepartmentAddContact.View {

    // Stays 0 when the extras have no "id", because Bundle.getInt defaults to 0, and 0 selects add
    // mode.
    var id = 0
    // 2 for radioButton1, 1 for radioButton2, and 0 when neither button is checked.
    var checkType = 0
    // Each button sets this before calling saveDepartment, because onSaveDepartmentSuccess reads
    // it to decide whether to close.
    var saveType = 1 // 保存的类型  1 保存后关闭 2 保存并继续添加

    override fun getLayoutRes(): Int {
        return R.layout.activity_department_add
    }

    override fun createPresenter(): AttendanceDepartmentAddPresenter {
        return AttendanceDepartmentAddPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this,view_top)

        setToolbarNavigationTitle(toolbar, "部门设置", 0, false, false)
        // id must be read before initBottomBtn and the id>0 check below, because both branch on
        // it.
        intent?.let {
            it.extras?.let { bun ->
                id = bun.getInt("id")
            }
        }
        setOnclickListener()
        initBottomBtn()
        // Only an existing department is fetched; its data arrives in onGetDepartmentSuccess.
        if(id>0){
            mPresenter?.getDepartment()
        }
    }

    /* 初始状态 底部按钮的情况*/
    private fun initBottomBtn(){
        // Exactly one pair is visible: confirm/cancel when editing, save/save-and-add when adding.
        if(id>0){
            submit_tv.visibility = View.VISIBLE
            cancel_tv.visibility = View.VISIBLE
            save_tv.visibility = View.GONE
            save_add_tv.visibility = View.GONE
        }else{
            submit_tv.visibility = View.GONE
            cancel_tv.visibility = View.GONE
            save_tv.visibility = View.VISIBLE
            save_add_tv.visibility = View.VISIBLE
        }
    }

    override fun onValueEmpty(msg: Int) {
        showMsg(resources.getString(msg))
    }

    override fun getDepartmentId(): Int {
        return id
    }

    override fun getDepartmentName(): String {
        return department_name_et.text.toString().trim()
    }

    override fun getDepartmentType(): Int {
        return checkType
    }

    override fun onSaveDepartmentSuccess(bean: String) {
        showMsg(bean)
        // Mode 2 empties the name, unchecks both buttons and resets checkType to 0, but leaves id
        // unchanged.
        if(saveType==1){
            setResult(111)
            finish()
        }else{
            department_name_et.setText(Editable.Factory.getInstance().newEditable(""))
            radioButton1.isChecked = false
            radioButton2.isChecked = false
            checkType = 0
        }
    }

    override fun onGetDepartmentSuccess(bean: DepartmentData) {
        // Overwriting id with the loaded value makes later saves target this record.
        id = bean.id
        department_name_et.setText(Editable.Factory.getInstance().newEditable(bean.department_name))
        checkType = bean.type
        // Reverses the listener mapping: type 1 checks radioButton2, type 2 checks radioButton1,
        // and any other value clears both; checking a button fires the listener, which sets the
        // same checkType again.
        when(checkType){
            1->{
                radioButton1.isChecked = false
                radioButton2.isChecked = true
            }
            2->{
                radioButton1.isChecked = true
                radioButton2.isChecked = false
            }
            else ->{
                radioButton1.isChecked = false
                radioButton2.isChecked = false
            }
        }
    }

    private fun setOnclickListener(){

        // 确认
        submit_tv.setOnClickListener {
            // Confirm and save both use mode 1; only save-and-add uses mode 2.
            saveType = 1
            mPresenter!!.saveDepartment()
        }

        // 保存
        save_tv.setOnClickListener {
            saveType = 1
            mPresenter!!.saveDepartment()
        }

        // 取消
        cancel_tv.setOnClickListener {
            finish()
        }

        // 保存并添加
        save_add_tv.setOnClickListener {
            saveType = 2
            mPresenter!!.saveDepartment()
        }

        // 单选框 选择
        radioGroup.setOnCheckedChangeListener { radioGroup, checkId ->

            L.e("checkId=$checkId")
            // Any other checkId leaves checkType unchanged, so unchecking the buttons alone does
            // not reset it; onSaveDepartmentSuccess sets 0 itself.
            if(checkId==R.id.radioButton1){
                checkType = 2
            }else if(checkId==R.id.radioButton2){
                checkType = 1
            }
            L.e("checkType = $checkType")
        }
    }

}
