/*
 * Holds name, position, sex, type, img, full_num, early_time and overtime; every field is a var,
 * so it can change after construction.
 */
package com.yz.attend.bean

data class FullNumData(
    var early_time: String,
    var full_num: Int,
    var img: String,
    var name: String,
    var overtime: String,
    var position: String,
    var sex: Int,
    var type: Int
)
