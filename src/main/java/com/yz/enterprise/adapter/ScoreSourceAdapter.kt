/*
 * Binds point-history rows: the record's flag chooses the sign or status prefix and the colour of
 * the score and can replace the title, and add_time, treated as seconds, is shown as a formatted
 * date and time.
 */
package com.yz.enterprise.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.api.ScoreSourceBean
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R

/**
 * 积分来源适配器
 */
class ScoreSourceAdapter : BaseQuickAdapter<ScoreSourceBean, BaseViewHolder>(R.layout.item_score_source) {

    override fun convert(helper: BaseViewHolder?, item: ScoreSourceBean?) {
        if (item == null) return
        helper ?: return
        // Flag 1 with score 10 shows "+10", flag 2 shows "-10", flag 3 puts the expiry word before
        // the number, and any other flag shows the bare score.
        val content = when (item.flag) {
            1 -> "+"
            2 -> "-"
            3 -> "失效"
            else -> ""
        }

        // Only flag 2 uses the 2CB174 colour; every other flag, including 3, uses D6462B.
        val scoreColor = when (item.flag) {
            2 -> R.color.text_color_2CB174
            else -> R.color.color_D6462B
        }

        // Flag 3 always shows the expiry title, and an empty or null title becomes an empty
        // string; add_time is multiplied by 1000 to turn seconds into milliseconds.
        helper.setText(R.id.actv_score, "$content${item.score}")
            .setTextColor(
                R.id.actv_score,
                ContextCompat.getColor(mContext, scoreColor)
            )
            .setText(
                R.id.actv_title,
                if (item.flag == 3) "积分失效" else if (TextUtils.isEmpty(item.title)) "" else item.title!!
            )
            .setText(
                R.id.actv_time,
                TimeUtils.getDateTimerToString(item.add_time.toLong() * 1000, "yyyy.MM.dd HH:mm:ss")
            )
        helper.getView<View>(R.id.llc_root).setOnClickListener {


        }
    }
}
