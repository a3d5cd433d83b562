/*
 * Gson fills the nullable userName from the JSON key username.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

data class ResetPasswordBean(
    @SerializedName("username")
    val userName: String?
)
