/*
 * Lists selectable employees with name, phone and a selected marker, and supports a letter index.
 * Call updateDataList first to sort the backing data by firstLetter and refresh. After that,
 * getPositionForSection can find where a letter's group begins.
 */
package com.yz.attend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.StaffResp.StaffData
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class ChooseEmployeesAdapter(list: MutableList<StaffData>) :
    BaseQuickAdapter<StaffData, BaseViewHolder>(R.layout.item_choose_employees,list) {

    private var listener: OnItemClickListener? = null
    private val mComparator = CityComparator()

    override fun convert(helper: BaseViewHolder?, item: StaffData?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.choose_employees_name_tv, item.name)
            setText(R.id.choose_employees_phone_tv,"电话："+item.phone)
            // The marker is set in both branches so a recycled holder never shows the previous
            // row's selection.
            if (item.isSelect)setBackgroundRes(R.id.choose_employees_select_iv,R.mipmap.ic_select_yes)
            else setBackgroundRes(R.id.choose_employees_select_iv,R.mipmap.ic_select_no)
        }
    }


    fun updateDataList() {
        Collections.sort(data, mComparator)
        notifyDataSetChanged()
    }

    /**
     * Returns the first index whose firstLetter, uppercased in the default locale, begins with
     * section, or -1 if none does. It only marks the group's top when the list has been sorted.
     * firstLetter must be non-empty, since its first character is read.
     */
    fun getPositionForSection(section: Char): Int {
        for (i in data.indices) {
            val city = data[i]
            val l = city.firstLetter.uppercase(Locale.getDefault())
            val firstChar = l[0]
            if (firstChar == section) {
                return i
            }
        }
        return -1
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StaffData)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    private class CityComparator : Comparator<StaffData> {
        /**
         * A null item sorts as an empty string, ahead of all others. compareTo is case-sensitive,
         * so "B" sorts before "a".
         */
        override fun compare(o1: StaffData?, o2: StaffData?): Int {
            val letters1 = o1?.firstLetter ?: ""
            val letters2 = o2?.firstLetter ?: ""
            return letters1.compareTo(letters2)
        }
    }
}
