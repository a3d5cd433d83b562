/*
 * Binds staff records to attendance list rows: name, position and join date, an optional
 * attendance-type label, role badges and alternating row colours. Two lookup lists come from the
 * constructor's Realm lazily, on first use. A flag set from outside decides whether the attendance
 * label shows, and it is read each time a row binds. A tap on the row layout goes to the listener
 * set through setViewCheckListener.
 */
package com.yz.enterprise.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.StaffData
import com.yz.realmelibrary.RealmUtils
import io.realm.Realm

/**
 *    desc   : 员工管理tab适配器
 */
class MainAttendanceAdapter(mRealm: Realm) : BaseQuickAdapter<StaffData, BaseViewHolder>(
    R.layout.item_attendance
) {

    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null
    /**
     * by lazy defers this Realm query until first access, which happens in setJobText.
     */
    private val jobList by lazy {
        RealmUtils.getCategoryAllList(mRealm)
    }
    /**
     * Only assigned by setIsShowAttendance, which redraws nothing, so a change reaches rows as
     * they are next bound.
     */
    private var isShowAttendance: Boolean = false
    private val attendanceTypeList by lazy {
        RealmUtils.getAttendanceTypeAllList(mRealm)
    }

     override fun convert(helper: BaseViewHolder?, item: StaffData?) {
        if (null == item) {
            return
        }

        helper?.apply {
            setText(R.id.item_attendance_name_tv, item.name)
            setText(R.id.item_attendance_job_tv, item.position)
            setText(R.id.item_attendance_join_company_time_tv, item.join_company_time)


            // When the flag is off the text is also cleared, so a recycled row does not keep an
            // earlier record's label.
            if (isShowAttendance) {
                helper.getView<TextView>(R.id.item_attendance_type_tv).visibility = View.VISIBLE
                setAttendanceTypeText(helper, item.attendance_detail_type)
            } else {
                helper.getView<TextView>(R.id.item_attendance_type_tv).visibility = View.GONE
                helper.setText(R.id.item_attendance_type_tv, "")
            }

            setTypeImg(helper, item)
            setItemBackground(helper, layoutPosition)

            // listener is dereferenced with !!, so setViewCheckListener must run before any row is
            // tapped.
            setOnClickListener(R.id.item_attendance_layout) {
                listener!!.onViewCheck(item)
            }

        }
    }

    /**
     * A non-empty staff_id equal to id shows only the zg image. Otherwise type 2 shows only the
     * syq image and any other type shows neither. Nothing changes if either image view is missing
     * from the layout.
     */
    private fun setTypeImg(helper: BaseViewHolder?, item: StaffData) {

        val mManager = helper?.getView<AppCompatImageView>(R.id.staff_type_zg_img)
        val mSYQ = helper?.getView<AppCompatImageView>(R.id.staff_type_syq_img)

        if (mManager == null) {
            return
        }
        if (mSYQ == null) return
        
        if (TextUtils.isEmpty(item.staff_id) || item.staff_id != item.id) {
            if (item.type == 2) {
                mManager.visibility = View.GONE
                mSYQ.visibility = View.VISIBLE
            } else {
                //普通员工
                mManager.visibility = View.GONE
                mSYQ.visibility = View.GONE

            }
        } else {
            //是管理员
            mManager.visibility = View.VISIBLE
            mSYQ.visibility = View.GONE
        }
    }

    /**
     * Walks categories and their nested lists, skipping any level whose data is null, and writes
     * the name of each entry whose id equals position, so the last match wins.
     */
    private fun setJobText(helper: BaseViewHolder?, position: Int) {

        jobList.forEach {
                val data1 = it.data?: return@forEach
                val data2 = data1.data?: return@forEach
                data2.forEach{result->
                    if (result.id == position){
                        helper!!.setText(R.id.item_attendance_job_tv, result.name)
                    }
                }
        }
    }

    /**
     * The last matching id wins; with no match the label keeps its previous text, possibly from a
     * recycled row.
     */
    private fun setAttendanceTypeText(helper: BaseViewHolder?, position: Int) {
        attendanceTypeList.forEach {
            if (it.id == position) {
                helper!!.setText(R.id.item_attendance_type_tv, it.msg)
            }
        }
    }

    /**
     * Alternates by the parity of the layout position: 4 % 2 = 0 gives color_white and 3 % 2 = 1
     * gives color_fafafc. Colouring is skipped when the layout has no item_layout view.
     */
    private fun setItemBackground(helper: BaseViewHolder?, layoutPosition: Int) {

        when (layoutPosition % 2) {
            0 -> {
                if (helper?.getView<LinearLayout>(R.id.item_layout) != null)
                    helper!!.setBackgroundColor(
                        R.id.item_layout, ContextCompat.getColor(
                            mContext, R.color
                                .color_white
                        )
                    )
            }
            else -> {
                if (helper?.getView<LinearLayout>(R.id.item_layout) != null)
                    helper!!.setBackgroundColor(
                        R.id.item_layout, ContextCompat.getColor(
                            mContext, R.color
                                .color_fafafc
                        )
                    )
            }
        }
    }

    /**
     * 设置考勤是否显示考勤类型字段
     */
    fun setIsShowAttendance(show: Boolean) {
        isShowAttendance = show
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StaffData)
    }

    interface OnItemLongClickListener {
        fun onViewLongCheck(data: StaffData)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setViewLongCheckListener(longListener: OnItemLongClickListener) {
        this.longListener = longListener
    }

}
