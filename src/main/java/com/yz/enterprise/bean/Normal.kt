/*
 * Immutable pair of an integer id and a title string.
 */
package com.yz.enterprise.bean

data class Normal(
         val id:Int,
         val title:String
)
