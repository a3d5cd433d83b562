/*
 * Binds a two-level help list in which each SignHelpData row shows a numbered title and an
 * expandable nested RecyclerView of its itemDates. Each bind builds a fresh HelpCenterItemAdapter
 * and layout manager for the nested list, so recycled rows never keep a previous item's children.
 * A click on a nested entry is logged and its id is forwarded to this adapter's optional listener,
 * so whoever owns the outer list receives second-level selections.
 */
package com.yz.enterprise.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.L
import com.yz.enterprise.R
import com.yz.enterprise.bean.SignHelpData

class HelpCenterAdapter() :
    BaseQuickAdapter<SignHelpData, BaseViewHolder>(R.layout.item_help_center) {

    private  var listener:OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder?, item: SignHelpData?) {
        if (item == null) return

        if (helper != null) {
            val recyclerView = helper.getView<RecyclerView>(R.id.item_help_center_recycler_view)
            val imgRight = helper.getView<ImageView>(R.id.right_iv)
            // Numbering follows the adapter position, so the row at position 0 named "Login" shows
            // "1.Login".
            helper.setText(R.id.title_tv, "${helper.layoutPosition + 1}.${item.name}")
            // Each bind starts collapsed, as the layout does; the click toggles the sub-list and the
            // arrow icon.
            recyclerView.visibility = View.GONE
            imgRight.setImageResource(R.mipmap.ic_bottom_jt_img)
            // The visibility check reads the current state at click time, so each tap flips the
            // row between expanded and collapsed.
            helper.setOnClickListener(R.id.right_layout) {
                if (recyclerView.visibility == View.GONE) {
                    recyclerView.visibility = View.VISIBLE
                    imgRight.setImageResource(R.mipmap.ic_top_jt_img)
                } else {
                    recyclerView.visibility = View.GONE
                    imgRight.setImageResource(R.mipmap.ic_bottom_jt_img)
                }
            }

            val adapter = HelpCenterItemAdapter()
            adapter.setViewCheckListener(object : HelpCenterItemAdapter.OnItemClickListener{
                override fun onViewChecks(id: Int) {
                    L.e("二级菜单点击后id=$id")
                    listener?.onViewCheck(id)
                }

            })
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
            adapter.setNewData(item.itemDates)
        }
    }


    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
    interface OnItemClickListener{
        fun onViewCheck(id: Int)
    }
}
