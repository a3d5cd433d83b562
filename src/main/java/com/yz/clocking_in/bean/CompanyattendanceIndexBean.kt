/*
 * Immutable aggregate of a day count, a Banner and three FullNumData lists, plus a nullable
 * companyData that callers must check.
 */
package com.yz.clocking_in.bean

data class CompanyattendanceIndexBean(
    val actualDay: Int,
    val banner: Banner,
    val companyData: AttendanceIndexCompanyData?,
    val earlytimeData: List<FullNumData>,
    val fullNumData: List<FullNumData>,
    val overtimeData: List<FullNumData>
)
