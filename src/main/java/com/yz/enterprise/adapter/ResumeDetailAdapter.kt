/*
 * Binds a resume's sections into a RecyclerView list with several row types, built on
 * BaseMultiItemQuickAdapter. Each row is a Bean whose type picks both the layout registered in
 * init and the branch in convert that fills it, and each branch reads only the matching payload
 * field of the Bean. Numeric codes in the resume data, such as education, salary and work status,
 * become display text by scanning the optional ConfigurationChildBean lists passed to the
 * constructor for a matching id. Clicks on the preview avatar and the video like button go to a
 * single OnItemClickListener, and the like icon shows the value of isVideoUp when the row is
 * bound.
 */
package com.yz.enterprise.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.jzvd.JzvdStd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yz.baselib.glide.GlideImageGetter
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.ResumeCertificateBean
import com.yz.enterprise.bean.ResumeChildData
import com.yz.enterprise.bean.ResumeChildPar
import com.yz.enterprise.bean.ResumeEducationExperienceBean
import com.yz.enterprise.bean.ResumeLanguageSkillsBean
import com.yz.enterprise.bean.ResumeProfessionalSkillBean
import com.yz.enterprise.bean.ResumeProjectExperienceBean
import com.yz.enterprise.bean.ResumeTrainExperienceBean
import com.yz.enterprise.bean.ResumeWorkExperienceBean
import com.yz.realmelibrary.bean.ConfigurationChildBean
import com.yz.recruit.help.JobIntentionHelp
import com.yz.recruit.help.ResumeHelp

/**
 * Each configuration list turns ids into display text through ConfigurationChildBean.id and msg.
 * Every lookup walks the whole list, so a null list or an id with no entry adds nothing, and
 * duplicate ids append every matching msg. The list passed in becomes the adapter's data, so row
 * order is the order of the Bean entries the caller builds.
 */
