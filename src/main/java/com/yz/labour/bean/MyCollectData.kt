package com.yz.labour.bean

/**
 * 我的收藏
 */
data class MyCollectData (
    val add_time: String,
    val company_name: String,
    val contract_evaluate: Int, // 0：未评价;1：雇主好评;2：雇主差评;
    val demand_evaluate: Int, // 0：未评价;1：好评;2：差评;
    val des: String,
    val hr_id: Int,
    val id: Int,
    val logo: String,
    val refresh_time: String,
    val state: String,
    val status: Int, // 状态 1 待审核 2 进行中 3 被拒绝 4 完成 5 已过期 6 已招满
    val mark: String,
    val  contacts: String,
    val phone: String,
    val img:String,
    val contract_id:Int
)
