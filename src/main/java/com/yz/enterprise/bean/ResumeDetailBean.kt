/*
 * Pairs the resume body, read from JSON key datas, with par.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

data class ResumeDetailBean(

    @SerializedName("datas")
    val data: ResumeChildData,
    val par: ResumeChildPar
)
