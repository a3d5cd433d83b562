/*
 * Holds one help entry: integer id and class_id, title and content.
 */
package com.yz.enterprise.bean

data class SignHelpDetail( val class_id: Int,
                       val content: String,
                       val id: Int,
                       val title:String)
