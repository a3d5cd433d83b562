package com.yz.enterprise.bean

/**
 *描述:提现记录数据类
 */
data class WithdrawRecordBean(val type:Int,
                              val create_times:Long?,
                              val arrive_times:Long?,
                              val money:String?,
                              val pay_type:Int,
                              val withdrawal_type:Int)
