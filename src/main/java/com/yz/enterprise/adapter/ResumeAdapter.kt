/*
 * Binds resume search results into list rows, turning the numeric salary, sex, education and
 * desired-job ids of each item into display text by matching them against configuration lists read
 * from the Realm passed to the constructor. The salary list is read during construction, while the
 * job, sex and education lists are read lazily the first time a row needs them, so that Realm must
 * still be open when rows are first bound. convert fills each row and forwards taps on the row
 * layout, with type 1, to the listener set through setViewCheckListener.
 */
package com.yz.enterprise.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.realmelibrary.RealmUtils
import com.yz.realmelibrary.bean.ConfigurationChildBean
import io.realm.Realm
import java.util.Calendar

/**简历库适配器*/
class ResumeAdapter(mRealm: Realm) :
    BaseQuickAdapter<RecommendJobBean.HrSerchData, BaseViewHolder>(R.layout.list_item_resume_database) {
    private var listener: OnItemClickListener? = null

    /**
     * Loaded eagerly in the constructor, unlike the three lazy lists below.
     */
    private var salaryDataList: List<ConfigurationChildBean> = RealmUtils.getSalaryList(mRealm)
    private val jobList: List<ConfigurationChildBean> by lazy { RealmUtils.getCategoryAllList(mRealm) }
    private val sexList: List<ConfigurationChildBean> by lazy { RealmUtils.getSexList(mRealm) }
    private val educationList: List<ConfigurationChildBean> by lazy { RealmUtils.getEducationList(mRealm) }

    /**
     * Null items are skipped, and a null helper makes the whole block a no-op.
     */
    override fun convert(helper: BaseViewHolder?, item: RecommendJobBean.HrSerchData?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.list_item_resume_database_name_tv, item.name)
            setSalaryTxt(this, item.salary)
            setJobText(this, item.job_want)
            setAgeSexTxt(
                this,
                item.birthday,
                item.sex,
                item.education,
                item.work_year_new
            )
            setText(R.id.list_item_resume_database_update_time_tv, "更新  ${item.update_time}")

            setOnClickListener(R.id.item_resume_database_layout) {
                listener?.onViewCheck(1, item)
            }
        }
    }


    /**设置性别、年龄、学历及工作经验*/
    private fun setAgeSexTxt(helper: BaseViewHolder, birthday: Int, sex: Int, edu: Int, work_year_new: String?) {
        // Age is the current calendar year minus the birth year, taken from birthday read as
        // yyyyMMdd digits, so month and day do not change the result.
        val age =
            TimeUtils.getTimeCalender(System.currentTimeMillis())[Calendar.YEAR] - Integer.parseInt(
                TimeUtils.getStringToDateTimerToString(birthday.toString(), "yyyyMMdd", "yyyy")
            )
        val builder = StringBuilder()
        // Each sex entry whose id matches appends its text plus a space; with no match the line
        // starts directly with the age.
        sexList
            .forEach {
                if (it.id == sex) {
                    builder.append("${it.msg} ")
                }
            }
        builder.append("${age}岁")

        // Matching education names follow the age, each preceded by a space.
        educationList
            .forEach {
                if (it.id == edu) {
                    builder.append(" ${it.msg}")
                }
            }

        // Work experience is appended only when the value is neither null nor empty.
        if (!TextUtils.isEmpty(work_year_new)) {
            builder.append(" ${work_year_new}工作经验")
        }

        helper.setText(R.id.list_item_resume_database_sex_age_tv, builder)
    }


    /**设置工资*/
    private fun setSalaryTxt(helper: BaseViewHolder, salaryId: Int) {
        // With no matching id, setText is never called and the view keeps its existing text.
        salaryDataList.forEach {
            if (it.id == salaryId) {
                helper.setText(R.id.list_item_home_update_iv, it.msg)
            }
        }
    }


    /**设置职位*/
    private fun setJobText(helper: BaseViewHolder, ids: Int) {
        val builder = StringBuilder()
        builder.append("职位： ")
        // The first five digits of the job id select the parent category, e.g. id 1234567 gives
        // parent 12345, whose child list is then searched for the full id.
        val jobIntentionParentId = getJobIntentionParentId(ids.toString())
        jobList.forEach {
            if (jobIntentionParentId == it.id) {
                it.data?.data?.let { list ->
                    for (itx in list) {
                        if (ids == itx.id) {
                            builder.append(itx.name)
                            // Stops at the first child with the same id inside that parent.
                            break
                        }
                    }
                }
            }
        }

        // When nothing matches, the row shows only the job label prefix.
        helper.setText(R.id.list_item_resume_database_job_tv, builder)
    }

    /**设置点击监听*/
    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, data: RecommendJobBean.HrSerchData?)
    }

    /**获取数据父目录*/
    private fun getJobIntentionParentId(s: String): Int {
        // Ids shorter than five characters give -1 instead of being parsed.
        if (s.length < 5) {
            return -1
        }
        val substring = s.substring(0, 5)
        return Integer.parseInt(substring)
    }
}
