/*
 * Binds each GoodsData row as a selectable option with a name, a checked or unchecked icon chosen
 * by isSelect, and a delete icon hidden when type is 1. Clicking the row reports typeSelect and
 * clicking the delete icon reports typeDelete, each with the item's id and msg. The listener must
 * be set first, because both handlers use !!. The adapter itself never changes isSelect.
 */
package com.yz.enterprise.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.GoodsData

class GoodsAdapter : BaseQuickAdapter<GoodsData, BaseViewHolder>(R.layout.item_goods) {

    private var listener: OnItemClickListener? = null
    private val typeDelete = 1
    private var typeSelect = 2
    override fun convert(helper: BaseViewHolder?, item: GoodsData?) {
        if (item == null) {
            return
        }

        if (helper != null) {
            helper.setText(R.id.name_tv, item.msg)


            val selectIv = helper.getView<AppCompatImageView>(R.id.select_iv)
            if (item.isSelect) {
                selectIv.setImageResource(R.mipmap.iv_check_publish)
            } else {
                selectIv.setImageResource(R.mipmap.iv_check_un_publish)

            }

            if (item.type == 1) {
                helper.setVisible(R.id.delete_img, false)
            } else {
                helper.setVisible(R.id.delete_img, true)
            }

            helper.getView<View>(R.id.item_layout).setOnClickListener {
                listener!!.onViewCheck(typeSelect, item.id, item.msg)
            }

            helper.getView<View>(R.id.delete_img).setOnClickListener {
                listener!!.onViewCheck(typeDelete, item.id, item.msg)
            }
        }

    }


    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, id: Int, str: String)
    }
}
