/*
 * Shows calendar months one under another, each row a title and a seven-column day grid driven by
 * its own DateAdapter. Every bind gives the row a fresh grid layout manager and a DateAdapter over
 * that month's cells. Day taps go to the single listener stored by setChildClickListener.
 */
package com.yz.attend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yz.attend.R
import com.yz.attend.bean.MonthEntity

/**
 * The months one under another, each a title and a seven-column grid of its days (DateAdapter).
 * A tap on a day reaches the child click listener with the month's and the day's positions.
 */
class MonthAdapter(private val context: Context, private val list: List<MonthEntity>) :
    RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {

    /**
     * Stays null until setChildClickListener is called, and taps before then are dropped.
     */
    private var childClickListener: OnMonthChildClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false)
        return MonthViewHolder(view)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val entity = list[position]
        holder.tvTitle.text = entity.title
        // The inner grid cannot scroll, so vertical scrolling belongs only to the outer list. A
        // new manager and adapter are set on every bind because rows are reused for other months.
        holder.rvCal.layoutManager = object : GridLayoutManager(context, 7) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val dateAdapter = DateAdapter(context, entity.list)
        // childClickListener is read at tap time, not bind time, so a listener set after the rows
        // are shown still receives taps. DateAdapter's two positions are passed on unchanged.
        dateAdapter.setClickListener { parentPos, pos ->
            childClickListener?.onMonthClick(parentPos, pos)
        }
        holder.rvCal.adapter = dateAdapter
    }

    override fun getItemCount(): Int = list.size

    class MonthViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_cal_title)
        val rvCal: RecyclerView = view.findViewById(R.id.rv_cal)
    }

    fun setChildClickListener(childClickListener: OnMonthChildClickListener) {
        this.childClickListener = childClickListener
    }

    interface OnMonthChildClickListener {
        fun onMonthClick(parentPos: Int, pos: Int)
    }
}
