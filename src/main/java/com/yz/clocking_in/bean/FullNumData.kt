/*
 * Every property is a var, so any field can be reassigned after the object is built.
 */
package com.yz.clocking_in.bean

data class FullNumData (
    var early_time:String,
    var full_num:Int,
    var logo:String,
    var name:String,
    var overtime:String,
    var position:String,
    var sex:Int,
    var type:Int
)
