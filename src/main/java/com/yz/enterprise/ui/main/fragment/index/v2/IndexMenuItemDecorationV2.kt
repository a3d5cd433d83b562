/*
 * Adds bottom spacing below each grid row except the last one, working out rows from the adapter's
 * item count and spanCount.
 */
package com.yz.enterprise.ui.main.fragment.index.v2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class IndexMenuItemDecorationV2(
        var spanCount: Int = 1,
        var spacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.adapter is BaseQuickAdapter<*, *>) {
            val adapter = parent.adapter as BaseQuickAdapter<*, *>
            val count = adapter.itemCount
            // maxCount is the row count rounded up, so 10 items with spanCount 4 give 3 rows.
            var maxCount = count / spanCount
            if (count % spanCount > 0) {
                maxCount++
            }
            // The position is made 1-based so that the rounded-up quotient is the row number. With
            // spanCount 4, position 7 becomes 8, which is row 2 and gets spacing. Position 8
            // becomes 9, which is row 3 and gets none.
            val currentPosition = parent.getChildAdapterPosition(view) + 1
            var currentCount = currentPosition / spanCount
            if (currentPosition % spanCount > 0) {
                currentCount++
            }
            // every row except the last one gets bottom spacing
            if (currentCount < maxCount) {
                outRect.set(0, 0, 0, spacing)
            } else {
                outRect.set(0, 0, 0, 0)
            }

        }
    }
}
