/*
 * Holds one company's profile as an immutable record, with only the equals, hashCode, toString,
 * copy and componentN functions a data class generates, and Serializable so instances can pass
 * through Java object serialization.
 */
package com.yz.baselib.api

import java.io.Serializable

/**
 * Only the two attestation images and times, rz_remarks, video and wts_remarks accept null; every
 * other property must be non-null when an instance is constructed. Latitude and longitude are
 * stored as strings, and mobile as a Long.
 */
data class Company(
        val address: String,
        val address_reg: String,
        val attestation_img: String?,
        val attestation_img_wts: String?,
        val attestation_time: String?,
        val attestation_wts_time: String?,
        val category: Int,
        val category1: Int,
        val city: String,
        val create_hrid: Int,
        val create_time: String,
        val ctime: Int,
        val email: String,
        val hr_id: Int,
        val id: Int,
        val img: String,
        val img_name: String,
        val industry_id: Int,
        val info_id: Int,
        val intro: String,
        val latitude: String,
        val logo: String,
        val logo_name: String,
        val longitude: String,
        val mobile: Long,
        val name: String,
        val numbers: Int,
        val rongzi: Int,
        val rz_remarks: String?,
        val shortname: String,
        val state: Int,
        val state_wts: Int,
        val tags: String,
        val type: Int,
        val video: String?,
        val video_name: String,
        val wts_remarks: String?,
        val www: String
) : Serializable
