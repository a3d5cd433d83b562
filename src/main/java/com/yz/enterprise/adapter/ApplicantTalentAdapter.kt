/*
 * Binds each TalentsData row of a talent list and turns the numeric job_want into names looked up
 * in a category list read from Realm. The category list is loaded lazily on the first bind, so the
 * Realm passed in must still be open at that point. Clicks on the update and download targets go
 * to one listener, tagged with type_update or type_upload. That listener must be set before any
 * click, because the handlers use !!.
 */
package com.yz.enterprise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.TalentsData
import com.yz.realmelibrary.RealmUtils
import com.yz.realmelibrary.bean.ConfigurationChildBean
import io.realm.Realm

class ApplicantTalentAdapter(val mRealm: Realm):BaseQuickAdapter<TalentsData,BaseViewHolder>(R.layout.list_item_applicant_talent) {

    private var listener:OnItemClickListener? = null
    private val jobList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getCategoryAllList(mRealm)
    }

    var type_update = 1
    var type_upload = 2
    override fun convert(helper: BaseViewHolder?, item: TalentsData?) {
        if (item == null){
            return
        }
        if (helper != null) {

            helper.setText(R.id.list_item_resume_database_name_tv,item.name)
            setJobTxt(helper,item.job_want)
            setUpdateTime(helper, item.update_time)

            helper.setVisible(R.id.list_item_resume_database_video_img,item.video != null)

            helper.setOnClickListener(R.id.list_item_applicant_update_layout){
                listener!!.onViewCheck(type_update,item)
            }
            helper.setOnClickListener(R.id.list_item_applicant_download_tv){
                listener!!.onViewCheck(type_upload,item)
            }
        }

    }
    /**
     * updateTime is shown exactly as received, with no reformatting.
     */
    fun setUpdateTime(helper: BaseViewHolder,updateTime:String) {
        val builder = StringBuilder()
        builder.append("投递时间：")
        builder.append(updateTime)

        helper.setText(R.id.list_item_resume_database_update_time_tv,builder)

    }
    /**
     * Scans the children of every category and appends the name of each one whose id equals
     * job_want. There is no break, so several matches are joined together, and no match leaves the
     * field empty.
     */
    fun setJobTxt(helper: BaseViewHolder,job_want:Int){
        val builder = StringBuilder()
        for (childBean in jobList) {
            val bean = childBean.data?: continue
            val data = bean.data?:continue
            for (dataBean in data) {
                if (dataBean.id == job_want){
                    builder.append(dataBean.name)
                }
            }
        }
        helper.setText(R.id.list_item_resume_database_job_tv,builder)
    }
    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
    interface OnItemClickListener{
        fun onViewCheck(type:Int,data: TalentsData)
    }
}
