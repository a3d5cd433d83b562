/*
 * Renders each order row: it formats price and quantity, builds a coloured "[type name]detail"
 * label, picks an icon, and shows the pay, receipt and error markers from the order's type and
 * pay_stat. Clicks on the detail, pay and receipt views all go to one listener set through
 * setViewCheckListener. Each click is tagged with DETAIL, PAY or RECEIPT so the host can tell the
 * actions apart. The same type groupings drive both the icon choice in convert and the label
 * colour in setNameText, so a new type has to be added in both places to look consistent.
 */
package com.yz.enterprise.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.commonlib.utils.DoubleUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.OrderData

/**
 * 工单列表适配器
 *
 */
class OrderListAdapter : BaseQuickAdapter<OrderData, BaseViewHolder>(R.layout.item_order_list) {

    /**
     * Single callback for every row action; type is one of the companion constants and bean is the
     * order bound to that row.
     */
    interface OnItemClickListener {
        fun onViewCheck(type: Int, bean: OrderData)
    }

    companion object {
        const val DETAIL = 1//详情
        const val PAY = 2//支付
        const val RECEIPT = 3//收货
    }

    /**
     * Stays null until setViewCheckListener is called; until then the safe calls in convert make
     * taps do nothing.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Rows are recycled, so every view whose state depends on the item is set on each bind, not
     * only in some branches.
     */
    override fun convert(helper: BaseViewHolder?, item: OrderData?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.price_tv, "\u00A5${DoubleUtil.getPriceStrWhitoutUnit(item.money)}")
            setText(R.id.count_tv, "x${item.num}")
            setNameText(this, item)
            val iconIv = getView<ImageView>(R.id.order_type_iv)
            val receiptTv = getView<AppCompatTextView>(R.id.receipt_tv)
            val goPayTv = getView<AppCompatTextView>(R.id.go_pay_tv)
            // The receipt button and error marker are hidden first so that a recycled row which
            // showed them for an insurance order does not keep them. Only the type 6 branch turns
            // them back on.
            receiptTv.visibility = View.GONE
            setVisible(R.id.order_error_iv, false)

            // The pay button depends only on pay_stat 0, whatever the order type.
            goPayTv.visibility = if (item.pay_stat == 0) {//未付款，展示去付款的按钮
                View.VISIBLE
            } else {
                View.GONE
            }
            // Example: type 6 with pay_stat 2 shows the receipt button and no error marker; with
            // pay_stat 3 it shows the error marker and no receipt button.
            if (item.type == 6) {//保险
                iconIv.setImageResource(R.mipmap.ic_order_bxdd)
                setVisible(R.id.order_error_iv, item.pay_stat == 3)
                receiptTv.visibility = if (item.pay_stat == 2) View.VISIBLE else View.GONE
            } else if (item.type == 1 || item.type == 2 || item.type == 11 || item.type == 12 || item.type == 13) {//校验工单
                iconIv.setImageResource(R.mipmap.ic_order_jldd)
            } else if (item.type == 7) {//卫士
                iconIv.setImageResource(R.mipmap.ic_order_wsdd)
            } else if (item.type == 10) {//网签
                iconIv.setImageResource(R.mipmap.ic_order_wqdd)
            } else if (item.type == 19) {//vip
                iconIv.setImageResource(R.mipmap.ic_order_vip)
            } else {
                // Resource id 0 clears the image, so unlisted types show no icon rather than one
                // left over from a recycled row.
                iconIv.setImageResource(0)
            }
            // Listeners are reassigned on each bind so that a recycled view reports the item
            // currently bound, not an earlier one.
            getView<View>(R.id.detail_tv).setOnClickListener {
                listener?.onViewCheck(DETAIL, item)
            }
            goPayTv.setOnClickListener {
                listener?.onViewCheck(PAY, item)
            }
            receiptTv.setOnClickListener {
                listener?.onViewCheck(RECEIPT, item)
            }
        }
    }

    private fun setNameText(viewHolder: BaseViewHolder, item: OrderData) {
        // The brackets count in typeStr's length, so the coloured span covers them too: type_name
        // "A" and type_det "B" give "[A]B", with indexes 0 to 3 coloured.
        val typeStr = "[${item.type_name}]"
        val str = "$typeStr${item.type_det}"
        val spannableString = SpannableStringBuilder(str)
        // Types outside these groups get no span and keep the TextView's default text colour.
        if (item.type == 6) {//保险
            spannableString.setSpan(
                ColorSpan(
                    mContext,
                    R.color.color_22c2b1
                ), 0, typeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (item.type == 1 || item.type == 2 || item.type == 11 || item.type == 12 || item.type == 13) {//校验工单
            spannableString.setSpan(
                ColorSpan(
                    mContext,
                    R.color.color_ff7e7e
                ), 0, typeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (item.type == 7) {//卫士
            spannableString.setSpan(
                ColorSpan(
                    mContext,
                    R.color.color_ffab68
                ), 0, typeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (item.type == 10) {//网签
            spannableString.setSpan(
                ColorSpan(
                    mContext,
                    R.color.color_347fc8
                ), 0, typeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (item.type == 19) {//vip
            spannableString.setSpan(
                ColorSpan(
                    mContext,
                    R.color.color_D7A26A
                ), 0, typeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        viewHolder.setText(R.id.name_tv, spannableString)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Used here only for colouring. updateDrawState resolves the colour resource on each draw, and
     * onClick is empty, so tapping the label triggers no action.
     */
    private class ColorSpan(
        val context: Context,
        @ColorRes val color: Int,
        val underlineText: Boolean = false
    ) :
        ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, color)
            ds.isUnderlineText = underlineText
        }

        override fun onClick(widget: View) {
        }

    }

}
