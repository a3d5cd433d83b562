/*
 * Renders each SampleGroupBean as a titled section holding a four-column grid of its children,
 * built with a new MainAllChildAdapter on every bind. The listener stored here is handed to each
 * child adapter, so taps on child cells reach it. Tapping the section title shows or hides the
 * grid. setViewCheckListener should be called before rows bind, because each child adapter copies
 * the listener when it is created.
 */
package com.yz.shop_center.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.shop_center.R
import com.yz.shop_center.bean.SampleChildBean
import com.yz.shop_center.bean.SampleGroupBean

class MainAllGroupAdapter :
    BaseQuickAdapter<SampleGroupBean, BaseViewHolder>(R.layout.item_shop_main_all_group) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: SampleGroupBean?) {
        if (item == null) {
            return
        }
        helper?.run {
            setText(R.id.item_shop_main_all_group_name_tv, item.name)
            val adapterChild = MainAllChildAdapter()
            // Turning off vertical scrolling leaves all scrolling to the outer list, which holds
            // this grid.
            val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(mContext, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Each bind replaces the layout manager and adapter, so a recycled row never keeps the
            // previous group's children.
            getView<RecyclerView>(R.id.item_shop_main_all_group_recyclerview).run {
                getView<RecyclerView>(R.id.item_shop_main_all_group_recyclerview).layoutManager =
                    gridLayoutManager
                getView<RecyclerView>(R.id.item_shop_main_all_group_recyclerview).adapter =
                    adapterChild
                getView<RecyclerView>(R.id.item_shop_main_all_group_recyclerview).visibility =
                    View.VISIBLE
            }
            adapterChild.setNewData(item.data)
            // Passes the listener held at bind time; a later setViewCheckListener call reaches a
            // row only after it binds again.
            adapterChild.setViewCheckListener(listener)
            getView<View>(R.id.item_shop_main_all_group_name_tv).setOnClickListener {
                // The visibility toggle stays on the recycled view and is reset to expanded on
                // each bind.
                if (getView<RecyclerView>(R.id.item_shop_main_all_group_recyclerview).visibility == View.GONE) {
                    getView<RecyclerView>(R.id.item_shop_main_all_group_recyclerview).visibility =
                        View.VISIBLE
                } else {
                    getView<RecyclerView>(R.id.item_shop_main_all_group_recyclerview).visibility =
                        View.GONE
                }
            }
        }

    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: SampleChildBean)
    }

}
