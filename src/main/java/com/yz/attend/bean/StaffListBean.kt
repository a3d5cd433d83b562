/*
 * Groups Staff records and DepartmentData lists; only data_new can be reassigned after
 * construction.
 */
package com.yz.attend.bean

import com.yz.attend.bean.StaffGetResp.Staff
import java.util.ArrayList

data class StaffListBean(
    val staff: ArrayList<Staff>,
    val department: ArrayList<DepartmentData>,
    var data_new: DepartmentManageStaffData
)
