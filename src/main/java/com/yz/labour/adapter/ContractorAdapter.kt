/*
 * Binds each DemandPageListData to an item_contractor row through BaseQuickAdapter. convert fills
 * in the name, refresh date, description and logo, and sends row taps to the optional listener.
 * When a user is signed in, it greys the texts if that user's company_id matches the item's hr_id.
 * It calls showAuth last, which sets or clears the verification badge on name_tv.
 */
package com.yz.labour.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.bean.DemandPageListData

class ContractorAdapter :
    BaseQuickAdapter<DemandPageListData, BaseViewHolder>(R.layout.item_contractor) {

    /**
     * Stays null until setViewCheckListener is called; the safe call in the click lambda makes
     * taps do nothing until then.
     */
    private var listener: OnItemClickListener? = null
    /**
     * Called by BaseQuickAdapter for each bound position; binding stops early if either the holder
     * or the item is null.
     */
    override fun convert(helper: BaseViewHolder?, item: DemandPageListData?) {
        if (item == null) return
        if (helper == null) return
        helper?.setText(R.id.name_tv, item.company_name.toString())
        // refresh_time is converted to Long and formatted by TimeUtils as yyyy-MM-dd after a fixed
        // label.
        helper?.setText(
            R.id.time_tv, "最新更新时间：" + TimeUtils.getDateToString(
                item.refresh_time
                    .toLong(), "yyyy-MM-dd"
            )
        )
        helper?.setText(R.id.context_tv, item.des.toString())
        GlideUtils.getInstance().show(mContext, item.logo, helper?.getView(R.id.head_iv))
        helper?.getView<LinearLayout>(R.id.item_contractor_layout)?.setOnClickListener {
            // This adapter only ever reports type 1.
            listener?.onViewCheck(1, item)
        }
        // Colours are set only when user info exists; with none, both branches are skipped.
        val hrBean = UserInfoHelp.getUserInfo()
        if (hrBean != null) {
            // For example, company_id 7 and hr_id 7 give grey 999999 on both texts, while any
            // other pair gives 4c4c4c for the name and 808080 for the description.
            if (hrBean.company_id == item.hr_id) {
                helper?.setTextColor(R.id.name_tv, mContext.resources.getColor(R.color.text_color_999999))
                helper?.setTextColor(R.id.context_tv, mContext.resources.getColor(R.color.text_color_999999))
            } else {
                helper?.setTextColor(
                    R.id.name_tv,
                    mContext.resources.getColor(R.color.color_4c4c4c)
                )
                helper?.setTextColor(
                    R.id.context_tv,
                    mContext.resources.getColor(R.color.color_808080)
                )
            }
        }
        // 2已认证
        showAuth(helper, item)
    }

    /**
     * Sets name_tv from company_name again, then adds or clears the start drawable so a recycled
     * row does not keep another item's badge.
     */
    private fun showAuth(helper: BaseViewHolder?, item: DemandPageListData) {
        helper?.setText(R.id.name_tv, item.company_name)
        if (item.state >= 2) {
            val drawable = ResourcesCompat.getDrawable(
                mContext.getResources(),
                R.mipmap.ic_contractor_authentication, null
            )
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            helper?.getView<TextView?>(R.id.name_tv)?.setCompoundDrawables(drawable, null, null, null)
        } else {
            helper?.getView<TextView?>(R.id.name_tv)?.setCompoundDrawables(null, null, null, null)
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, bean: DemandPageListData)
    }

}
