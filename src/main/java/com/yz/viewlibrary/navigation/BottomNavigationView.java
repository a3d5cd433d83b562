/*
 * A bottom navigation bar of up to five equally wide items, fixed at 59dp tall. init builds a
 * horizontal row and a thin grey line. Each addItem copies the bar's current text colours into the
 * bean and calls refresh, which rebuilds every item view, attaches click handlers and reselects
 * the first item. A click reports the item and its index to the listener, then moves the selection
 * to the clicked item. The widths come from the screen width of the hosting Activity.
 */
package com.yz.viewlibrary.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 带文字的最底部导航栏
 */

public class BottomNavigationView extends FrameLayout {

    /* 最多支持的个数 */
    private final static int maxCount = 5;

    /* Item的bean集合 */
    private List<BottomNavigationItemView.ItemBean> dataList = new ArrayList<>();
    private LinearLayoutCompat layoutCompatContent;
    /* itemView的集合 */
    private List<BottomNavigationItemView> itemViews = new ArrayList<>();

    private OnBottomNavigationListener listener;

    /* 文字未选中显示颜色 */
    private int textColorUnselected = -1;
    /* 文字选中显示颜色 */
    private int textColorSelected = -1;


    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 增加一个导航按钮
     */
    public BottomNavigationView addItem(BottomNavigationItemView.ItemBean bean) {
        // A sixth or later item is dropped without notice. The colours are copied at add time, so
        // setTextColorSelected and setTextColorUnselected must be called before addItem to take
        // effect.
        if (dataList.size() < maxCount) {
            bean.setTextColorSelected(textColorSelected);
            bean.setTextColorUnselected(textColorUnselected);
            dataList.add(bean);
            refresh();
        }
        return this;
    }

    /**
     * 获取导航按钮View
     */
    public BottomNavigationItemView getItemView(int position) {
        if (itemViews.size() > position) {
            return itemViews.get(position);
        }
        return null;
    }

    public void setOnBottomNavigationListener(OnBottomNavigationListener listener) {
        this.listener = listener;
    }

    public BottomNavigationView setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        return this;
    }

    public BottomNavigationView setTextColorUnselected(int textColorUnselected) {
        this.textColorUnselected = textColorUnselected;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced to 59dp in pixels, whatever the layout asked for. The width
        // spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getItemHeight(getContext()).intValue(), MeasureSpec.EXACTLY));
    }

    private void init() {
        // The row spans the full screen width in pixels, not the width this view is given.
        LayoutParams layoutParams = new LayoutParams(getScreenSizeWidth(getContext()), getItemHeight(getContext()).intValue());
        layoutCompatContent = new LinearLayoutCompat(getContext());
        layoutCompatContent.setOrientation(LinearLayoutCompat.HORIZONTAL);
        layoutCompatContent.setLayoutParams(layoutParams);
        addView(layoutCompatContent);

        /* 模拟边框线起到一个边框线的效果 */
        LayoutParams layoutParamsLine = new LayoutParams(getScreenSizeWidth(getContext()), dpToPx(getContext(), 0.5).intValue());

        View v = new View(getContext());
        v.setBackgroundColor(Color.parseColor("#EEEEEE"));
        v.setLayoutParams(layoutParamsLine);
        addView(v);
    }

    /**
     * 刷新所有组件
     */
    private void refresh() {
        // Everything is rebuilt from dataList, so the previous views, listeners and selection are
        // discarded on each add.
        layoutCompatContent.removeAllViews();
        itemViews.clear();

        Float itemHeight = getItemHeight(getContext());
        // Integer division drops the remainder. For example, 1000px split across 3 items gives
        // 333px each and leaves 1px unused. dataList is never empty here, because refresh runs
        // only after an add.
        int itemWidth = getScreenSizeWidth(getContext()) / dataList.size();
        for (BottomNavigationItemView.ItemBean bean : dataList) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight.intValue());
            BottomNavigationItemView itemView = new BottomNavigationItemView(getContext());
            itemView.setItemBean(bean);
            layoutCompatContent.addView(itemView, layoutParams);
            itemViews.add(itemView);

            itemView.setOnClickListener(new ItemViewClick());
        }
        // Every rebuild selects the first item again, even if another item had been clicked before
        // the add.
        defaultSelectItemView();
    }

    /**
     * 默认第一个选中
     */
    private void defaultSelectItemView() {
        if (!itemViews.isEmpty()) itemViews.get(0).setSelected(true);
    }

    /**
     * 清除所有itemView的选中状态
     */
    private void eliminateItemViewSelect() {
        for (BottomNavigationItemView itemView : itemViews) {
            itemView.setSelected(false);
        }
    }

    /**
     * Item 点击事件
     */
    private class ItemViewClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The index is found by comparing view references against itemViews. The listener
                // runs before the selection state changes.
                for (int i = 0; i < itemViews.size(); i++) {
                    BottomNavigationItemView itemView = itemViews.get(i);
                    if (v == itemView) {
                        listener.onClickItem(itemView, i);
                        break;
                    }
                }
            }
            // All items are cleared first, so exactly one item stays selected after a click,
            // whether or not a listener is set.
            eliminateItemViewSelect();
            v.setSelected(true);
        }
    }

    private Float getItemHeight(Context context) {
        return dpToPx(context, 59.0);
    }

    /**
     * 将dp转化为px
     */
    private Float dpToPx(Context context, Double value) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel once the caller truncates with intValue. For
        // example, at density 2.75, 59dp gives 162.25 plus 0.5, which is 162.75 and becomes 162px.
        return (float) (value * scale + 0.5);
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenSizeWidth(Context context) {
        // The context must be an Activity. Any other context fails this cast with a
        // ClassCastException.
        Activity activity = (Activity) context;
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public interface OnBottomNavigationListener {
        void onClickItem(BottomNavigationItemView itemView, int position);
    }
}
