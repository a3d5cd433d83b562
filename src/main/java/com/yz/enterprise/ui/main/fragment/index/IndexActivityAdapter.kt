/*
 * Binds activity items into a grid where each cell shows a title, summary and image, and a tap
 * opens the help-center detail page with type 2 and the item's id. The span lookup widens a lone
 * last item to the full row. After each bind, setLine uses the item's row and column to decide
 * which divider views to show.
 */
package com.yz.enterprise.ui.main.fragment.index

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.api.ActivityData
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.DpUtils
import com.yz.enterprise.R

class IndexActivityAdapter: BaseQuickAdapter<ActivityData, BaseViewHolder>(R.layout.item_index_activity){
    init {
        // A last item that sits alone in its row takes all columns: with 2 columns and 5 items,
        // index 4 gets span 2 and every other item gets 1.
        spanSizeLookup = SpanSizeLookup { gridLayoutManager, i ->
            if ((data.size - i) == 1 && (data.size % gridLayoutManager.spanCount == 1)) {
                gridLayoutManager.spanCount
            } else {
                1
            }
        }
    }

    /**
     * Pixel size of 10dp, where -1 means not yet computed, so setLine converts it only on its
     * first call.
     */
    private var margin = -1

    override fun convert(helper: BaseViewHolder?, item: ActivityData?) {
        if(item == null){
            return
        }
        if(helper == null){
            return
        }
        helper.setText(R.id.actv_title, item.title)
        helper.setText(R.id.actv_desc, item.abstract)



        var image = helper.getView<ImageView>(R.id.aciv_image)
        image.glideLoader(
            mContext,
            null,
            null,
            null,
            item.img,
            0,
            0,
            0
        )

        helper.getView<LinearLayoutCompat>(R.id.llc_root).setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/help_center_detail")
                .withInt("type", 2)
                .withInt("id",item.id)
                .navigation()
        }
        setLine(helper)
    }

    private fun setLine(helper: BaseViewHolder) {
        if (margin < 0) {
            margin = DpUtils.dp2px(mContext, 10f)
                .toInt()
        }
        //设置分割线距离
        val centerView = helper.getView<View>(R.id.view_center_line)
        val bottomView = helper.getView<View>(R.id.view_bottom_line)
        val params =
            bottomView.layoutParams as LinearLayoutCompat.LayoutParams
        // The attached RecyclerView must use a GridLayoutManager, or this cast fails.
        val spanCount: Int =
            (recyclerView.layoutManager as GridLayoutManager?)!!.spanCount //获取总列数
        var lineNum = data.size / spanCount // 获取总行数
        if (data.size % spanCount > 0) {
            lineNum++
        }
        val position: Int = helper.adapterPosition // 获取item的position
        // pp is the 1-based position, curLine rounds pp/spanCount up, and a curIndex of 0 marks
        // the last column. With 2 columns and 5 items (3 rows), position 2 gives pp 3 in row 2,
        // column 1, so both lines are shown and the bottom line gets a 10dp start margin. Position
        // 4 gives pp 5 in row 3, so both lines are hidden.
        val pp = position + 1
        var curLine = pp / spanCount // 获取当前行数
        val curIndex = pp % spanCount // 获取当前列数
        if (curIndex > 0) {
            curLine++
        }
        if (curIndex == 0) {
            centerView.visibility = View.GONE
        } else {
            if (pp == data.size) { //当前已经超出范围，代表当前是最后一个，则隐藏掉中间的分割
                centerView.visibility = View.GONE
            } else {
                centerView.visibility = View.VISIBLE
            }
        }
        if (curLine < lineNum) { //当前item不是最后一行，则显示底部横向分割线
            bottomView.visibility = View.VISIBLE
            if (position % spanCount == 0) { // 第一列
                params.marginStart = margin
                params.marginEnd = 0
            } else {
                params.marginStart = 0
                params.marginEnd = margin
            }
        } else { //当前item都最后一行，隐藏掉最后一行的横线
            bottomView.visibility = View.GONE
            params.marginStart = 0
            params.marginEnd = 0

        }
        bottomView.layoutParams = params
    }
}
