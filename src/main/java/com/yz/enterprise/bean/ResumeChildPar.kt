/*
 * Groups a show flag and payment amount with each resume section list; every list is nullable, so
 * callers must handle absent sections.
 */
package com.yz.enterprise.bean

data class ResumeChildPar(
    val isShow: Boolean,
    val payMoney: Double,
    val endEdu: List<ResumeEducationExperienceBean>?,
    val endJob: List<ResumeWorkExperienceBean>?,
    val endPro: List<ResumeProjectExperienceBean>?,
    val endTrain: List<ResumeTrainExperienceBean>?,
    val endLanguages: List<ResumeLanguageSkillsBean>?,
    val endSkill: List<ResumeProfessionalSkillBean>?,
    val endCert: List<ResumeCertificateBean>?,
)
