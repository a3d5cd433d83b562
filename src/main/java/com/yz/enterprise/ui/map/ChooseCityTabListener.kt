/*
 * Keeps the city grid in step with the tab bar: the selected tab's position indexes mDataList, and
 * that province's cities replace the adapter's data.
 */
package com.yz.enterprise.ui.map

import com.google.android.material.tabs.TabLayout

class ChooseCityTabListener(
    private val activity: ChooseCityActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(p0: TabLayout.Tab?) {}

    override fun onTabUnselected(p0: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.position?.let { index ->
            activity.mDataList?.let { data ->
                activity.mAdapter?.setNewData(data[index].dataList)
            }
        }
    }
}
