/*
 * Shows one image per SafehomeBean, loaded through GlideUtils from safeDetailExplain.img, and
 * forwards taps on that image to the listener given to setViewCheckListener, which has to be
 * registered before the first tap.
 */
package com.yz.insurance.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.GlideUtils
import com.yz.insurance.R
import com.yz.insurance.bean.SafehomeBean

class InsuredIndexAdapter :
    BaseQuickAdapter<SafehomeBean, BaseViewHolder>(R.layout.item_insurance_index) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: SafehomeBean?) {
        item?.let {
            helper?.run {
                GlideUtils.getInstance()
                    .show(mContext, item.safeDetailExplain.img, getView<ImageView>(R.id.item_insurance_index_iv))
                // The click handler captures this bind's item, so a recycled view always reports
                // the item it was last bound to.
                setOnClickListener(R.id.item_insurance_index_iv) { listener!!.onViewCheck(item) }
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: SafehomeBean)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
