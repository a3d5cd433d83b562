/*
 * Binds leave-application rows: the applicant (prefixed with the department when one is present),
 * the creation time, and a status label, colour and icon derived from type. Pending rows (type 1)
 * switch to a different colour and icon when TimeUtils.checkData(start_time) is true. In that same
 * case the applicant name turns text_color_999999, whatever the status. Tapping a row passes its
 * bean to the optional listener; when no listener is set, the tap does nothing.
 */
package com.yz.attend.adapter

import android.text.TextUtils

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.LeaveRecordBean
import com.yz.baselib.utils.TimeUtils

class LeaveRecordAdapter : BaseQuickAdapter<LeaveRecordBean,BaseViewHolder>(R.layout.item_leave_record){

    private var listener: OnItemClickListener?=null

    override fun convert(helper: BaseViewHolder?, item: LeaveRecordBean?) {
        if (helper == null) return
        if (item == null) return

        // TextUtils.isEmpty treats null and empty the same, so either case drops the department
        // prefix. A null staff_name becomes empty, giving 申请人：<department>- when only the
        // department is set.
        if (TextUtils.isEmpty(item.department_name)){
            helper.setText(R.id.name_tv,"申请人：${item.staff_name?:""}")
        }else{
            helper.setText(R.id.name_tv,"申请人：${item.department_name}-${item.staff_name?:""}")
        }
        // create_time is inserted as it is, with no date formatting and no null fallback.
        helper.setText(R.id.date_time_tv,"申请时间：${item.create_time}")
        helper.setText(R.id.type_tv,getShowText(item.type))

        helper.setTextColor(R.id.name_tv,getNameTextColor(item.start_time))
        // type is passed as the status argument, so the status codes in the doc comments below are
        // read from the bean's type field.
        helper.setTextColor(R.id.type_tv,getShowTextColor(item.type,item.start_time))
        helper.getView<AppCompatImageView>(R.id.status_iv).setImageResource(getShowImg(item.type,item.start_time))

        helper.getView<ConstraintLayout>(R.id.item_leave_record_layout).setOnClickListener {

            listener?.onViewCheck(item)

        }

    }

    /**
     * 显示的文本值颜色
     * status    1待审批  2已拒绝  3已同意
     * startTime   开始时间
     */
    private fun getShowTextColor(status: Int, startTime: Long): Int{

        // Any status outside 1 to 3 keeps this text_color_333333 default.
        var color = ContextCompat.getColor(mContext,R.color.text_color_333333)
        when(status){
            1 ->{
                //待审批 如果开始时间已经过期 为写活按钮颜色
                color = ContextCompat.getColor(mContext,R.color.text_color_D5462B)
                if (TimeUtils.checkData(startTime)){
                    color = ContextCompat.getColor(mContext,R.color.text_color_999999)
                }
            }
            2 ->{
                //已拒绝
                color = ContextCompat.getColor(mContext,R.color.text_color_666666)
            }
            3 ->{
                //已同意
                color = ContextCompat.getColor(mContext,R.color.color_3585C9)
            }
        }

        return color

    }

    /**
     * Does not look at status: only the checkData result chooses between text_color_333333 and
     * text_color_999999.
     */
    private fun getNameTextColor(startTime: Long): Int{

        var color = ContextCompat.getColor(mContext,R.color.text_color_333333)
        if (TimeUtils.checkData(startTime)){
            color = ContextCompat.getColor(mContext,R.color.text_color_999999)
        }

        return color

    }
    /**
     * 显示的状态图标
     * status    1待审批  2已拒绝  3已同意
     * startTime   开始时间
     */
    private fun getShowImg(status: Int, startTime: Long): Int{
        // Any status outside 1 to 3 falls back to the same icon as a pending request whose
        // checkData is false.
        var img = R.mipmap.ic_leave_status_1_24
        when(status){
            1 ->{
                img = R.mipmap.ic_leave_status_1_24
                //待审批 如果开始时间已经过期 换成过期图标
                if (TimeUtils.checkData(startTime)){
                    img = R.mipmap.ic_leave_status_3_24
                }
            }
            2 ->{
                //已拒绝
                img = R.mipmap.ic_leave_status_4_24

            }
            3 ->{
                //已同意
                img = R.mipmap.ic_leave_status_2_24
            }
        }

        return img

    }

    fun setViewCheckListener(listener: OnItemClickListener){
        this.listener = listener
    }

    /**
     * 显示的文本值类型
     * status    1待审批  2已拒绝  3已同意
     */
    private fun getShowText(status: Int): String{
        // Any status outside 1 to 3 yields an empty label.
        var str = ""
        when(status){
            1 ->{
                str = "待审批"
            }
            2 ->{
                str = "已拒绝"
            }
            3 ->{
                str = "已同意"
            }
        }

        return str

    }

    interface OnItemClickListener{

        fun onViewCheck(data: LeaveRecordBean)
    }
}
