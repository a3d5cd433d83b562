/*
 * Renders a list of Bean labels as wrapping text chips, and after any tap exactly one chip is
 * selected. updateFlowViews inflates one chip per Bean and stores that Bean object as the chip's
 * tag. A tap clears every chip and marks the tapped one, mutating the caller's Bean objects in
 * place. getSelectBean reads the selection back from those tags.
 */
package com.yz.commonlib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.nex3z.flowlayout.FlowLayout
import com.yz.commonlib.R

class LegalCounselTypeView(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr) {
    private lateinit var mFlowLayout: FlowLayout
    private val mTagsView = ArrayList<AppCompatTextView>()

    init {
        initFlowLayout()
    }

    private fun initFlowLayout() {
        mFlowLayout = FlowLayout(context)
        mFlowLayout.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mFlowLayout.setChildSpacing(resources.getDimension(R.dimen.dp_10).toInt())
        mFlowLayout.rowSpacing = resources.getDimension(R.dimen.dp_5)
        addView(mFlowLayout)
    }

    /**
     * Tapping a chip that is already selected leaves it selected; a tap never deselects every
     * chip.
     */
    private val mOnClickListener = OnClickListener { v ->
        clearAllSelect()
        val bean = v.tag as Bean
        bean.isSelect = true

        setTagViewStatus(v as AppCompatTextView, bean)
    }

    private fun getFlowTagView(bean: Bean): AppCompatTextView {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_flow_tag_legal_counsel_type, null) as AppCompatTextView
        setTagViewStatus(inflate, bean)
        inflate.tag = bean
        inflate.setOnClickListener(mOnClickListener)

        return inflate
    }

    data class Bean(
        val id: Int = -1,
        val label: String = "",
        var isSelect: Boolean = false
    )

    private fun setTagViewStatus(view: AppCompatTextView, bean: Bean) {
        val textColor = if (bean.isSelect) ContextCompat.getColor(context, R.color.color_D5462B)
        else ContextCompat.getColor(context, R.color.text_color_999999)

        val bg =
            if (bean.isSelect) R.drawable.bg_d5462b_hollow_2dp else R.drawable.bg_e8e8e8_hollow_2dp
        view.text = bean.label
        view.setBackgroundResource(bg)
        view.setTextColor(textColor)
    }
    
    private fun clearAllSelect() {
        mTagsView.forEach {
            val bean = it.tag as Bean
            bean.isSelect = false

            setTagViewStatus(it, bean)
        }
    }

    fun updateFlowViews(list: List<Bean>) {
        // Both collections are cleared so the tracked chips match the screen; several Beans passed
        // in with isSelect true all show as selected until the next tap.
        mTagsView.clear()
        mFlowLayout.removeAllViews()

        list.forEach {
            val tagView = getFlowTagView(it)
            mFlowLayout.addView(tagView)

            mTagsView.add(tagView)
        }

    }

    fun getSelectBean(): Bean? {
       // Returns the Bean of the first selected chip, or null if none is selected.
       return mTagsView.find {
            val bean = it.tag as Bean
            bean.isSelect
        }?.tag as Bean?
    }
}
