/*
 * Supplies a pager with pages taken straight from a list of prebuilt ImageViews, where each page's
 * view is also its key object. A null list yields zero pages.
 */
package com.elrovel.enterprise.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GuidePageAdapter extends PagerAdapter {
    private ArrayList<ImageView> viewList;

    public GuidePageAdapter(ArrayList<ImageView> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        if (viewList != null) {
            return viewList.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing identity works because instantiateItem returns the same ImageView it added to
        // the container, so the key and the page view are one object.
        return view == object;
    }
}
