/*
 * Takes the first five characters of an id as an integer parent id, e.g. "1234567" gives 12345;
 * shorter ids give -1.
 */
package com.yz.recruit.help

/**
 *<pre>
 *     desc   : 求职意向相关工具
 *</pre>
 */
object JobIntentionHelp {
    fun getJobIntentionParentId(id: String): Int {
        if (id.length < 5) {
            return -1
        }
        val parentIdString = id.substring(0, 5)
        return parentIdString.toInt()
    }
}
