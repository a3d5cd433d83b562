/*
 * Shows the attendance addresses fetched by the presenter, and lets the user add, edit or delete
 * them. The presenter's listAddress call answers in onGetlistAddressSuccess, which swaps the list
 * into the adapter. Tapping a row or an add button opens the add screen through ARouter with
 * request code 111. A long press opens a bottom sheet whose delete action asks the presenter to
 * remove the row. Both a successful delete and any return from request 111 call listAddress again,
 * so the shown list follows the server.
 */
package com.yz.clocking_in.ui

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceAddressAdapter
import com.yz.clocking_in.bean.AddressBean
import com.yz.clocking_in.mvp.contract.AttendanceAddressContact
import com.yz.clocking_in.mvp.presenter.AttendanceAddressPresenter
import kotlinx.android.synthetic.main.activity_attendance_address.*

import java.util.ArrayList

class AttendanceAddressActivity : BaseMvpActivity<AttendanceAddressContact.View, AttendanceAddressPresenter>(), AttendanceAddressContact.View {



    var dialog: Dialog? = null

    override fun getLayoutRes(): Int = R.layout.activity_attendance_address

    override fun createPresenter(): AttendanceAddressPresenter = AttendanceAddressPresenter()


    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle(resources.getString(R.string.text_attendance_address_banel))
        setOnclickListener()
        // lists starts empty, so on first creation the address list is always requested.
        if (lists.isNullOrEmpty())
            mPresenter!!.listAddress()
        initRecyclerview()
    }

    var mAdapter: AttendanceAddressAdapter? = null
    /**
     * Replaced as a whole by each successful load rather than merged.
     */
    var lists: MutableList<AddressBean> = mutableListOf()
    private fun initRecyclerview() {
        mAdapter = AttendanceAddressAdapter(realmManager.getLocalInstance())
        mAdapter?.setViewCheckListener(object : AttendanceAddressAdapter.OnItemClickListener {
            override fun onViewCheck(data: AddressBean) {
                // A tap passes the row's id, so the add screen loads that address for editing
                // instead of starting blank.
                jumpToAddActivity(data.id)
            }
        })
        mAdapter?.setViewLongCheckListener(object : AttendanceAddressAdapter.OnItemLongClickListener {
            override fun onViewCheck(data: AddressBean) {
                showDialog(data)
            }
        })
        // The empty view carries its own add button, so an empty list still offers a way to create
        // an address.
        mAdapter?.setEmptyView(getMyEmptyView())
        main_recycler_view.adapter = mAdapter
        main_recycler_view.layoutManager = LinearLayoutManager(main_recycler_view.context, RecyclerView.VERTICAL, false)
    }


    private fun setOnclickListener() {

        /**
         *   新建
         */
        add_right_tv.setOnClickListener {
            jumpToAddActivity()
        }

    }

    private fun getMyEmptyView(): View {
        val inflaterLayout = LayoutInflater.from(this).inflate(R.layout.item_attendance_address_empty, null)

        val addBtn = inflaterLayout.findViewById<Button>(R.id.add_btn)

        addBtn.setOnClickListener {
            jumpToAddActivity()
        }

        return inflaterLayout
    }

    /**
     * An id of 0 means a new address, because the add screen only loads an existing one when the
     * id is above 0. The 111 here is matched in onActivityResult.
     */
    private fun jumpToAddActivity(id: Int = 0) {
        ARouter.getInstance()
                .build("/clockingIn/activity/AttendanceAddressAddActivity")
                .withInt("id", id)
                .navigation(mActivity, 111)
    }

    /**
     * Reuses the staff update sheet with its edit option and divider hidden, so only delete and
     * cancel remain.
     */
    private fun showDialog(data: AddressBean) {
        dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val view = View.inflate(mContext!!, R.layout.dialog_staff_update, null)

        val editTv = view.findViewById<TextView>(R.id.staff_update_edit_tv)
        editTv.visibility = View.GONE
        view.findViewById<View>(R.id.staff_update_edit_line).visibility = View.GONE
        val deleteTv = view.findViewById<TextView>(R.id.staff_update_delete_tv)
        val cancelTv = view.findViewById<TextView>(R.id.staff_update_cancel_tv)

        deleteTv.setOnClickListener {
            // The sheet closes before the request goes out. The list is refreshed in
            // onDeleteAddressSuccess, not here.
            dialog!!.dismiss()
            mPresenter!!.deleteAddress(data.id.toString())
        }
        cancelTv.setOnClickListener {
            dialog!!.dismiss()
        }
        dialog!!.apply {
            setCanceledOnTouchOutside(true) // 外部点击取消
            setCancelable(true)
            this@AttendanceAddressActivity.window.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(view)
            // The dialog's window is set up after setContentView, then pinned to the bottom at
            // full width.
            val dialogWindow = window!!
            dialogWindow.apply {
                setGravity(Gravity.BOTTOM)// 显示在底部
                setWindowAnimations(R.style.racharge_dialog_animation)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) // 宽充满全屏
            }
            show()
        }

    }

    override fun onGetlistAddressSuccess(bean: ArrayList<AddressBean>) {
        lists = bean
        mAdapter?.setNewData(lists)
    }

    override fun onDeleteAddressSuccess(bean: String) {
        showMsg(bean)
        mPresenter!!.listAddress()
    }


    /**
     * Any result for request 111 reloads the list whatever the resultCode, so leaving the add
     * screen with back also refreshes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111) {
            if (requestCode == 111) {
                mPresenter!!.listAddress()
            }
        }
    }
}
