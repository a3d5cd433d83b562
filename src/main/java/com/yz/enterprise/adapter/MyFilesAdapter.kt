/*
 * Binds a selectable list of files: name, date, a type icon and a selection mark driven by each
 * item's isSelect flag. Taps on the row and on the selection mark go to the same callback with the
 * item, its current layout position and the constant 1. The receiver is left to flip isSelect and
 * refresh the row. Icons for file types come from the shop_center module's resources.
 */
package com.yz.enterprise.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.MyFiles

class MyFilesAdapter :
    BaseQuickAdapter<MyFiles, BaseViewHolder>(R.layout.item_my_files) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: MyFiles?) {
        if (item == null) return
        if (helper != null) {
            helper.setText(R.id.file_name_tv, item.name)
            helper.setText(
                R.id.time_tv,
                TimeUtils.getDateToString(item.times, "yyyy-MM-dd")
            )

            setTypeText(helper, item)
            // The selection image only mirrors isSelect; this adapter never changes the flag
            // itself.
            if (item.isSelect){
                helper.getView<ImageView>(R.id.select_iv).setImageResource(R.mipmap.ic_service_type_select)
            }else{
                helper.getView<ImageView>(R.id.select_iv).setImageResource(R.mipmap.ic_service_type_not_select)
            }
            helper.getView<View>(R.id.item_my_files_layout).setOnClickListener {
                if (listener != null) {
                    // layoutPosition is read when the tap happens, not at bind time, so it matches
                    // the row's position after inserts or removals.
                    listener!!.onViewCheck(item, helper.layoutPosition, 1)
                }
            }
            helper.getView<View>(R.id.select_iv).setOnClickListener {
                if (listener != null) {
                    listener!!.onViewCheck(item, helper.layoutPosition, 1)
                }
            }

        }
    }

    /**
     * Sets the icon as a background, not as an image source; types 1 and 3 and any unlisted value
     * all share the text icon.
     */
    private fun setTypeText(viewHolder: BaseViewHolder, item: MyFiles) {
        val imageView: ImageView = viewHolder.getView(R.id.file_type_iv)
        when (item.type) {
            1 -> {
                imageView.setBackgroundResource(com.yz.shop_center.R.mipmap.ic_type_text)
            }
            2 -> {
                imageView.setBackgroundResource(com.yz.shop_center.R.mipmap.ic_type_video)
            }
            3 -> {
                imageView.setBackgroundResource(com.yz.shop_center.R.mipmap.ic_type_text)
            }
            4 -> {
                imageView.setBackgroundResource(com.yz.shop_center.R.mipmap.ic_type_customize)
            }
            5 -> {
                imageView.setBackgroundResource(com.yz.shop_center.R.mipmap.ic_type_zip)
            }
            else -> {
                imageView.setBackgroundResource(com.yz.shop_center.R.mipmap.ic_type_text)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    interface OnItemClickListener {
        fun onViewCheck(data: MyFiles, position: Int,type:Int)
    }

}
