/*
 * Binds ContractListData to item_contractor_list rows. convert sets the description, rebuilds the
 * tag chips through showMark, and picks the name, avatar and badge through showAuth. It then sends
 * row taps to the optional listener with type 1. showAuth shows company_name and company_logo when
 * hr_id is positive; otherwise it shows contacts and img with no badge.
 */
package com.yz.labour.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.views.CircleImageView
import com.yz.labour.R
import com.yz.labour.bean.ContractListData

class ContractorListAdapter :
    BaseQuickAdapter<ContractListData, BaseViewHolder>(R.layout.item_contractor_list) {

    /**
     * Null until setViewCheckListener is called; taps before that are ignored by the safe call.
     */
    private var listener: OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder?, item: ContractListData?) {
        if (item == null) return
        if (helper == null) return
        helper?.setText(R.id.context_tv, item.des)
        showMark(helper, item.mark)
        showAuth(helper, item)
        helper?.getView<LinearLayout>(R.id.item_contractor_layout)?.setOnClickListener {
            listener?.onViewCheck(1, item)
        }

    }

    /**
     * Splits goods_strs on ASCII or full-width commas and inflates one item_mark_label chip for
     * each non-empty piece. For example, "A，B,,C," becomes A, B, "", C after trailing empties are
     * dropped, and skipping the empty piece leaves three chips.
     */
    fun showMark(
        helper: BaseViewHolder?,
        goods_strs: String
    ) {
        val inflater = LayoutInflater.from(mContext)
        if (!TextUtils.isEmpty(goods_strs)) {
            // full-width commas count as separators too
            val goodsTypeStrs = goods_strs.replace("，", ",")
            val list = goodsTypeStrs.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (list.isNotEmpty()) {
                // Clears chips from the recycled row before adding new ones, so tags from an
                // earlier item do not pile up.
                helper?.getView<FlowLayout>(R.id.mark_layout)?.removeAllViews()
                for (i in list.indices) {
                    if (!TextUtils.isEmpty(list[i])) {
                        // Inflated without a parent; addView attaches it to the FlowLayout.
                        val textView = inflater.inflate(R.layout.item_mark_label, null)
                        textView.findViewById<TextView>(R.id.text_view).text = list.get(i)
                        helper?.getView<FlowLayout>(R.id.mark_layout)?.addView(textView)
                    }
                }
            }
        } else {
            // An empty tag string still clears chips left over from a recycled row.
            helper?.getView<FlowLayout>(R.id.mark_layout)?.removeAllViews()
        }
    }

    private fun showAuth(helper: BaseViewHolder?, item: ContractListData) {
        // A positive hr_id selects the company display. For example, hr_id 0 falls through to the
        // personal contacts name and img.
        if (item.hr_id > 0) {
            helper?.setText(R.id.name_tv, item.company_name)
            GlideUtils.getInstance().show(mContext, item.company_logo, helper?.getView<CircleImageView>(R.id.head_iv))
            if (item.state >= 2) {
                val drawable = ResourcesCompat.getDrawable(
                    mContext.getResources(),
                    R.mipmap.ic_contractor_authentication, null
                )
                // Bounds are required because setCompoundDrawables uses them as the draw size.
                drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                helper?.getView<TextView?>(R.id.name_tv)?.setCompoundDrawables(drawable, null, null, null)
            } else {
                helper?.getView<TextView?>(R.id.name_tv)?.setCompoundDrawables(null, null, null, null)
            }
        } else {
            helper?.setText(R.id.name_tv, item.contacts)
            // Clears any badge a recycled company row may have left, since personal entries never
            // show one.
            helper?.getView<TextView?>(R.id.name_tv)?.setCompoundDrawables(null, null, null, null)
            GlideUtils.getInstance().show(mContext, item.img, helper?.getView<CircleImageView>(R.id.head_iv))
        }

    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, bean: ContractListData)
    }

}
