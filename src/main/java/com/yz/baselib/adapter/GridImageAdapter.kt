/*
 * Shows image addresses in a grid, each loaded with rounded corners by glideRoundLoader, with a
 * delete button per cell. insertImages replaces the data and sets one delete-button visibility for
 * every cell. A tap on a delete button removes that cell's address from the adapter's data.
 */
package com.yz.baselib.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.R
import com.yz.baselib.glide.glideRoundLoader

/**
 * 九宫格图片：each cell shows one image address; the delete button, when shown, removes that cell.
 */
class GridImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_item_grid_image) {

    /** 是否显示删除按钮 */
    private var deleteVisibility = true

    /**
     * 替换全部图片
     */
    fun insertImages(list: List<String>, deleteVisibility: Boolean = true) {
        this.deleteVisibility = deleteVisibility
        // setNewData gets a copy, so removals made here never change the caller's list.
        setNewData(ArrayList(list))
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null) return
        helper.getView<AppCompatImageView>(R.id.iv_list_item_grid_image)
            .glideRoundLoader(context = mContext, url = item)
        val deleteView = helper.getView<View>(R.id.iv_list_item_grid_image_delete)
        deleteView.visibility = if (deleteVisibility) View.VISIBLE else View.GONE
        deleteView.setOnClickListener {
            // The position is read at tap time because earlier removals shift cells. Header rows
            // are subtracted to index data, and a position outside data does nothing. With one
            // header, a cell at adapter position 3 removes data[2].
            val position = helper.adapterPosition - headerLayoutCount
            if (position >= 0 && position < data.size) {
                remove(position)
            }
        }
    }
}
