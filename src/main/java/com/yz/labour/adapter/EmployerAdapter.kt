/*
 * Binds DemandPageListData to item_employer rows that have four tap targets: the manager, chat and
 * refresh buttons and the whole row. Each one calls the listener with its own Config code and the
 * bound item. convert fills in the texts and logo, then styles the three buttons grey when status
 * is above 2 and in their own colours otherwise. It calls showAuth last to set or clear the
 * verification badge. Config holds the codes a listener must switch on to tell the taps apart.
 */
package com.yz.labour.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.bean.DemandPageListData

class EmployerAdapter : BaseQuickAdapter<DemandPageListData, BaseViewHolder>(R.layout.item_employer) {

    /**
     * Null until setViewCheckListener is called; all four click lambdas use a safe call, so taps
     * before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: DemandPageListData?) {
        if (item == null) return
        if (helper == null) return
        helper?.setText(R.id.name_tv, item.company_name.toString())
        helper?.setText(R.id.context_tv, item.des.toString())
        // refresh_time is converted to Long and shown as yyyy-MM-dd after a fixed label.
        helper?.setText(
            R.id.time_tv, "最新更新时间：" + TimeUtils.getDateToString(
                item.refresh_time
                    .toLong(), "yyyy-MM-dd"
            )
        )
        GlideUtils.getInstance().show(mContext, item.logo, helper?.getView(R.id.head_iv))
        // Each lambda captures this bind's item; rebinding a recycled row replaces the listeners,
        // so taps always report the currently shown item.
        helper?.getView<TextView>(R.id.manager_tv)?.setOnClickListener {
            listener?.onViewCheck(Config.TYPE_MANAGER, item)
        }
        helper?.getView<LinearLayout>(R.id.item_employer_layout)?.setOnClickListener {
            listener?.onViewCheck(Config.TYPE_DETAIL, item)
        }
        helper?.getView<TextView>(R.id.chat_tv)?.setOnClickListener {
            listener?.onViewCheck(Config.TYPE_MESSAGE, item)
        }
        helper?.getView<TextView>(R.id.refresh_tv)?.setOnClickListener {
            listener?.onViewCheck(Config.TYPE_REFRESH, item)
        }

        // Status 3 or higher greys chat, refresh and manager, while status 2 or lower keeps them
        // orange, red and blue. Only the styling changes: the click listeners above stay attached,
        // so the listener receives taps at any status. Both branches set all six properties, so
        // recycled rows never keep stale styling.
        if (item.status > 2) {
            helper?.setBackgroundRes(R.id.chat_tv, R.drawable.bg_e8e8e8_ffffff_11dp)
            helper?.setTextColor(R.id.chat_tv, mContext.resources.getColor(R.color.color_B2B2B2))
            helper?.setBackgroundRes(R.id.refresh_tv, R.drawable.bg_e8e8e8_ffffff_11dp)
            helper?.setTextColor(R.id.refresh_tv, mContext.resources.getColor(R.color.color_B2B2B2))
            helper?.setBackgroundRes(R.id.manager_tv, R.drawable.bg_e8e8e8_ffffff_11dp)
            helper?.setTextColor(R.id.manager_tv, mContext.resources.getColor(R.color.color_B2B2B2))
        } else {
            helper?.setBackgroundRes(R.id.chat_tv, R.drawable.bg_f67e27_ffffff_11dp)
            helper?.setTextColor(R.id.chat_tv, mContext.resources.getColor(R.color.color_f67e27))
            helper?.setBackgroundRes(R.id.refresh_tv, R.drawable.bg_d5462b_ffffff_11dp)
            helper?.setTextColor(R.id.refresh_tv, mContext.resources.getColor(R.color.color_D5462B))
            helper?.setBackgroundRes(R.id.manager_tv, R.drawable.bg_1292ca_ffffff_11dp)
            helper?.setTextColor(R.id.manager_tv, mContext.resources.getColor(R.color.color_1292ca))
        }
        // 2已认证
        showAuth(helper, item)
    }

    /**
     * Unlike the other adapters' versions, this leaves name_tv's text alone and only adds or
     * clears the start badge, resetting it for recycled rows.
     */
    private fun showAuth(helper: BaseViewHolder?, item: DemandPageListData) {
        if (item.state >= 2) {
            val drawable = ResourcesCompat.getDrawable(
                mContext.getResources(),
                R.mipmap.ic_contractor_authentication, null
            )
            // Without setBounds, setCompoundDrawables would draw the icon at zero size.
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            helper?.getView<TextView?>(R.id.name_tv)?.setCompoundDrawables(drawable, null, null, null)
        } else {
            helper?.getView<TextView?>(R.id.name_tv)?.setCompoundDrawables(null, null, null, null)
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * The codes 1 to 4 are passed as onViewCheck's type so that one callback can tell which
     * control was tapped.
     */
    object Config {
        val TYPE_MESSAGE = 1
        val TYPE_REFRESH = 2
        val TYPE_MANAGER = 3
        val TYPE_DETAIL = 4
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, bean: DemandPageListData)
    }

}
