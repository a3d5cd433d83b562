/*
 * Binds each SampleChildBean into a grid cell showing its name, its product_num followed by "篇",
 * and an image loaded through GlideUtils. A tap on the cell reports the bean to the stored
 * listener.
 */
package com.yz.shop_center.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.GlideUtils
import com.yz.shop_center.R
import com.yz.shop_center.bean.SampleChildBean

class MainAllChildAdapter : BaseQuickAdapter<SampleChildBean, BaseViewHolder>(R.layout.item_shop_main_all_child) {

    /**
     * Typed as MainAllGroupAdapter's listener so the group adapter can hand its own listener down
     * to each child grid.
     */
    private var listener: MainAllGroupAdapter.OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: SampleChildBean?) {
        if (item == null) {
            return
        }
        helper?.run {
            setText(R.id.child_name_tv, item.name)
            setText(R.id.child_count_tv, "${item.product_num}篇")
            val goodsImage = getView<ImageView>(R.id.child_pic_iv)
            GlideUtils.getInstance().show(mContext, item.image, goodsImage)
            getView<View>(R.id.item_shop_main_all_child_layout).setOnClickListener {
                // The listener is read when the tap happens, so one set after binding still
                // receives taps, and a null listener makes the tap do nothing.
                listener?.onViewCheck(item)
            }
        }

    }

    fun setViewCheckListener(listener: MainAllGroupAdapter.OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: SampleChildBean?)
    }

}
