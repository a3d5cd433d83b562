/*
 * Shows a single-choice list of range items, highlighting the title whose id equals selectedId and
 * drawing all others in the default color. A row tap moves the selection. If the new id differs
 * from the previous one and the previous one is zero or above, needResetOldChild gets the previous
 * id first. Then the whole list is redrawn, onClick gets the tapped item, and mDialog, if set, is
 * dismissed.
 */
package com.yz.enterprise.ui.shop

import android.app.Dialog
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.ext.loge
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopRangeBean

class ShopRangeAdapterOne : BaseQuickAdapter<ShopRangeBean, BaseViewHolder>(R.layout.item_shop_range_one) {

    // 当前选中的id，切换时需要重置之前选中项的子级
    var selectedId: Long = -1L
    var listener: OnOperateListener? = null
    var mDialog: Dialog? = null

    override fun convert(helper: BaseViewHolder?, item: ShopRangeBean?) {
        if (item == null) {
            return
        }
        helper?.run {
            val actvTitle = getView<AppCompatTextView>(R.id.actv_title)
            actvTitle.text = item.title
            // An item with a null id is never highlighted, even when selectedId is -1.
            if (item.id != null && selectedId == item.id) {
                actvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_D74F36))
            } else {
                actvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_333333))
            }

            getView<View>(R.id.fl_root).setOnClickListener {
                // An item without an id maps to -1. Selecting it clears the highlight, and the
                // next change skips the reset call.
                val newSelectedId = item.id ?: -1L
                if (newSelectedId == selectedId) {
                    // 只刷新页面
                } else {
                    // 之前的选中id，需要把对应的子级给关了
                    if (selectedId >= 0) {
                        listener?.needResetOldChild(selectedId)
                    }
                }
                loge("newSelectedId=$newSelectedId oldSelectedId=$selectedId")
                // This is assigned only after needResetOldChild has run, so the listener receives
                // the old id, not the new one.
                selectedId = newSelectedId
                // Redraws every row so the previously highlighted title also goes back to the
                // default color.
                notifyDataSetChanged()

                listener?.onClick(item)
                mDialog?.dismiss()
            }
        }
    }

    abstract class OnOperateListener {
        abstract fun onClick(bean: ShopRangeBean)
        abstract fun needResetOldChild(selectedId: Long)
    }

}
