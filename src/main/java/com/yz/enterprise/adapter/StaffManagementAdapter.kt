/*
 * Binds staff rows showing name, department and position, office or field type, phone, a
 * certification badge and an alternating background, and forwards a tap on the row layout to the
 * listener set through setViewCheckListener. setTypeImg picks at most one of two badge images from
 * the staff record, and setItemBackground colours rows by position.
 */
package com.yz.enterprise.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.bean.StaffResp
import com.yz.enterprise.R

/**员工管理*/
class StaffManagementAdapter : BaseQuickAdapter<StaffResp.StaffData, BaseViewHolder>(R.layout.item_staff_management) {

    private var isShowAttendance = false
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: StaffResp.StaffData?) {
        if (item == null) return
        helper?.apply {
            // 姓名
            setText(R.id.item_staff_management_name_tv, item.name)

            //设置职位
            if (TextUtils.isEmpty(item.department_name)) {
                // Without a department, only the position is shown; otherwise they are joined as
                // department-position.
                setText(R.id.item_staff_management_job_tv, item.position.toString())
            } else {
                setText(R.id.item_staff_management_job_tv, "${item.department_name}-${item.position}")
            }

            //设置类型    1: 内勤    其他: 外勤
            setText(R.id.item_staff_management_type_tv, if (item.type == 1) "内勤" else "外勤")
            //设置手机号
            setText(R.id.item_staff_management_phone_tv, item.phone.toString())
            //设置认证
            setTypeImg(this, item)
            //设置条目交替背景色
            setItemBackground(this, layoutPosition)

            // The tapped item is passed to the listener, and nothing happens if no listener is
            // set.
            getView<LinearLayoutCompat>(R.id.item_staff_management_layout).setOnClickListener {
                listener?.onViewCheck(item)
            }
        }
    }

    /**设置认证*/
    private fun setTypeImg(helper: BaseViewHolder?, item: StaffResp.StaffData) {
        val contactView = helper?.getView<AppCompatImageView>(R.id.staff_type_zg_img)
        val syqView = helper?.getView<AppCompatImageView>(R.id.staff_type_syq_img)

        if (contactView == null || syqView == null) return
        // Current time in seconds, to compare with test_time, which is parsed as seconds.
        val currentTimeMillis = System.currentTimeMillis() / 1000
        // A test_time still in the future takes priority and shows the probation badge even when
        // is_auth is positive; an empty test_time skips this check.
        if ("" != item.test_time && item.test_time.toLong() > currentTimeMillis) {
            contactView.visibility = View.GONE
            syqView.visibility = View.VISIBLE
        } else if (item.is_auth > 0) {
            contactView.visibility = View.VISIBLE
            syqView.visibility = View.GONE
        } else {
            contactView.visibility = View.GONE
            syqView.visibility = View.GONE
        }
    }

    /**设置条目交替背景色*/
    private fun setItemBackground(helper: BaseViewHolder, layoutPosition: Int) {
        // Returns early if the row has no item_layout view.
        val itemView = helper.getView<LinearLayout>(R.id.item_layout) ?: return
        var colorId = R.color.color_white
        // Even positions stay white and odd ones use fafafc, so position 0 is white and position 1
        // is fafafc.
        if (layoutPosition % 2 != 0) {
            colorId = R.color.color_fafafc
        }
        helper.setBackgroundColor(R.id.item_layout, ContextCompat.getColor(mContext, colorId))
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StaffResp.StaffData?)
    }

    /**是否显示考勤*/
    fun setIsShowAttendance(isShow: Boolean) {
        this.isShowAttendance = isShow
    }

    /**设置点击事件*/
    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
