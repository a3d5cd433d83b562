/*
 * One tab of a bottom navigation bar: an icon above a label, inflated from a layout and filled
 * from an ItemBean. The bar calls setItemBean once with a bean whose text colours it has already
 * filled in. setSelected then switches the label between the selected and unselected colour. The
 * bean is built through its Builder with icon and label only. Its colours stay -1, meaning unset,
 * until the package-private setters fill them.
 */
package com.yz.viewlibrary.navigation;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.yz.viewlibrary.R;

/**
 * 最底部导航栏视图
 */

public class BottomNavigationItemView extends LinearLayout {
    private AppCompatImageView icon;
    private AppCompatTextView label;
    private ItemBean bean;

    public BottomNavigationItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_item_bottom_navigation, this, true);
        icon = findViewById(R.id.iv_bottom_navigation_item);
        label = findViewById(R.id.tv_bottom_navigation_item);
    }

    public void setItemBean(ItemBean bean) {
        this.bean = bean;
        // An icon of -1 is the Builder default and means no icon, so the layout's own image is
        // kept.
        if (bean.icon != -1) {
            icon.setImageResource(bean.icon);
        }
        label.setText(bean.label);

        // Sets the initial colour only, so a newly bound item shows as unselected until
        // setSelected runs.
        if (bean.textColorUnselected != -1) {
            label.setTextColor(getResourcesColor(getContext(), bean.textColorUnselected));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Colours are swapped only when both are set. For example, with only the unselected colour
        // set, the label keeps the colour from setItemBean in both states. This reads bean, so
        // setItemBean must have run first.
        if (bean.textColorUnselected != -1) {
            if (bean.textColorSelected != -1) {
                label.setTextColor(selected ? getResourcesColor(getContext(), bean.textColorSelected) : getResourcesColor(getContext(), bean.textColorUnselected));
            }
        }
    }

    public ItemBean getItemBean() {
        return bean;
    }

    /**
     * From API 23 the colour is resolved against the context theme. Older versions use the
     * theme-less overload.
     */
    public static int getResourcesColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, context.getTheme());
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static class ItemBean {
        /* icon 的Res id */
        private int icon;
        /* 底部显示的文字 */
        private String label;
        /* 文字未选中显示颜色 */
        private int textColorUnselected = -1;
        /* 文字选中显示颜色 */
        private int textColorSelected = -1;

        /**
         * Only icon and label come from the Builder. The text colours keep their -1 defaults until
         * the bar copies its own colours in through the package-private setters.
         */
        private ItemBean(Builder builder) {
            icon = builder.icon;
            label = builder.label;
        }

        void setTextColorUnselected(int textColorUnselected) {
            this.textColorUnselected = textColorUnselected;
        }

        void setTextColorSelected(int textColorSelected) {
            this.textColorSelected = textColorSelected;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public static final class Builder {
            /**
             * -1 is the no-icon marker checked in setItemBean. The label defaults to an empty
             * string rather than null.
             */
            private int icon = -1;
            private String label = "";

            public Builder icon(int icon) {
                this.icon = icon;
                return this;
            }

            public Builder label(String label) {
                this.label = label;
                return this;
            }

            public ItemBean build() {
                return new ItemBean(this);
            }
        }
    }
}
