/*
 * Carries InsuranceStaffData items, while count is stored separately rather than computed from the
 * list.
 */
package com.yz.insurance.bean

import java.util.ArrayList

data class GetsafeorderResp(
        val count: Int,
        val data: ArrayList<InsuranceStaffData>,
        val safe_id: Int,
        val safe_name: String
)
