/*
 * Lets the user search places by keyword and return one chosen place to the calling screen. A tap
 * on the search button trims the input and, if it is not empty, starts an asynchronous search for
 * the first page of up to 40 results, with this activity as the listener. The callback keeps only
 * the response to the latest query, rebuilds the shared data list from its items and gives it to
 * the adapter. Tapping an entry puts its address and coordinates into a result intent with code
 * 111 and closes the screen.
 */
package com.yz.clocking_in.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.ToastUtils
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AddressAdapter
import com.yz.clocking_in.bean.AddressBean
import kotlinx.android.synthetic.main.activity_attendance_address_search.*

/**
 * description:考勤地点寻找页面
 */
class AttendanceAddressSearchActivity : BaseActivity(), PoiSearch.OnPoiSearchListener {

    override fun getLayoutRes(): Int {
        return R.layout.activity_attendance_address_search
    }

    var mAdapter: AddressAdapter? = null


    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun afterLayout() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById<View>(R.id.view_top))
        setOnclickListener()
        initRecyclerview()
    }

    private fun setOnclickListener() {
        add_right_tv.setOnClickListener {
            // The trimmed text is stored in keyWord, so a blank or spaces-only entry shows the
            // hint toast instead of starting a search.
            keyWord = search_content_et.text.toString().trim()
            if (TextUtils.isEmpty(keyWord)) {
                ToastUtils.showShort(R.string.e_search_hint)
            } else {
                doSearchQuery(keyWord)
            }
        }
        address_search_back_layout.setOnClickListener {
            finish()
        }
        delete_search_text_iv.setOnClickListener {
            // Clears only the input field; the current result list stays as it is.
            search_content_et.setText(Editable.Factory.getInstance().newEditable(""))
        }
    }

    private fun initRecyclerview() {
        // The null check keeps the adapter, empty view and item listener from being set up twice
        // if this is called again.
        if (mAdapter == null) {
            mAdapter = AddressAdapter(getRealmManager().localInstance)
            address_search_list_recyclerview.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = mAdapter
                isNestedScrollingEnabled = false
            }
            mAdapter?.bindToRecyclerView(address_search_list_recyclerview)
            mAdapter?.setEmptyView(R.layout.item_address_empty)
            mAdapter?.setViewCheckListener(object :AddressAdapter.OnItemClickListener{
                override fun onViewCheck(data: AddressBean) {
                    var intent = Intent()
                    intent.putExtra("address",data.address)
                    intent.putExtra("lat",data.lat)
                    intent.putExtra("lnt",data.lnt)
                    // The caller reads the extras under the keys address, lat and lnt and must
                    // match result code 111.
                    setResult(111,intent)
                    finish()
                }

            })
        }
    }

    private var currentPage = 0// 当前页面，从0开始计数
    private var query //Poi查询条件类
            : PoiSearch.Query? = null
    private var poiSearch //POI搜索
            : PoiSearch? = null
    private var poiResult //poi返回的结果
            : PoiResult? = null
    private var keyWord: String? = "" //要输入的poi搜索关键字

    // Each search restarts at page 0 and replaces query; onPoiSearched compares against it, so
    // only this latest search's answer is shown.
    private fun doSearchQuery(key: String?) {
        InputUtils.hidenInput(mActivity)
        currentPage = 0 //第一页默认从0开始
        query = PoiSearch.Query(key, "", "") // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query?.pageSize = 40 // 设置每页最多返回多少条poiitem
        query?.pageNum = currentPage // 设置查第一页
        poiSearch = PoiSearch(this, query)
        poiSearch?.setOnPoiSearchListener(this)
        poiSearch?.searchPOIAsyn()
    }


    /**
     * 返回结果
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.query != null) { // 搜索poi的结果
                // A response to an older query is dropped with no message, so quick repeated
                // searches show only the newest results.
                if (result.query.equals(query)) { // 是否是同一条
                    poiResult = result
                    // 取得搜索到的poiitems
                    val poiItems: ArrayList<PoiItem>? = poiResult?.pois
                    val suggestionCities: List<SuggestionCity>? = poiResult?.getSearchSuggestionCitys() // 当搜索不到poiitem数据时，会有一些搜索城市
                    val suggestionKeywords: List<String>? = poiResult?.getSearchSuggestionKeywords() // 当搜索不到poiitem数据时，会有一些搜索关键词
                    // data is reused across searches, so it is cleared first; each item becomes an
                    // AddressBean with its title, latitude and longitude, and zeros and empty
                    // strings in the other fields.
                    data.clear()
                    for (poiItem in poiItems!!) {
                        var poiLatLng = poiItem.latLonPoint
                        var lon = poiLatLng.longitude
                        var lat = poiLatLng.latitude
                        var title = poiItem.title
                        var content = poiItem.snippet
                        loge("结果：$poiItem")
                        data.add(AddressBean(title, 0, 0, lat, lon, "", ""))
                    }
                    mAdapter?.setNewData(data)
                }
            } else {
                // Reached when the call succeeded but returned no result or no query; a failed
                // call shows its numeric code instead.
                showMsg("无搜索结果")
            }
        } else {
            showMsg("搜索出错:$rCode")
        }
    }

    private fun showMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {

    }

    // The list handed to the adapter by setNewData; the same instance is refilled on every search.
    val data = ArrayList<AddressBean>()
}
