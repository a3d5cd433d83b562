/*
 * Binds each CollectData row of an applicant list: the name, the job name, a video icon shown only
 * when video is non-null, and a submission time formatted from seconds. Two click targets in the
 * row report back through one OnItemClickListener, which tells them apart by type_update or
 * type_upload. setViewCheckListener must be called before any row is clicked, because both
 * handlers dereference the listener with !!.
 */
package com.yz.enterprise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.CollectData

class ApplicantInboxAdapter:BaseQuickAdapter<CollectData, BaseViewHolder>(R.layout.list_item_applicant_inbox) {

    private var listener:OnItemClickListener? = null

    private val DATE_FORMAT ="yyyy-MM-dd HH:mm:ss"

    val type_update = 1
    val type_upload = 2
    override fun convert(helper: BaseViewHolder?, item: CollectData?) {
        if (item == null){
            return
        }
        if (helper != null) {

            helper.setText(R.id.list_item_resume_database_name_tv,item.name)
            helper.setText(R.id.list_item_resume_database_job_tv,item.job_name)

            helper.setVisible(R.id.list_item_resume_database_video_img,item.video != null)

            setUpdateTime(helper, item.tj_time)

            helper.setOnClickListener(R.id.list_item_applicant_update_layout){
                listener!!.onViewCheck(type_update,item)
            }
            helper.setOnClickListener(R.id.list_item_applicant_download_tv){
                listener!!.onViewCheck(type_upload,item)
            }
        }

    }
    /**
     * Converting to Long before multiplying by 1000 keeps the millisecond value from overflowing
     * Int; for example, 1600000000 seconds becomes 1600000000000 ms.
     */
    fun setUpdateTime(helper: BaseViewHolder, tjTime:Int) {
        val builder = StringBuilder()
        builder.append("投递时间：")
        // tjTime is in seconds
        builder.append(TimeUtils.getDateTimerToString(
            tjTime.toLong()  * 1000,DATE_FORMAT))

        helper.setText(R.id.list_item_resume_database_update_time_tv,builder)
    }
    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
    interface OnItemClickListener{
        fun onViewCheck(type:Int,data: CollectData)
    }
}
