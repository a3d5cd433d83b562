/*
 * Shows saved MyCollectData entries in item_my_collection in one of two modes picked by type. Mode
 * 1 shows the tag row built by showMark, and any other value shows a refresh date instead. The
 * non-1 mode also greys the text when the logged-in user's company_id equals the item's hr_id. A
 * tap on the row layout sends the item and a mode code to the registered OnItemClickListener.
 * setType switches the mode and rebinds every visible row.
 */
package com.yz.labour.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.bean.MyCollectData

class MyCollectionAdapter : BaseQuickAdapter<MyCollectData, BaseViewHolder>(R.layout.item_my_collection) {
    /**
     * Any value other than 1 selects the refresh-date layout; it changes only through setType.
     */
    private var type = 1
    private var listener: OnItemClickListener?=null

    override fun convert(helper: BaseViewHolder?, item: MyCollectData?) {
        if (item==null){
            return
        }
        if (helper!=null){
            // Rows are recycled, so each branch sets the visibility of both mark_layout and
            // time_tv; otherwise a holder last bound in the other mode would keep its old views.
            if (type==1){
                helper.getView<FlowLayout>(R.id.mark_layout).visibility=View.VISIBLE
                helper.getView<TextView>(R.id.time_tv).visibility=View.GONE
                GlideUtils.getInstance().show(mContext,item.logo,helper.getView(R.id.head_iv))
                // Falls back to contacts when company_name is null or empty.
                helper.setText(R.id.name_tv,if(TextUtils.isEmpty(item.company_name)) item.contacts else item.company_name)
                helper?.setText(R.id.context_tv,"${item.des}")
                showMark(helper,item.mark)
                helper.getView<LinearLayout>(R.id.item_contractor_layout).setOnClickListener {
                    // The listener gets a fixed code from the branch taken, not type itself; for
                    // example, type 3 runs the else branch and reports 2.
                    listener?.onViewCheck(1,item)
                }
            }else{
                helper.getView<FlowLayout>(R.id.mark_layout).visibility=View.GONE
                helper.getView<TextView>(R.id.time_tv).visibility=View.VISIBLE
                helper?.setText(R.id.name_tv,"${item.company_name}")
                try{
                    // refresh_time must parse as a Long; if toLong or the date formatting throws,
                    // the catch writes the same prefix followed by 0.
                    helper?.setText(R.id.time_tv,"最新更新时间："+TimeUtils.getDateToString(item.refresh_time.toLong(),"yyyy-MM-dd"))
                }catch (e:Exception){
                    helper?.setText(R.id.time_tv,"最新更新时间：0")
                }
                helper?.setText(R.id.context_tv,"${item.des}")
                GlideUtils.getInstance().show(mContext,item.logo,helper.getView(R.id.head_iv))
                helper.getView<LinearLayout>(R.id.item_contractor_layout).setOnClickListener {
                    listener?.onViewCheck(2,item)
                }

                var data=UserInfoHelp.getUserInfo()
                // With no stored user info, neither color pair is set, so a recycled holder keeps
                // its previous text colors.
                if (data != null) {
                    // entries published by the current user's own company are greyed out
                    if (data.company_id==item.hr_id){
                        helper.setTextColor(R.id.name_tv,ContextCompat.getColor(mContext, R.color.text_color_999999))
                        helper.setTextColor(R.id.context_tv,ContextCompat.getColor(mContext, R.color.text_color_999999))
                    }else{
                        helper.setTextColor(R.id.name_tv,ContextCompat.getColor(mContext, R.color.color_4c4c4c))
                        helper.setTextColor(R.id.context_tv,ContextCompat.getColor(mContext, R.color.color_808080))
                    }
                }
            }
        }
    }
    /**
     * Turns full-width commas into ASCII commas, splits, and drops trailing empty pieces. For
     * example, "A，B,,C," gives ["A","B","","C"], and the empty middle piece is skipped below, so
     * three labels are added. Null or empty input clears the layout.
     */
    fun showMark(helper: BaseViewHolder?,goods_str: String?) {
        val mInflater=LayoutInflater.from(mContext)
        var list: List<String>
        if (!TextUtils.isEmpty(goods_str)) {
            list = goods_str!!.replace("，",",").split(",".toRegex()).dropLastWhile { it.isEmpty() }
            if (list.isNotEmpty() && list.isNotEmpty()) {
                // The layout is cleared before adding labels, because the recycled holder may
                // still hold another item's tags.
                helper?.getView<FlowLayout>(R.id.mark_layout)?.removeAllViews()
                for (i in list.indices) {
                    if (!TextUtils.isEmpty(list[i])) {
                        val view = mInflater.inflate(R.layout.item_mark_label, null);
                        view.findViewById<TextView>(R.id.text_view).text = list[i]
                        helper?.getView<FlowLayout>(R.id.mark_layout)?.addView(view)
                    }
                }
            }
        } else {
            helper?.getView<FlowLayout>(R.id.mark_layout)?.removeAllViews()
        }
    }
    /**
     * Rebinds every row because the mode affects visibility, text and click codes for all of them.
     */
    fun setType(type: Int) {
        this.type=type
        notifyDataSetChanged()
    }
    interface OnItemClickListener {
        fun onViewCheck(type: Int,bean:MyCollectData)

    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
