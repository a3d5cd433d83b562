/*
 * Holds one company's profile: contact details, address with house number, coordinates kept as
 * strings, logo, image and video with their file names, and several integer codes and times.
 * Fields typed with a question mark may be null; all others are declared non-null. Implementing
 * Serializable lets an instance be written through Java serialization.
 */
package com.yz.enterprise.bean

import java.io.Serializable

/**
 * 企业信息
 */
data class CompanyData(
    val address: String?,
    val house_number: String?, //门牌号
    val address_reg: String?,
    val attestation_time: Int,
    val category: Int,
    val city: String,
    val create_hrid: Int,
    val create_time: String,
    val ctime: Int,
    val email: String?,
    val hr_id: Int,
    val img: String,
    val img_name: String?,
    val industry_id: Int,
    val info_id: Int,
    val intro: String?,
    val latitude: String,
    val logo: String,
    val logo_name: String,
    val longitude: String,
    val mobile: String,
    val name: String,
    val names: String?,
    val numbers: Int,
    val rongzi: Int,
    val shortname: String,
    val state: Int,
    val tags: String,
    val tel: String?,
    val type: Int,
    val username: String,
    val video: String,
    val video_name: String,
    val goods: String
):Serializable{
    private val serialVersionUID: Long = -613271420198736211
}
