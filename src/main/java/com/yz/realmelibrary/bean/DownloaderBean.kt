package com.yz.realmelibrary.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 *<pre>
 *     desc   : Realm数据库持久化模型
 *</pre>
 */
open class DownloaderBean : RealmObject() {

    //url
    @PrimaryKey
    var url: String = ""

    //标签
    var tag: String = ""
        get() = field

    //下载任务id
    var taskId: Int = -1
        get() = field

    //本地路径
    var localityPath: String = ""
        get() = field

    //文件名
    var fileName = ""
        get() = field

    //当前下载的数据量
    var soFarBytes: Long = -1
        get() = field

    //下载总数据量
    var totalBytes: Long = 1
        get() = field

    //是否下载错误
    var isError: Boolean = false
        get() = field

    //是否完成下载
    var isDownloadComplete: Boolean = false
        get() = field
}
