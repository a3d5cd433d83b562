package com.yz.enterprise.bean

/**
 *描述:工种类型数据类
 */
data class Work(val id: Int,
                val trade_type: Int,
                val work_name: String)
