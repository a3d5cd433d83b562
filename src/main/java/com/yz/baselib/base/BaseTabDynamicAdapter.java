/*
 * Works like a tab adapter built on FragmentStatePagerAdapter, which destroys off-screen fragments
 * and keeps only their saved state. It reads fragments from a SparseArray and titles from tags or
 * getTitle, and setData swaps both then notifies the pager. An optional dynamicItem flag decides
 * whether the pages already shown are rebuilt after a change.
 */
package com.yz.baselib.base;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.LogUtils;

/**
 * tab导航适配器
 */
public class BaseTabDynamicAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {

    /**
     * Keys are read as page positions while the count is size(), so keys should run 0..size-1.
     */
    private SparseArray<T> fragmentArray;
    /**
     * Fixed at construction; the two shorter constructors set it to false.
     */
    private final boolean dynamicItem;
    private String[] tags;

    public BaseTabDynamicAdapter(FragmentManager fm, SparseArray<T> fragmentArray) {
        this(fm, fragmentArray, null);
    }

    public BaseTabDynamicAdapter(FragmentManager fm, SparseArray<T> fragmentArray, String[] tags) {
        this(fm, fragmentArray, tags, false);
    }

    /**
     * @param dynamicItem   为true时getItemPosition返回POSITION_NONE，setData()之后所有页面都会重建
     */
    public BaseTabDynamicAdapter(FragmentManager fm, SparseArray<T> fragmentArray, String[] tags, boolean dynamicItem) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentArray = fragmentArray;
        this.tags = tags;
        this.dynamicItem = dynamicItem;
    }

    public void setData(SparseArray<T> fragmentArray) {
        setData(fragmentArray, null);
    }

    /**
     * A tags argument of null clears the old titles.
     */
    public void setData(SparseArray<T> fragmentArray, String[] tags) {
        this.fragmentArray = fragmentArray;
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager remove every current page on
        // notifyDataSetChanged and ask getItem again, so fragments from the new array appear. The
        // default keeps the existing pages in place.
        return dynamicItem ? POSITION_NONE : super.getItemPosition(object);
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        if (fragmentArray != null)
            return fragmentArray.get(position);
        // Reached only when the array is null, where getCount is 0.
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
            // Example: 4 fragments with 4 tags gives tags[position]; with 3 tags the fragment's
            // getTitle is used.
            if (fragmentArray != null && tags != null && tags.length == fragmentArray.size())
                return tags[position];
            if (fragmentArray != null)
                return fragmentArray.get(position).getTitle();
            if (tags != null)
                return tags[position];
        }catch (Exception e){
            // A null fragment for a missing key, or a tags index out of range, ends here and
            // returns an empty title.
            LogUtils.e(e);
        }
        return "";
    }
}
