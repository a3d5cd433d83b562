/*
 * Left-side category list: formats each LeftBean title, highlights the row at mCheckedPosition,
 * and reports tapped positions to the listener. A tap does not move the highlight itself; the
 * caller must call setCheckPosition and refresh the adapter to redraw the rows.
 */
package com.yz.shop_center.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.L
import com.yz.shop_center.R
import com.yz.shop_center.bean.LeftBean

class MainAllLeftAdapter : BaseQuickAdapter<LeftBean, BaseViewHolder>(R.layout.item_shop_main_all_left) {
    private var listener: MainAllLeftAdapter.OnItemClickListener? = null

    var mCheckedPosition: Int = 0

    fun setCheckPosition(postion: Int) {
        mCheckedPosition = postion
    }

    fun getCheckPosition(): Int {
        return mCheckedPosition
    }

    override fun convert(helper: BaseViewHolder?, item: LeftBean?) {
        if (item == null) {
            return
        }
        helper?.run {
            // A four-character title is split into two lines of two, so "ABCD" becomes "AB\nCD"; a
            // null title has a null length and falls to else.
            when (item.title?.length) {
                2 -> setText(R.id.name_tv, item.title)
                4 -> {
                    val title = item.title
                    // title is non-null here, since its length matched 4.
                    val one: String = title!!.substring(0, 2)
                    val two: String = title.substring(2, title.length)
                    setText(R.id.name_tv, one + "\n" + two)
                }
                else -> {
                    setText(R.id.name_tv, item.title)
                }
            }
            setOnClickListener(R.id.name_tv) {
                L.e("点击了第${helper.layoutPosition}个")
                // A listener must be set before any tap, because !! throws if it is null.
                listener!!.onViewCheck(helper.layoutPosition)
            }
            // Both branches set a colour, so a recycled row never keeps a stale highlight.
            if (mCheckedPosition == helper.layoutPosition) {
                setBackgroundColor(R.id.name_tv, mContext.resources.getColor(R.color.base_line))
            } else {
                setBackgroundColor(R.id.name_tv, mContext.resources.getColor(R.color.color_white))
            }
        }

    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(p: Int)
    }

}
