/*
 * Shows a consultation thread in one row layout. Each entry shows a title badge, a formatted time
 * and its content.
 */
package com.yz.legal.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.legal.R

class VisitRecordDetailsAdapter : BaseQuickAdapter<VisitRecordDetailsAdapter.Bean, BaseViewHolder>(
        R.layout.list_item_visit_record_details
) {
     /**
      * time is in seconds, and type selects answer or follow-up.
      */
     data class Bean(val type : Int, val time : Long, val content : String)

    object Config {
        const val ITEM_TYPE_ANSWER = 1
        const val ITEM_TYPE_EXAMINE_MINUTELY = 2

        const val DATE_FORMAT = "yyyy/MM/dd HH:mm"
    }

    override fun convert(helper: BaseViewHolder?, item: Bean?) {

        if (item == null){
            return
        }
        helper?.run {

            // Type 1 shows 答 on the 5a6f91 background, and any other type shows 追 on the 27C794
            // background.
            val isAnswer = item.type == Config.ITEM_TYPE_ANSWER

            val title = if (isAnswer) "答" else "追"

            val titleBackgroundColorRes = if (isAnswer) R.color.color_5a6f91 else R.color.color_27C794


            // Seconds are multiplied by 1000 into milliseconds before formatting as yyyy/MM/dd
            // HH:mm. A Long is used, so the product does not overflow for real timestamps.
            val formatTimeString = TimeUtils.getDateTimerToString( item.time * 1000, Config.DATE_FORMAT )

            setText(R.id.tv_list_item_visit_record_details_time, formatTimeString)
            setText(R.id.tv_list_item_visit_record_details_content, item.content)

            (getView<View>(R.id.tv_list_item_visit_record_details_title) as AppCompatTextView).apply {
                // The color resource id is applied as the badge background.
                setBackgroundResource(titleBackgroundColorRes)
                text = title
            }

        }
    }
}
