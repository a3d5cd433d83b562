/*
 * Holds one price entry, keeping money and save_money as Strings and the counts as Ints.
 */
package com.yz.enterprise.bean

data class PriceData(val id:Int,val money:String,val save_money:String,val num:Int,val max_num:Int,val status:Int,
                     val term_validity:Int,val title:String,val type:Int,val year:Int)
