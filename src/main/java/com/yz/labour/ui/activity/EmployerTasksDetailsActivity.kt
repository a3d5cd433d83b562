/*
 * Shows one demand belonging to the logged-in employer and lets them edit or delete it.
 * createLater reads the demand id from the intent extras, and the presenter reads it back through
 * getId to load the demand. The loaded demand reaches onGetDemandSuccess, which caches it in
 * demandBean and fills the text views. The manage button opens a bottom dialog only after
 * demandBean is loaded; from there the user can edit (status 1 only) or delete after a
 * confirmation alert. A successful delete sets result 111 and closes the screen.
 */
package com.yz.labour.ui.activity

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.EmployerTasksDetailsContact
import com.yz.labour.mvp.presenter.EmployerTasksDetailsPresenter
import kotlinx.android.synthetic.main.activity_employer_tasks_details.*

/**
 * 用工单请求详情
 */
class EmployerTasksDetailsActivity : BaseMvpActivity<EmployerTasksDetailsContact.View, EmployerTasksDetailsPresenter>(),
    EmployerTasksDetailsContact.View {

    // Stays 0 when the extras lack "id", because Bundle.getInt defaults to 0.
    var demandId: Int = 0
    var demandBean: DemandBean? = null
    var hrBean: HrBean? = null

    // The presenter pulls the id through this getter rather than receiving it as an argument, so
    // demandId must be set before getDemand runs.
    override fun getId(): Int = demandId

    override fun getIsEdit(): Int = 1

    override fun getLayoutRes(): Int = R.layout.activity_employer_tasks_details

    override fun createPresenter(): EmployerTasksDetailsPresenter = EmployerTasksDetailsPresenter()


    // Order matters: demandId is read from the extras before getDemand, because the presenter
    // reads it back through getId.
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "")
        setOnclickLisetener()
        intent?.extras?.let {
            demandId = it.getInt("id")
        }
        // Taps on the message button do nothing while hrBean is null.
        hrBean = UserInfoHelp.getUserInfo()
        mPresenter?.getDemand()
    }

    private fun setOnclickLisetener() {
        message_tv.setOnClickListener {
            hrBean?.let {
                ARouter.getInstance().build("/labour/activity//message_list")
                    .withInt("user_id", it.company?.hr_id!!)
                    .navigation(mActivity, 111)
            }
        }
        manager_tv.setOnClickListener {
            // Taps are ignored until onGetDemandSuccess has stored the demand, so the dialog's
            // demandBean!! reads find a value.
            demandBean?.let {
                showUpdateDialog()
            }
        }
    }


    override fun onGetDemandSuccess(bean: DemandBean) {
        demandBean = bean
        L.e("str=$bean")
        des_tv.text = bean.des.toString()
        company_name_tv.text = bean.company_name.toString()
        // Shows the refresh time formatted as yyyy-MM-dd, followed by the view count.
        time_tv.text = "${TimeUtils.getDateToString(bean.refresh_time.toLong(), "yyyy-MM-dd")}更新     ${bean.look_num}次浏览"
    }

    override fun onDeleteDemandSuccess(bean: String) {
        showMsg(bean)
        // Result code 111 lets the caller tell a deletion apart from a plain back press, which
        // leaves the default result.
        setResult(111)
        finish()

    }

    private fun showUpdateDialog() {
        // 第一步：创建dialog
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        var view: View = android.view.View.inflate(mContext!!, R.layout.dialog_update_employer, null)
        // Only status 1 makes the edit entry visible and gives it a click handler. For other
        // statuses edit_tv keeps its layout visibility and does nothing when tapped, while delete
        // and cancel are wired for every status.
        when (demandBean!!.status) {
            1 -> {
                view.findViewById<AppCompatTextView>(R.id.edit_tv)?.visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.edit_tv)?.setOnClickListener {
                    dialog.dismiss()
                    if (this.demandBean?.status!! > 2) {
                        showMsg("有承包方申请待处理，请及时处理！")
                    } else {
                        // edit_type 1 together with the demand id opens the contract_award screen
                        // for this demand, using request code 111.
                        ARouter.getInstance().build("/labour/activity/contract_award")
                            .withInt("edit_type", 1)
                            .withInt("handleDemandId", demandBean!!.id)
                            .navigation(mActivity, 111)
                    }
                }
            }
        }


        view.findViewById<AppCompatTextView>(R.id.delete_tv)?.setOnClickListener {
            dialog.dismiss()
            // Deleting goes through a confirmation alert first, with the id captured when the
            // delete entry is tapped.
            alertShow(demandBean!!.id)
        }
        view.findViewById<AppCompatTextView>(R.id.cancel_tv)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true) // 外部点击取消
        dialog.setCancelable(true) // 点击返回关闭
        mActivity?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(view)
        val window = dialog.window
        // Bottom gravity with a MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width sheet along the bottom edge.
        window!!.setGravity(Gravity.BOTTOM)
        //去掉dialog的边距
        window.setWindowAnimations(R.style.racharge_dialog_animation) //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show() //显示dialog
    }


    // The negative button starts deleteDemand. The presenter's success callback,
    // onDeleteDemandSuccess, then closes the screen.
    private fun alertShow(id: Int) {
        val dialog = AlertDialog.Builder(this).setTitle("提示")
            .setMessage("是否确认删除该需求？")
            .setNegativeButton("是") { dialog, which ->
                dialog?.dismiss()
                mPresenter?.deleteDemand(id)
            }
            .setPositiveButton("点错了") { dialog, which ->
                dialog.dismiss()
            }.show()
        // AlertDialog buttons exist only once the dialog is created, which is why their colours
        // are set on the dialog returned by show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(this@EmployerTasksDetailsActivity, R.color.text_color_666666)
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(this@EmployerTasksDetailsActivity, R.color.text_color_D4562B)
        )

    }

    private fun alertShow() {
        val dialog = AlertDialog.Builder(this).setTitle("提示")
            .setMessage("有承包方申请待处理，请及时处理！")
            .setPositiveButton("知道了") { dialog, which ->
                dialog.dismiss()
            }.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(this@EmployerTasksDetailsActivity, R.color.text_color_666666)
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(this@EmployerTasksDetailsActivity, R.color.text_color_D4562B)
        )
    }



}
