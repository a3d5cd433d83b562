package com.yz.insurance.bean

/**
 * All four fields are var, so equals and hashCode change when an instance is mutated.
 */
data class PayTypeBean (
    var id:Int,
    var name:String,
    var descr:String,
    var is_select:Boolean
)
