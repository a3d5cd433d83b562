/*
 * Feeds fragments held in a SparseArray to a ViewPager through FragmentPagerAdapter, which keeps
 * every created fragment in the FragmentManager. Page titles come from a tags array or from each
 * fragment's own getTitle. setData swaps in both sources together and tells the pager to re-read
 * them.
 */
package com.yz.baselib.base;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.LogUtils;

/**
 * tab导航适配器
 */
public class BaseTabAdapter<T extends BaseFragment> extends FragmentPagerAdapter {

    /**
     * Read with get(position), which looks up by key, while the page count is size(), so keys are
     * expected to run 0..size-1; a missing key gives null.
     */
    private SparseArray<T> fragmentArray;
    /**
     * Used as titles only when its length equals the fragment count.
     */
    private String[] tags;

    public BaseTabAdapter(FragmentManager fm, SparseArray<T> fragmentArray) {
        this(fm, fragmentArray, null);
    }

    public BaseTabAdapter(FragmentManager fm, SparseArray<T> fragmentArray, String[] tags) {
        // Only the visible page's fragment is moved to RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentArray = fragmentArray;
        this.tags = tags;
    }

    public void setData(SparseArray<T> fragmentArray){
        setData(fragmentArray, null);
    }

    /**
     * Passing no tags clears the old ones, so titles then fall back to each fragment's getTitle.
     */
    public void setData(SparseArray<T> fragmentArray, String[] tags){
        this.fragmentArray = fragmentArray;
        this.tags = tags;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        if (fragmentArray != null)
            return fragmentArray.get(position);
        // With no array getCount is 0, so this placeholder only keeps the non-null return
        // contract.
        return new TempFragment();
    }

    @Override
    public int getCount() {
        if (fragmentArray != null)
            return fragmentArray.size();
        return 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // Example: 3 fragments with 3 tags uses tags[position]; 3 fragments with 2 tags uses
            // the fragment's getTitle instead.
            if (fragmentArray != null && tags != null && tags.length == fragmentArray.size())
                return tags[position];
            if (fragmentArray != null)
                return fragmentArray.get(position).getTitle();
            if (tags != null)
                return tags[position];
        }catch (Exception e){
            // A missing key (null fragment) or an index past the tags array lands here and yields
            // an empty title.
            LogUtils.e(e);
        }
        return "";
    }
}
