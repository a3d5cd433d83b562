/*
 * Binds each HrSerchData row of a resume list: the name, the city, a fixed expiry label, the
 * update time, and a job name resolved from a Realm-backed category list. The job lookup first
 * narrows to the category whose id is the job id's leading five digits, then matches the child
 * entry. The category list is read lazily on the first bind, so the Realm given must be open then.
 * Row clicks report type 1 through an optional listener, so nothing happens when no listener is
 * set.
 */
package com.yz.enterprise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.realmelibrary.RealmUtils
import com.yz.realmelibrary.bean.ConfigurationChildBean
import io.realm.Realm

class DownloadResumeAdapter(mRealm:Realm) : BaseQuickAdapter<RecommendJobBean.HrSerchData, BaseViewHolder>(R.layout.item_download_resume) {

    private var listener:OnItemClickListener? = null

    private val jobList: List<ConfigurationChildBean> by lazy {
        RealmUtils.getCategoryAllList(mRealm)
    }

    override fun convert(helper: BaseViewHolder?, item: RecommendJobBean.HrSerchData?) {
        if (item == null){
            return
        }

        if (helper != null) {
            helper.setText(R.id.name_tv, item.name)
            helper.setText(R.id.address_tv, item.job_cityname)
            helper.setText(R.id.over_time_tv, "过期时间：2天")
            setJobText(helper,item.job_want)

            helper.setText(R.id.list_item_resume_database_update_time_tv, "更新  ${item.update_time}")

            helper.setOnClickListener(R.id.item_resume_database_layout){
                listener?.onViewCheck(1, item)
            }
        }
    }

    /**
     * Only the category whose id equals the derived parent is searched, and the inner break keeps
     * just the first child with a matching id. If nothing matches, the label shows only its
     * prefix.
     */
    private fun setJobText(helper: BaseViewHolder,ids: Int) {
        val builder = StringBuilder()
        builder.append("职位： ")

        val parentId = getJobIntentionParentId(ids.toString())
        for (childBean in jobList) {
            if (parentId == childBean.id) {
                val bean = childBean.data ?: continue
                val data = bean.data ?: continue
                for (dataBean in data) {
                    if (ids == dataBean.id) {
                        builder.append(dataBean.name)
                        break
                    }
                }
            }
        }

        helper.setText(R.id.list_item_resume_database_job_tv, builder)
    }

    // The parent category id is the first five digits of the job id
    private fun getJobIntentionParentId(recentlyIntention: String): Int {
        // For example, id 1234567 gives 12345, while an id with fewer than five digits, such as
        // 123, returns -1 instead of a substring.
        if (recentlyIntention.length < 5) {
            return -1
        }
        var parentId = recentlyIntention.substring(0, 5)
        return parentId.toInt()
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener{
        fun onViewCheck(type:Int, data: RecommendJobBean.HrSerchData)
    }
}
