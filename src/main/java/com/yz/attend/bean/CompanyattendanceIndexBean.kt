/*
 * Groups one attendance index result; only companyData may be null, and all three lists share
 * FullNumData rows.
 */
package com.yz.attend.bean

data class CompanyattendanceIndexBean(
    val actualDay: Int,
    val banner: Banner,
    val companyData: AttendanceIndexCompanyData?,
    val earlytimeData: List<FullNumData>,
    val fullNumData: List<FullNumData>,
    val overtimeData: List<FullNumData>
)
