/*
 * Mutable record of one file: id, type, name, path, time and a selection flag.
 */
package com.yz.enterprise.bean

data class MyFiles(

    /**
     * 系统文件id
     */
    var id: Int,

    var type:Int,
    /**
     * 文件名
     */
    var name : String,

    var path:String,

    var times:Long,

    var isSelect:Boolean
)
