/*
 * Wraps a three-column RecyclerView image grid inside a FrameLayout. The grid is built and
 * attached in the constructor, so updateImages can pass string lists to the adapter at any time
 * afterwards. A public flag decides whether touches reach the grid.
 */
package com.yz.commonlib.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.yz.baselib.adapter.GridImageAdapter
import com.yz.commonlib.R

/**
 * 九宫格FrameLayout
 */
class GridImageFrameView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    private lateinit var mAdapter: GridImageAdapter;
    /**
     * When true, onInterceptTouchEvent claims every touch, so the grid and its items receive none.
     */
    var whetherIntercept = false

    init {
        // Runs during construction so mAdapter is set before any updateImages call; the lateinit
        // field would otherwise throw on access.
        createRecycler()
    }


    private fun createRecycler() {
        mAdapter = GridImageAdapter()
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, Config.SPAN_COUNT)
        val itemDecoration = GridSpacingItemDecoration(Config.SPAN_COUNT, resources.getDimension(R.dimen.dp_5).toInt(), true)

        // Width fills the parent and height wraps the content, so the frame grows with the number
        // of rows.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .WRAP_CONTENT)
        RecyclerView(context).apply {
            addItemDecoration(itemDecoration)
            this.layoutManager = layoutManager
            adapter = mAdapter
            this@GridImageFrameView.addView(this, layoutParams)
        }


    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return whetherIntercept
    }

    /**
     * The list and the deleteVisibility flag, which defaults to true, are passed unchanged to the
     * adapter's insertImages.
     */
    fun updateImages(list: List<String>, deleteVisibility: Boolean = true) {
        mAdapter.insertImages(list, deleteVisibility)
    }


    private object Config {
        const val SPAN_COUNT = 3
    }
}
