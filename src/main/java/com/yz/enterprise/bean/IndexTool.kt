package com.yz.enterprise.bean

/**
 * var id: Int,                        //接口返回时的ID
 * var type: Int,                      //类型
 * var name: String,                   //名称
 * var des: String,                    //描述
 * var icon: String,                   //图片
 * var url: String?,                   //跳转路径
 * var iconRes: Int = 0,               //图标资源
 * var startColor: String? = "",       //渐变色开始颜色
 * var endColor: String? = "",          //渐变色结束颜色
 */
data class IndexTool(
    var id: Int,
    var type: Int,
    var name: String,
    var des: String,
    var icon: String,
    var url: String?,
    var iconRes: Int = 0,
    var startColor: String? = "",
    var endColor: String? = ""
)
