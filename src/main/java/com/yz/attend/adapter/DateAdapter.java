/*
 * Binds a list of DateEntity cells into attendance date items, styling each cell by its type code
 * and date, and reports clicks as a parent position plus a cell position. onBindViewHolder stores
 * both positions as view tags. The holder's click handler reads them back and calls the listener
 * registered through setClickListener. That listener is held in a static field, so the one most
 * recently set on any DateAdapter serves every instance.
 */
package com.yz.attend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.attend.R;
import com.yz.attend.bean.DateEntity;
import com.yz.baselib.utils.L;

import java.util.List;

/**
 * 描述:考勤日期显示
 */

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    private Context context;

    public List<DateEntity> getList() {
        return list;
    }

    public void setList(List<DateEntity> list) {
        this.list = list;
    }

    private List<DateEntity> list;
    private static OnDateClickListener clickListener;

    public DateAdapter(Context context, List<DateEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attend_date, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        DateEntity entity = list.get(position);
        // Both tags are rewritten on every bind because holders are recycled, and the click
        // handler depends on them. For example, a cell at position 3 whose entity reports parent
        // position 1 later fires onDateClick(1, 3).
        holder.itemView.setTag(R.id.tag_parent_pos, entity.getParentPos());
        holder.itemView.setTag(R.id.tag_pos, position);
        if (entity.getDate() == 0) {

        }
        int type = entity.getType();
        // Clickability is reset to true first so that a recycled holder last bound to a blank cell
        // becomes clickable again. Only the blank branches below turn it off.
        holder.itemView.setClickable(true);
        // Type 1 renders an empty, unclickable placeholder with the marker hidden.
        if (type == 1) {
            holder.mTvDate.setText("");
            holder.mTvDesc.setText("");
            holder.itemView.setClickable(false);
            holder.xiuTv.setVisibility(View.INVISIBLE);
        } else if (type == 0) {
            // A date of 0 means there is no day number to show, so the cell stays blank but
            // remains clickable in this branch.
            if (entity.getDate() != 0) {
                holder.mTvDate.setText(String.valueOf(entity.getDate()));
                holder.mTvDesc.setText(entity.getDesc());
            } else {
                holder.mTvDate.setText("");
                holder.mTvDesc.setText("");
            }
            holder.mTvDate.setTextColor(ContextCompat.getColor(context, R.color.text_color_333333));
            holder.xiuTv.setVisibility(View.INVISIBLE);
        } else if (type == 8) {
            if (entity.getDate() != 0) {
                holder.mTvDate.setText(String.valueOf(entity.getDate()));
                holder.mTvDesc.setText(entity.getDesc());
                holder.mTvDate.setTextColor(ContextCompat.getColor(context, R.color.color_d5452a));
                holder.mTvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_d5452a));
                holder.xiuTv.setVisibility(View.VISIBLE);
            } else {
                holder.mTvDate.setText("");
                holder.mTvDesc.setText("");
                holder.itemView.setClickable(false);
                holder.mTvDesc.setTextColor(ContextCompat.getColor(context,R.color.text_color_333333));
                holder.mTvDate.setTextColor(ContextCompat.getColor(context,R.color.text_color_333333));
                holder.xiuTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    static class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvDate;
        TextView mTvDesc;
        LinearLayout mLlDate;
        TextView xiuTv;

        DateViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvDesc = view.findViewById(R.id.tv_desc);
            mLlDate = view.findViewById(R.id.ll_date);
            xiuTv = view.findViewById(R.id.item_attend_date_xiu_tv);
        }

        @Override
        public void onClick(View view) {
            // Both tags are present once the holder has been bound. They unbox as Integer because
            // they were stored from int values.
            if (null != clickListener && null != view && null != view.getTag(R.id.tag_parent_pos) && null != view.getTag(R.id.tag_pos)) {
                L.e("点击日期");
                clickListener.onDateClick((Integer) view.getTag(R.id.tag_parent_pos), (Integer) view.getTag(R.id.tag_pos));
            }
        }
    }

    public void setClickListener(OnDateClickListener clickListener1) {
        clickListener = clickListener1;
    }

    public interface OnDateClickListener {
        /**
         * Item点击
         *
         * @param parentPos 父类位置
         * @param pos       子类位置
         */
        void onDateClick(int parentPos, int pos);
    }
}
