/*
 * Lets the user pick a department and staff members and save them as a department permission set.
 * The screen runs in add mode (1) or edit mode (2), read from the intent extras. createLater reads
 * the extras, sets the title and which buttons show, and asks the presenter for details when a
 * department id was passed. The details callback fills the labels and mStaffIds. Picking staff or
 * a department opens routed screens for a result, and onActivityResult stores the returned ids.
 * Each save button sets saveType before calling the presenter, so the success callback knows
 * whether to close the screen or clear the form.
 */
package com.yz.attend.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.attend.R
import com.yz.attend.bean.DepartmentAuthList
import com.yz.attend.bean.PermissionsDeailsBean
import com.yz.attend.mvp.contract.PermissionsContact
import com.yz.attend.mvp.presenter.PermissionsPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * 权限新增和编辑
 */
class PermissionsAddActivity :
    BaseMvpActivity<PermissionsContact.View, PermissionsPresenter>(),
    PermissionsContact.View {
    /**
     * Department id sent with every save request. It comes from the intent extra or from the
     * department picker result, and a positive value at startup triggers the detail load.
     */
    var mDepartmentId: Int = 0
    var addUpdate = 1 //1新增，2编辑
    override fun getLayoutRes() = R.layout.activity_permissions_add

    override fun createPresenter() = PermissionsPresenter()
    /**
     * Comma-joined staff ids, filled either by the details callback or by the staff picker result.
     */
    var mStaffIds = ""    // 人员id
    /**
     * Must be set before the save request is sent, because onSaveDepartmentManageSetSuccess reads
     * it to decide what happens after the save.
     */
    var saveType: Int = 1 // 保存方式 1:保存，2:保存并添加
    override fun onResume() {
        super.onResume()
        //修改状态栏字体颜色：黑色
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        //修改状态栏为全透明
        MyStatusBarUtil.setTransparent(this)
        val viewTop = findViewById<View>(R.id.view_top)
        //设置状态栏高度
        MyStatusBarUtil.tryImmersion(this, viewTop)

        // Both the intent and its extras are null-checked. With no extras the defaults stay as add
        // mode and department id 0, so no details are fetched.
        this.intent?.apply {
            extras?.apply {
                addUpdate = this.getInt("add_update",1)
                mDepartmentId = this.getInt("department_id", 0)
            }
        }

        with(findViewById<ToolbarNavigationView>(R.id.toolbar)) {
            // Any addUpdate value other than 1 shows the edit title.
            val txt = if (addUpdate == 1) "新增" else "编辑"
            setToolbarNavigationTitle(this, txt, isShowBack = false)
        }
        setOnclickListener()
        initBottomBtn()

        // Details are fetched only for a positive id. For example, add mode opened without a
        // department_id extra skips the request.
        if (mDepartmentId > 0) {
            val vp = mPresenter
            vp?.getPermissionsDetails(mDepartmentId.toString())
        }
    }

    /**
     * 初始化底部按钮状态
     */
    private fun initBottomBtn() {
        // Add mode shows save and save-and-add, while edit mode shows submit and cancel. The
        // hidden pair is set to GONE so it takes no space.
        if (this.addUpdate == 1) {
            findViewById<AppCompatTextView>(R.id.submit_tv).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.cancel_tv).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.save_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.save_add_tv).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.submit_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.cancel_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.save_tv).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.save_add_tv).visibility = View.GONE
        }
    }

    private fun setOnclickListener() {
        findViewById<AppCompatTextView>(R.id.cancel_tv).setOnClickListener {
            finish()
        }
        // Submit in edit mode uses saveType 1, so a successful save closes the screen.
        findViewById<AppCompatTextView>(R.id.submit_tv).setOnClickListener {
            saveType = 1
            val vp = mPresenter
            vp?.saveDepartmentManageSet("", mDepartmentId, mStaffIds)
        }
        findViewById<AppCompatTextView>(R.id.save_tv).setOnClickListener {
            saveType = 1
            val vp = mPresenter
            vp?.saveDepartmentManageSet("", mDepartmentId, mStaffIds)
        }
        // saveType 2 keeps the screen open after a successful save so another entry can be added.
        findViewById<AppCompatTextView>(R.id.save_add_tv).setOnClickListener {
            saveType = 2
            val vp = mPresenter
            vp?.saveDepartmentManageSet("", mDepartmentId, mStaffIds)
        }
        findViewById<AppCompatTextView>(R.id.add_staff_name_tv).setOnClickListener {
            // Request code 112 is matched in onActivityResult, together with result code 222, to
            // read the chosen staff.
            ARouter.getInstance().build("/attend/activity/ChooseStaffActivity")
                .navigation(
                    this,
                    112
                )
        }
        findViewById<AppCompatTextView>(R.id.add_department_name_tv).setOnClickListener {
            // The department can only be changed in add mode. In edit mode a tap on this label
            // does nothing.
            if (this.addUpdate == 1) {
                ARouter.getInstance().build("/attend/activity/DepartmentActivity")
                    .withInt("openType", 1)
                    .navigation(
                        this,
                        111
                    )
            }
        }
    }

    //获取权限详情
    override fun onGetPermissionsDetailsSuccess(bean: PermissionsDeailsBean) {
        findViewById<AppCompatTextView>(R.id.add_department_name_tv).setText(bean.department_name.toString())
        findViewById<AppCompatTextView>(R.id.add_staff_name_tv).setText(bean.staff_names.toString())
        // Joins staff_ids with commas, so [3, 7] becomes "3,7". A null list leaves mStaffIds as
        // "".
        val buffer = StringBuffer()
        bean.staff_ids?.forEach {
            if (buffer.isNotEmpty()) {
                buffer.append(",")
            }
            buffer.append(it)
        }
        mStaffIds = buffer.toString()
    }

    override fun onSaveDepartmentManageSetSuccess(bean: String) {
        showMsg(bean)
        // saveType 1 closes the screen. Otherwise both labels are cleared for the next entry.
        if (this.saveType == 1) {
            finish()
        } else {
            findViewById<AppCompatTextView>(R.id.add_department_name_tv).setText("")
            findViewById<AppCompatTextView>(R.id.add_staff_name_tv).setText("")
        }
    }

    override fun onGetDepartmentManageListSuccess(bean: DepartmentAuthList) {
    }

    override fun onDeleteDepartmentManageSetSuccess(bean: String) {
    }

    /**
     * 员工和部门选择回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 222 is accepted. Any other result, such as backing out of the picker,
        // leaves the current values unchanged.
        if (requestCode == 112 && resultCode == 222) {
            data.apply {
                mStaffIds = data?.getStringExtra("staff_ids") ?: ""
                findViewById<AppCompatTextView>(R.id.add_staff_name_tv).setText(data?.getStringExtra("staff_names") ?: "")
            }
        }else if(requestCode == 111 && resultCode == 222){
            data.apply {
                // A missing result intent or a missing extra gives department id 0.
                mDepartmentId = data?.getIntExtra("department_id",0) ?: 0
                findViewById<AppCompatTextView>(R.id.add_department_name_tv).setText(data?.getStringExtra("department") ?: "")
            }
        }
    }
}
