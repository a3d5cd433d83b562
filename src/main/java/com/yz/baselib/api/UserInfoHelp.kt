/*
 * Persists the HR user's HrBean as a JSON string under "hr_user_info" and converts it back with
 * GsonUtils on read. Saving null stores an empty string instead.
 */
package com.yz.baselib.api

import com.yz.baselib.gson.GsonUtils
import com.yz.baselib.utils.SPUtils

object UserInfoHelp {
    fun getUserInfo() :HrBean?{
        val userInfoStr:String = SPUtils.get("hr_user_info","") as String
        return GsonUtils.stringToJson(userInfoStr,HrBean::class.java)
    }
    fun saveUserInfo(userInfo:HrBean?){
        val userInfoStr = if (userInfo == null) ""  else GsonUtils.jsonToString(userInfo)
        SPUtils.put("hr_user_info",userInfoStr)
    }
}
