/*
 * Renders a list of selectable search conditions, where each row's text colour and check icon both
 * follow the item's isSelect flag.
 */
package com.yz.enterprise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.ColorUtils
import com.yz.enterprise.R

/**
 * 搜索条件列表适配器
 */
class SearchConditionAdapter :
    BaseQuickAdapter<SearchConditionAdapter.Bean, BaseViewHolder>(R.layout.list_item_search_condition) {

    /**
     * Only msg and isSelect are read when binding, so callers change isSelect and refresh the
     * adapter to move the highlight.
     */
    data class Bean(
        var id: Int,
        var msg: String,
        var isSelect: Boolean = false
    )

    override fun convert(helper: BaseViewHolder?, item: Bean?) {
        val colorSelect =
            ColorUtils.getResourcesColor(helper?.itemView?.context, R.color.text_color_D5462B)
        val color = ColorUtils.getResourcesColor(helper?.itemView?.context, R.color.text_color_333333)

        /**
         * isSelect false uses the 333333 colour, and any other state uses the D5462B colour with
         * the icon visible.
         */
        helper?.setText(R.id.tv_list_item_search_condition, item?.msg)
            ?.setTextColor(R.id.tv_list_item_search_condition, if (item?.isSelect == false) color else colorSelect)
            ?.setVisible(R.id.iv_list_item_search_condition, item?.isSelect!!)
    }
}
