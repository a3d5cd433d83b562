/*
 * Binds NotificationBean items to item_notification rows, filling in the title, content, a time
 * label and an icon chosen by type. The list screen sets the type before it attaches the adapter.
 * getTime shows 今日 when TimeUtils.isToday accepts the timestamp, shows the raw string otherwise,
 * and returns an empty string for null.
 */
package com.yz.enterprise.ui.main.yunnan

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.NotificationBean

class NotificationAdapter : BaseQuickAdapter<NotificationBean, BaseViewHolder>(
    R.layout.item_notification
) {
    var type: Int = NotificationActivityYN.TYPE_PLATFORM

    override fun convert(helper: BaseViewHolder?, item: NotificationBean?) {
        // A null item returns early, so the row's views keep whatever they showed before.
        item ?: return
        helper?.setText(R.id.actv_title, item.title)
        helper?.setText(R.id.actv_content, item.content)
        helper?.setText(R.id.actv_time, getTime(item.create_time))
        // Both known types set the same image, and any other type sets no image.
        when (type) {
            NotificationActivityYN.TYPE_PLATFORM -> {
                helper?.setImageResource(R.id.aciv_image, R.mipmap.ic_fly_red)
            }
            NotificationActivityYN.TYPE_WORK -> {
                helper?.setImageResource(R.id.aciv_image, R.mipmap.ic_fly_red)
            }
        }
    }

    private fun getTime(createTime: String?): String? {
        return if (createTime != null) {
            if (TimeUtils.isToday(createTime)) {
                "今日"
            } else {
                // A timestamp from another day is shown unchanged, not reformatted.
                createTime
            }
        } else {
            ""
        }
    }
}
