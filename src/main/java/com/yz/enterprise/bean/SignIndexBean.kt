/*
 * Immutable value holding sign counts, a sign_year String and further Int fields.
 */
package com.yz.enterprise.bean

data class SignIndexBean(val all_sign_num: Int, val sign_num: Int, val sign_year: String, val one: Int, val two: Int, val three: Int, val sign_validity: Int, val is_verify: Int)