class ResumeDetailAdapter(
    list: List<Bean>,
    private val listEducation: List<ConfigurationChildBean>? = null,
    private val listWorkYear: List<ConfigurationChildBean>? = null,
    private val listSalary: List<ConfigurationChildBean>? = null,
    private val listJob: List<ConfigurationChildBean>? = null,
    private val listWorkStatus: List<ConfigurationChildBean>? = null,
    private val listExpectedTime: List<ConfigurationChildBean>? = null,
    private val listLanguage: List<ConfigurationChildBean>? = null,
    private val listAbility: List<ConfigurationChildBean>? = null,
    private val listIndustry: List<ConfigurationChildBean>? = null,
    private val listJobState: List<ConfigurationChildBean>? = null
) :
    BaseMultiItemQuickAdapter<ResumeDetailAdapter.Bean, BaseViewHolder>(list) {

    //视频点赞状态
    var isVideoUp: Boolean = false
    /**
     * Receives click events from the preview rows. It is null until setViewCheckListener is
     * called, and the click handlers use a safe call, so clicks do nothing while it is null.
     */
    private var listener: OnItemClickListener? = null

    /**
     * One list row. type selects both the layout and the binding branch, and only the payload
     * field that the branch for that type reads needs to be set; the other fields may stay null.
     * The default type -1 matches none of the Config view types.
     */
    data class Bean(
        val type: Int = -1,                     //视图类型
        val operationType: Int = -1,            //点击操作类型
        val resumeData: ResumeChildData? = null,
        val parBean: ResumeChildPar? = null,

        val workExperienceData: ResumeWorkExperienceBean? = null,
        val projectExperienceData: ResumeProjectExperienceBean? = null,
        val educationExperienceData: ResumeEducationExperienceBean? = null,
        val trainExperienceData: ResumeTrainExperienceBean? = null,
        val languageSkillsData: ResumeLanguageSkillsBean? = null,
        val professionalSkillData: ResumeProfessionalSkillBean? = null,
        val getCertificateData: ResumeCertificateBean? = null
    ) :
        MultiItemEntity {
        /**
         * BaseMultiItemQuickAdapter calls this to pick the view type, so it must return one of the
         * types registered in init for the row to get a layout.
         */
        override fun getItemType(): Int {
            return type
        }
    }

    /**
     * Constants shared with callers that build the Bean list: view types, operation types, click
     * codes for OnItemClickListener and the display date pattern. The values within each group are
     * distinct, because the view types key the layouts in init and the branches in convert.
     */
    object Config {
        const val item_type_job_intention_title = 11184658      //求职意向标题条目
        const val item_type_job_intention = 11184659            //求职意向
        const val item_type_work_experience_title = 11184660     //工作经历标题条目
        const val item_type_work_experience = 11184661            //工作经历
        const val item_type_project_experience_title = 11184664     //项目经验标题条目
        const val item_type_project_experience = 11184665            //项目经验
        const val item_type_education_experience_title = 11184662     //教育经历标题条目
        const val item_type_education_experience = 11184663            //教育经历
        const val item_type_train_experience_title = 11184672     //培训经历标题条目
        const val item_type_train_experience = 11184673            //培训经历
        const val item_type_basic_info = 11184656                 //基本信息
        const val item_type_resume_operation = 11184657            //简历操作
        const val item_type_language_skills_title = 11184674     //语言能力标题条目
        const val item_type_language_skills = 11184675            //语言能力
        const val item_type_professional_skill_title = 11184676     //专业技能标题条目
        const val item_type_professional_skill = 11184677            //专业技能
        const val item_type_get_certificate_title = 11184678     //获得证书标题条目
        const val item_type_get_certificate = 11184679            //获得证书
        const val item_type_self_evaluation_title = 11184680     //自我评价标题条目
        const val item_type_self_evaluation = 11184681            //自我评价
        const val item_type_preview_basic_info = 11184688     //简历预览基本信息的条目
        const val item_type_preview_video = 11184689            //简历预览视频的条目
        const val item_type_preview_job_intention = 11184690     //简历预览意向的条目
        const val item_type_preview_contact_information = 11184691     //简历预览联系方式的条目

        //----------------------------------
        const val item_operation_type_job_intention = 196849921       //求职意向
        const val item_operation_type_work_experience = 196849922
        const val item_operation_type_project_experience = 196849923
        const val item_operation_type_education_experience = 196849924
        const val item_operation_type_train_experience = 196849925
        const val item_operation_type_language_skills = 196849926
        const val item_operation_type_professional_skill = 196849927
        const val item_operation_type_get_certificate = 196849928
        const val item_operation_type_self_evaluation = 196849929
        const val item_operation_type_basic_info = 196849920      // 基本信息
        const val item_operation_type_contact_information = 196849936      // 联系方式

        /**
         * 点击事件
         */
        const val click_type_videoup = 1   //视频点赞状态
        /**
         * The avatar click handler passes the literal 2, which equals this value, and the like
         * button passes 1, which equals click_type_videoup. Changing either constant does not
         * change those calls.
         */
        const val click_type_head = 2      //头像

        /**
         * Output pattern for every date range in the experience rows and for the certificate date.
         * Each input date is first passed to TimeUtils with the pattern yyyyMMdd.
         */
        const val DATE_FORMAT = "yyyy.MM"
    }


    /**
     * Table of view types and layouts, read once in init. It holds 19 pairs: a title layout and an
     * item layout for each of the eight sections, plus the three preview layouts.
     */
    private val itemTypeList = listOf(
        ItemTypeBean(Config.item_type_job_intention_title, R.layout.list_item_resume_type_job_intention_title),
        ItemTypeBean(Config.item_type_job_intention, R.layout.list_item_resume_type_job_intention),
        ItemTypeBean(Config.item_type_work_experience_title, R.layout.list_item_resume_type_work_experience_title),
        ItemTypeBean(Config.item_type_work_experience, R.layout.list_item_resume_type_work_experience),
        ItemTypeBean(Config.item_type_education_experience_title, R.layout.list_item_resume_type_education_experience_title),
        ItemTypeBean(Config.item_type_education_experience, R.layout.list_item_resume_type_education_experience),
        ItemTypeBean(Config.item_type_project_experience_title, R.layout.list_item_resume_type_project_experience_title),
        ItemTypeBean(Config.item_type_project_experience, R.layout.list_item_resume_type_project_experience),
        ItemTypeBean(Config.item_type_train_experience_title, R.layout.list_item_resume_type_train_evaluation_title),
        ItemTypeBean(Config.item_type_train_experience, R.layout.list_item_resume_type_train_evaluation),
        ItemTypeBean(Config.item_type_language_skills_title, R.layout.list_item_resume_type_language_skills_title),
        ItemTypeBean(Config.item_type_language_skills, R.layout.list_item_resume_type_language_skills),
        ItemTypeBean(Config.item_type_professional_skill_title, R.layout.list_item_resume_type_professional_skill_title),
        ItemTypeBean(Config.item_type_professional_skill, R.layout.list_item_resume_type_professional_skill),
        ItemTypeBean(Config.item_type_get_certificate_title, R.layout.list_item_resume_type_get_certificate_title),
        ItemTypeBean(Config.item_type_get_certificate, R.layout.list_item_resume_type_get_certificate),
        ItemTypeBean(Config.item_type_preview_basic_info, R.layout.list_item_resume_preview_type_basic_info),
        ItemTypeBean(Config.item_type_preview_video, R.layout.list_item_resume_preview_type_video),
        ItemTypeBean(Config.item_type_preview_job_intention, R.layout.list_item_resume_preview_type_job_intention)
    )

    /**
     * Pairs a view type with the layout resource registered for it.
     */
    data class ItemTypeBean(val type: Int, val resId: Int)

    /**
     * 添加 ItemType
     */
    init {
        // This loop can read itemTypeList only because Kotlin runs property initializers and init
        // blocks in source order. If this block were placed above the list declaration, the loop
        // would iterate an uninitialized reference.
        for (itemTypeBean in itemTypeList) {
            addItemType(itemTypeBean.type, itemTypeBean.resId)
        }
    }


    /**
     * Dispatches on the holder's view type to the matching setter and passes only the Bean field
     * that setter reads. Title types have no branch, so their rows show their layout exactly as it
     * was inflated, and a null holder binds nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: Bean) {
        // itemViewType is the holder's view type, which equals Bean.type for this position.
        helper?.run {
            when (itemViewType) {
                Config.item_type_basic_info -> setBasicInfo(this, item.resumeData)
                Config.item_type_job_intention -> setJobIntention(this, item.resumeData)
                Config.item_type_work_experience -> setWorkExperience(this, item.workExperienceData)
                Config.item_type_education_experience -> setEducationExperience(this, item.educationExperienceData)
                Config.item_type_project_experience -> setProjectExperience(this, item.projectExperienceData)
                Config.item_type_train_experience -> setTrainExperience(this, item.trainExperienceData)
                Config.item_type_resume_operation -> setResumeOperation(this)
                Config.item_type_language_skills -> setLanguageSkills(this, item.languageSkillsData)
                Config.item_type_professional_skill -> setProfessionalSkill(this, item.professionalSkillData)
                Config.item_type_get_certificate -> setCertificate(this, item.getCertificateData)
                Config.item_type_self_evaluation -> setSelfEvaluation(this, item.resumeData)
                Config.item_type_preview_basic_info -> setPreviewBasicInfo(this, item.resumeData)
                Config.item_type_preview_video -> setPreviewVideo(this, item.resumeData)
                Config.item_type_preview_job_intention -> setPreviewJobIntention(this, item.resumeData)

            }
        }
    }

    private fun setSelfEvaluation(baseViewHolder: BaseViewHolder, resumeData: ResumeChildData?) {

    }

    private var parBeans: ResumeChildPar? = null


    /**
     * 设置基本信息
     */
    private fun setBasicInfo(baseViewHolder: BaseViewHolder, resumeData: ResumeChildData?) {
        resumeData?.run {
            val stringBuffer = StringBuilder()
            listWorkYear?.forEach {
                if (it.id == this.workYear) {
                    stringBuffer.append(it.msg)
                }
            }

            //年龄
            if (birthday != null && stringBuffer.isNotEmpty()) {
                stringBuffer.append("，")
            }

            listEducation?.forEach {
                if (it.id == this.education) {
                    if (stringBuffer.isNotEmpty()) {
                        stringBuffer.append("，")
                    }
                    stringBuffer.append(it.msg)
                }
            }

        }
    }

    /**
     * 设置求职意向
     */
    private fun setJobIntention(baseViewHolder: BaseViewHolder, resumeData: ResumeChildData?) {
        // Joins the work-status, salary and expected-start labels, in that order, with single
        // spaces. A space is added only before a label that follows existing text: status S, no
        // salary match and start T give "S T".
        resumeData?.run {
            //求职状态   薪资    期望到岗时间
            val workStatus = StringBuilder()
            listWorkStatus?.forEach {
                if (this.workFindState == it.id) {
                    if (workStatus.isNotEmpty()) {
                        workStatus.append(" ")
                    }
                    workStatus.append(it.msg)
                }
            }
            listSalary?.forEach {
                if (this.salary == it.id) {
                    if (workStatus.isNotEmpty()) {
                        workStatus.append(" ")
                    }
                    workStatus.append(it.msg)
                }
            }

            listExpectedTime?.forEach {
                if (this.workOnState == it.id) {
                    if (workStatus.isNotEmpty()) {
                        workStatus.append(" ")
                    }
                    workStatus.append(it.msg)
                }
            }
            // The label is set even when it is empty, which clears any text left from a recycled
            // row.
            baseViewHolder.setText(R.id.tv_list_item_resume_type_job_intention_label, workStatus)
        }
    }

    /**
     * 设置工作经历
     */
    private fun setWorkExperience(baseViewHolder: BaseViewHolder, data: ResumeWorkExperienceBean?) {
        data?.run {
            /**
             * 时间
             */
            val times = StringBuilder()
            // The period is built as start-end in DATE_FORMAT. The dash goes in only when the
            // start produced text, so a row with only an end date shows just that date.
            if (workStart != null) {
                val str1 = TimeUtils.getStringToDateTimer(workStart, "yyyyMMdd")
                times.append(TimeUtils.getDateTimerToString(str1, Config.DATE_FORMAT))
            }

            if (workEnd != null) {
                val str1 = TimeUtils.getStringToDateTimer(workEnd, "yyyyMMdd")
                if (times.isNotEmpty()) {
                    times.append("-")
                }
                times.append(TimeUtils.getDateTimerToString(str1, Config.DATE_FORMAT))
            }
            /**
             * 职位
             */
            val job = StringBuffer()
            // The job text and the salary are built in the same buffer.
            if (!TextUtils.isEmpty(this.job)) {
                job.append(this.job)
            }

            /**
             * 薪水
             */
            if (!TextUtils.isEmpty((this.money)) && "" != this.money) {
                job.append(" | ")
                job.append(this.money)
                job.append("元")
            }

            // companyName and workDesc go straight to their views without formatting.
            baseViewHolder.run {
                setText(R.id.tv_list_item_resume_type_work_experience_time, times)
                setText(R.id.tv_list_item_resume_type_work_experience_name, data.companyName)
                setText(R.id.tv_list_item_resume_type_work_experience_job, job)
                setText(R.id.tv_list_item_resume_type_work_experience_content, data.workDesc)
            }
        }
    }

    /**
     * 设置项目经验
     */
    private fun setProjectExperience(baseViewHolder: BaseViewHolder, data: ResumeProjectExperienceBean?) {
        data?.run {
            /**
             * 时间
             */
            val times = StringBuilder()
            // Uses the same date-range rule as the work row: either end may be missing, and the
            // dash appears only between two parts that are both present.
            if (proStart != null) {
                val str1 = TimeUtils.getStringToDateTimer(proStart, "yyyyMMdd")
                times.append(TimeUtils.getDateTimerToString(str1, Config.DATE_FORMAT))
            }

            if (proEnd != null) {
                val str1 = TimeUtils.getStringToDateTimer(proEnd, "yyyyMMdd")
                if (times.isNotEmpty()) {
                    times.append("-")
                }
                times.append(TimeUtils.getDateTimerToString(str1, Config.DATE_FORMAT))
            }

            baseViewHolder.run {
                setText(R.id.tv_list_item_resume_type_project_experience_time, times)
                setText(R.id.tv_list_item_resume_type_project_experience_name, data.proName)
                setText(R.id.tv_list_item_resume_type_project_experience_content, data.proDesc)
            }
        }
    }

    /**
     * 设置教育经历
     */
    @SuppressLint("SetTextI18n")
    private fun setEducationExperience(baseViewHolder: BaseViewHolder, data: ResumeEducationExperienceBean?) {
        data?.run {
            /**
             * 时间
             */
            val times = StringBuilder()
            // Uses the same date-range rule as the work and project rows, applied to eduStart and
            // eduEnd.
            if (eduStart != null) {
                val str1 = TimeUtils.getStringToDateTimer(eduStart, "yyyyMMdd")
                times.append(TimeUtils.getDateTimerToString(str1, Config.DATE_FORMAT))
            }

            if (eduEnd != null) {
                val str1 = TimeUtils.getStringToDateTimer(eduEnd, "yyyyMMdd")
                if (times.isNotEmpty()) {
                    times.append("-")
                }
                times.append(TimeUtils.getDateTimerToString(str1, Config.DATE_FORMAT))
            }

            baseViewHolder.setText(R.id.tv_list_item_resume_type_education_experience_time, times)
            // this@run is the education bean, the same object as data.
            baseViewHolder.setText(R.id.tv_list_item_resume_type_education_experience_school_name, this@run.eduSchool)
            //学历 · 专业
            val major = StringBuffer()
            // The education label and eduCategory are joined with " · ". Label B and category C
            // give "B · C", and with no matching label only the category appears.
            listEducation?.forEach {
                if (it.id == data.education) {
                    major.append(it.msg)
                }
            }
            if (major.isNotEmpty()) {
                major.append(" · ")
            }
            major.append(this@run.eduCategory)
            baseViewHolder.setText(R.id.tv_list_item_resume_type_education_experience_school_major, major)
        }
    }

    /**
     * 设置培训经历
     */
    private fun setTrainExperience(baseViewHolder: BaseViewHolder, data: ResumeTrainExperienceBean?) {
        data?.run {
            // Both dates are converted to strings and formatted without the null checks used in
            // the work and project rows, so both halves of the range are always attempted. The
            // dash is still added only if the start produced text.
            val str1 = trainStart.toString()
            val str2 = trainEnd.toString()

            /**
             * 时间
             */
            val times = StringBuilder()
            val st1 = TimeUtils.getStringToDateTimer(str1, "yyyyMMdd")
            times.append(TimeUtils.getDateTimerToString(st1, Config.DATE_FORMAT))

            val st2 = TimeUtils.getStringToDateTimer(str2, "yyyyMMdd")
            if (times.isNotEmpty()) {
                times.append("-")
            }
            times.append(TimeUtils.getDateTimerToString(st2, Config.DATE_FORMAT))

            baseViewHolder.run {
                setText(R.id.tv_list_item_resume_type_train_evaluation_time, times)
                setText(R.id.tv_list_item_resume_type_train_evaluation_train_agency, data.trainSchool)
                setText(R.id.tv_list_item_resume_type_train_evaluation_train_content, data.trainCategory)
            }
        }
    }

    /**
     * 设置简历操作
     */
    private fun setResumeOperation(baseViewHolder: BaseViewHolder?) {

    }

    /**
     * 设置语言能力
     */
    private fun setLanguageSkills(baseViewHolder: BaseViewHolder, data: ResumeLanguageSkillsBean?) {
        data?.run {
            listLanguage?.forEach {
                // name holds a numeric language id as text and is parsed with toInt. Elvis binds
                // tighter than ==, so a null name compares each entry's id against -1. The
                // language view is set only when an entry matches.
                if (it.id == this.name?.toInt() ?: -1) {
                    baseViewHolder.setText(R.id.tv_list_item_resume_type_language_skills_language, it.msg)
                }
            }

            val stringBuffer = StringBuilder()


            //听写
            listAbility?.forEach {
                if (it.id == this.sayType) {
                    stringBuffer.append("听写熟练程度：")
                    stringBuffer.append(it.msg)
                    stringBuffer.append("    ")
                }
            }

            listAbility?.forEach {
                if (it.id == this.writeType) {
                    stringBuffer.append("读写熟练程度：")
                    stringBuffer.append(it.msg)
                }
            }
            baseViewHolder.setText(R.id.tv_list_item_resume_type_language_skills_ability, stringBuffer)
        }
    }

    /**
     * 设置专业技能
     */
    private fun setProfessionalSkill(baseViewHolder: BaseViewHolder, bean: ResumeProfessionalSkillBean?) {
        bean?.run {
            // The duration text is the fixed prefix, then time, then the month unit string read
            // from the item view's resources. The skill name is set in the same chained call.
            baseViewHolder.setText(
                R.id.tv_list_item_resume_type_professional_skill_time,
                "使用时长: " + bean.time + baseViewHolder.itemView.resources.getString(R.string.unit_month)
            ).setText(R.id.tv_list_item_resume_type_professional_skill_name, skillName)

            // The ability label is set only when skilledType matches an entry, so an unmatched id
            // leaves that view as it was.
            listAbility?.forEach {
                if (it.id == this.skilledType) {
                    baseViewHolder.setText(R.id.tv_list_item_resume_type_professional_skill_ability, it.msg)
                }
            }
        }
    }

    /**
     * 设置证书
     */
    private fun setCertificate(baseViewHolder: BaseViewHolder, bean: ResumeCertificateBean?) {
        bean?.run {
            // Only the start date is shown. certStart is converted to text, passed through
            // TimeUtils with yyyyMMdd, then formatted as DATE_FORMAT and shown next to certName.
            val str1 = certStart.toString()
            val st1 = TimeUtils.getStringToDateTimer(str1, "yyyyMMdd")
            val dataString = TimeUtils.getDateTimerToString(st1, Config.DATE_FORMAT)
            baseViewHolder.setText(R.id.tv_list_item_resume_type_get_certificate_time, dataString)
            baseViewHolder.setText(R.id.tv_list_item_resume_type_get_certificate_name, certName)
        }
    }


    private fun setPreviewBasicInfo(baseViewHolder: BaseViewHolder, resumeData: ResumeChildData?) {
        resumeData?.run {
            val stringBuffer = StringBuilder()
            //求职方向
            val jobIntentionParentId = JobIntentionHelp.getJobIntentionParentId(this.jobWant.toString())
            listJob?.forEach {
                if (jobIntentionParentId == it.id) {
                    it.data?.data?.run {
                        forEach { bean ->
                            if (resumeData.jobWant == bean.id) {
                                stringBuffer.append(bean.name)
                                return@run
                            }
                        }
                    }
                }
            }
            //求职状态
            listWorkStatus?.forEach {
                // The work status follows the job name after " · ", or stands alone if no job name
                // was found.
                if (this.workFindState == it.id) {
                    if (stringBuffer.isNotEmpty()) {
                        stringBuffer.append(" · ")
                    }
                    stringBuffer.append(it.msg)
                }
            }

            // Set even when empty, which clears text from a recycled row.
            baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_basic_info_job, stringBuffer.toString())
            //电话
            val phoneStringBuffer = "Tel: " + phone
            //邮箱
            val userEmailStringBuffer = "邮箱:" + userEmail
            //简历ID
            val resumeIdString = "简历ID：:" + id

            //姓名
            baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_basic_info_name, this.name)
                .setText(R.id.tv_list_item_resume_preview_type_basic_info_tel, phoneStringBuffer)
                .setText(R.id.tv_list_item_resume_preview_type_basic_info_email, userEmailStringBuffer)
                .setText(R.id.tv_list_item_resume_preview_type_basic_info_id, resumeIdString)

            val headImageView = baseViewHolder.getView<AppCompatImageView>(R.id.iv_list_item_resume_preview_type_basic_info_head)
            // The avatar is loaded circle-cropped from imgName, with the same default drawable
            // passed in all three drawable slots.
            headImageView.glideCircleCropLoader(
                null, null, null, baseViewHolder.itemView, this.imgName,
                R.mipmap.iv_sex_man_default, R.mipmap.iv_sex_man_default, R.mipmap.iv_sex_man_default
            )
            // Tapping the avatar reports 2, which equals click_type_head, to the listener.
            headImageView.setOnClickListener {
                listener?.onViewCheck(2)
            }

        }
    }

    private fun setPreviewVideo(baseViewHolder: BaseViewHolder, resumeData: ResumeChildData?) {
        resumeData?.run {
            val stringBuffer = StringBuilder()
            //求职状态  期望到岗时间
            listWorkStatus?.forEach {
                // The work-status label and the expected-start label are joined with " - ", and
                // the separator is used only when both are present.
                if (this.workFindState == it.id) {
                    stringBuffer.append(it.msg)
                }
            }
            listExpectedTime?.forEach {
                if (this.workOnState == it.id) {
                    if (stringBuffer.isNotEmpty()) {
                        stringBuffer.append(" - ")
                    }
                    stringBuffer.append(it.msg)
                }
            }
            baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_video_work_status, stringBuffer)
            //工作经验
            baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_video_work_experience, this.workYearNew)
            //学历
            listEducation?.forEach {
                if (it.id == this.education) {
                    baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_video_education, it.msg)
                }
            }
            //年龄
            birthday?.run {
                // The age comes from ResumeHelp.getAge on birthday and gets the 岁 suffix. When
                // birthday or cityIdName is null, that view is not updated.
                baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_video_age, ResumeHelp.getAge(this).toString() + "岁")
            }
            //地点
            cityIdName?.run {
                baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_video_address, this)
            }
            //自我评价
            val tvSelfEvaluation = baseViewHolder.getView<AppCompatTextView>(R.id.tv_list_item_resume_preview_type_video_self_evaluation)
            tvSelfEvaluation?.run {
                // workDesc is rendered as HTML, and a null value is treated as an empty string. On
                // API 24 and later the overload with FROM_HTML_OPTION_USE_CSS_COLORS is used, and
                // older versions use the overload without flags. GlideImageGetter, bound to this
                // text view, supplies any inline images.
                val text: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(resumeData.workDesc ?: "", Html.FROM_HTML_OPTION_USE_CSS_COLORS, GlideImageGetter(this), null)
                } else {
                    Html.fromHtml(resumeData.workDesc ?: "", GlideImageGetter(this), null)
                }
                setText(text)
            }
            // True when videoName is null or empty, that is, when there is no video. The video
            // container is hidden in that case, and the thumbnail and play handler are set up only
            // when a video name exists.
            val isHaveVideo = this.videoName.isNullOrEmpty()  //视频是否为空
            //视频
            baseViewHolder.getView<View>(R.id.fl_list_item_resume_preview_type_video)
                .setVisibility(if (isHaveVideo) View.GONE else View.VISIBLE)
            //视频点赞 btn
            val videoUpView = baseViewHolder.getView<ImageView>(R.id.iv_btn_list_item_resume_preview_type_video_up)
            //视频点赞状态
            if (isVideoUp) {
                videoUpView.setImageResource(R.mipmap.ic_zan)
            } else {
                videoUpView.setImageResource(R.mipmap.ic_no_video_up)
            }

            // The like button reports 1, which equals click_type_videoup. The adapter never flips
            // isVideoUp itself, so the listener side has to update it and trigger a rebind.
            videoUpView.setOnClickListener {
                listener?.onViewCheck(1)
            }

            if (!isHaveVideo) {
                val videoThumbnailImageView = baseViewHolder.getView<AppCompatImageView>(R.id.iv_list_item_resume_preview_type_video_thumbnail)
                videoThumbnailImageView.glideLoader(
                    null,
                    null,
                    null,
                    baseViewHolder.itemView,
                    videoName
                )
                baseViewHolder.getView<View>(R.id.iv_btn_list_item_resume_preview_type_video_play).setOnClickListener {
                    // Opens videoName in the JZVideo player directly in full screen, using the
                    // adapter's context and a fixed title.
                    JzvdStd.startFullscreenDirectly(mContext, JzvdStd::class.java, videoName,"我的简历");
                }
            }

        }
    }


    private fun setPreviewJobIntention(baseViewHolder: BaseViewHolder, resumeData: ResumeChildData?) {
        resumeData?.run {

            //薪资
            listSalary?.forEach {
                // The salary label is set directly, and only when an entry matches.
                if (this.salary == it.id) {
                    baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_jon_intention_salary, it.msg)
                }
            }
            //地点  求职状态

            val stringBuffer = StringBuilder()
            //求职方向
            val jobIntentionParentId = JobIntentionHelp.getJobIntentionParentId(this.jobWant.toString())
            // Uses the same two-level lookup as the preview basic info: find the parent category,
            // then take the first child whose id equals jobWant.
            listJob?.apply {
                forEach {
                    if (jobIntentionParentId == it.id) {
                        it.data?.data?.run {
                            forEach { data ->
                                if (resumeData.jobWant == data.id) {
                                    stringBuffer.append(data.name)
                                    return@run
                                }
                            }
                        }
                    }
                }
            }
            //地点
            cityName?.run {
                // The city name and then the job-state label follow the job name, separated by
                // full-width commas. Job J, city C and state S give "J，C，S", and any missing part
                // drops its comma.
                if (stringBuffer.isNotEmpty()) {
                    stringBuffer.append("，")
                }
                stringBuffer.append(this)
            }
            //求职状态
            listJobState?.forEach {
                if (it.id == this.jobState) {
                    if (stringBuffer.isNotEmpty()) {
                        stringBuffer.append("，")
                    }
                    stringBuffer.append(it.msg)
                }
            }

            baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_jon_intention_label, stringBuffer)

            //工作名字
            val stringBuffer1 = StringBuilder()
            // An industryId of -1 skips the lookup. An unmatched id also adds nothing, so in both
            // cases the work-name view is set to an empty string.
            if (this.industryId != -1) {
                listIndustry?.forEach {
                    if (it.id == this.industryId) {
                        stringBuffer1.append(it.msg)
                    }
                }
            }

            baseViewHolder.setText(R.id.tv_list_item_resume_preview_type_jon_work_name, stringBuffer1.toString())

        }
    }


    /**
     * Has the same effect as assigning isVideoUp directly, and the new state shows on the next
     * bind of the video row.
     */
    fun setIsVideoUp(isVideoUp: Boolean) {
        this.isVideoUp = isVideoUp
    }

    fun setParBean(childPar: ResumeChildPar) {
        this.parBeans = childPar
    }


    /**
     * Single callback for view clicks. type is the click code the preview rows pass, matching
     * click_type_videoup or click_type_head.
     */
    interface OnItemClickListener {
        /**
         * 控件点击事件
         */
        fun onViewCheck(type: Int)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
