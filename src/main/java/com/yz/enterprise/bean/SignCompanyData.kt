/*
 * Holds company signing data; all five fields are non-null.
 */
package com.yz.enterprise.bean

data class SignCompanyData(val logo: String,
             val name: String,
             val sign_num: Int,
             val sign_validity: String,
            val sign_year: String)
