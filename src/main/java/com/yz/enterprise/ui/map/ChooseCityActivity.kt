/*
 * Lets the user pick a city: province names fill a TabLayout, and the selected province's cities
 * fill a three-column grid. The province list is fetched through the presenter shortly after
 * setup. Its success callback stores the list in mDataList, rebuilds the tabs and shows the
 * current selection. Tapping a city saves its id, name and province id through ProvinceBeanHelp,
 * posts UpdateChooseCitySuccess on EventBus and closes the screen. mDataList and mAdapter are
 * shared with ChooseCityTabListener, which swaps the grid's data whenever the tab changes.
 */
package com.yz.enterprise.ui.map

import android.os.Handler
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.api.ProvinceBeanHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.configuration.ProvincesContract
import com.yz.baselib.configuration.ProvincesPresenter
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bus.UpdateChooseCitySuccess
import java.util.Objects
import org.greenrobot.eventbus.EventBus

class ChooseCityActivity : BaseMvpActivity<ProvincesContract.View, ProvincesPresenter>(), ProvincesContract.View {

    /**
     * Null until initRecyclerView runs; ChooseCityTabListener reads it to replace the grid data.
     */
    internal var mAdapter: CityAdapter? = null

    /**
     * Null until the province list arrives; tab positions index straight into it.
     */
    internal var mDataList: List<ProvinceBean>? = null

    private val mOnTabSelectedListener: TabLayout.OnTabSelectedListener by lazy {
        ChooseCityTabListener(this)
    }

    override fun createPresenter(): ProvincesPresenter {
        return ProvincesPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_recruit_choose_city
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById(R.id.toolbar_recruit_choose_city), "地区选择")
        initTabLayout()
        initRecyclerView()
        // Shows only the saved city name for now; setCurrentCityText adds the province prefix once
        // the list has loaded.
        findViewById<AppCompatTextView>(R.id.tv_recruit_choose_city_current).text = ProvinceBeanHelp.selectCityName
        // The fetch is posted to the current thread's looper with a 50 ms delay, so it runs after
        // createLater has returned.
        Handler().postDelayed({
            mPresenter?.httpGetProvincesList()
        }, 50)
    }

    override fun onGetProvincesListSuccess(data: List<ProvinceBean>) {
        // The list must be stored first, because initTabCell and setCurrentCityText both read
        // mDataList.
        mDataList = data
        initTabCell()
        setCurrentCityText()
    }

    override fun onGetCityInfoSuccess() {
    }

    private fun initRecyclerView() {
        mAdapter = CityAdapter()
        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_recruit_choose_city)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                mRecyclerView.resources.getDimension(R.dimen.dp_10).toInt(),
                true
            )
        )
        // The position indexes the adapter's current data, which is the city list of the selected
        // province tab.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.getItem(position)?.let {
                // The ids are stored as strings; setCurrentCityText later parses the province id
                // back with toInt.
                ProvinceBeanHelp.saveSelectCityId(it.id.toString())
                ProvinceBeanHelp.saveSelectCityName(it.name)
                ProvinceBeanHelp.saveSelectCityProvinceId(it.pid.toString())
                EventBus.getDefault().post(UpdateChooseCitySuccess())
                finish()
            }
        }
    }

    private fun initTabLayout() {
        findViewById<TabLayout>(R.id.tl_recruit_choose_city).addOnTabSelectedListener(mOnTabSelectedListener)
    }

    private fun initTabCell() {
        mDataList?.let { data ->
            findViewById<TabLayout>(R.id.tl_recruit_choose_city).removeAllTabs()
            data.forEach {
                findViewById<TabLayout>(R.id.tl_recruit_choose_city)
                    .addTab(
                        findViewById<TabLayout>(R.id.tl_recruit_choose_city).newTab().also { tab ->
                            tab.text = it.name
                        })
            }
            defaultSelectTab()
        }
    }

    private fun setCurrentCityText() {
        val selectCityProvinceIdString = ProvinceBeanHelp.selectCityProvinceId
        // An empty saved province id becomes -1, which matches no province. The text is then just
        // the city name. A non-numeric id would make toInt throw.
        val selectCityProvinceId = if (selectCityProvinceIdString.isEmpty()) {
            -1
        } else {
            selectCityProvinceIdString.toInt()
        }
        val cityTextBuilder = StringBuilder()
        // For example, a saved id of "5" and a province with id 5 named A, with city name B, give
        // "A - B".
        mDataList?.forEach {
            if (it.id == selectCityProvinceId) {
                cityTextBuilder.append(it.name)
            }
        }
        // The separator is added only when a province name matched.
        if (cityTextBuilder.isNotEmpty()) {
            cityTextBuilder.append(" - ")
        }
        cityTextBuilder.append(ProvinceBeanHelp.selectCityName)
        findViewById<AppCompatTextView>(R.id.tv_recruit_choose_city_current).text = cityTextBuilder
    }

    private fun defaultSelectTab() {
        // Selecting a tab that is already selected reports a reselection rather than a selection.
        // So the grid is also filled directly from the first province here.
        findViewById<TabLayout>(R.id.tl_recruit_choose_city).getTabAt(0)?.select()
        mDataList?.let { data ->
            if (data.isNotEmpty()) {
                mAdapter?.setNewData(data[0].dataList)
            }
        }
    }

    internal class CityAdapter : BaseQuickAdapter<ProvinceBean.CityBean, BaseViewHolder>(R.layout.list_item_recruit_choose_city) {

        override fun convert(helper: BaseViewHolder?, item: ProvinceBean.CityBean) {
            // Throws NullPointerException with this message if the item is null.
            Objects.requireNonNull(item, "item is null")
            helper?.setText(R.id.tv_list_item_recruit_choose_city, item.name)
        }

    }

}
