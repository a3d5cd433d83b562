/*
 * Immutable record of a company name and an Int server_type, compared by value.
 */
package com.yz.enterprise.bean

data class StaffCompanyData(val name: String, val server_type: Int)
