/*
 * Lets the user type a keyword, runs an asynchronous AMap POI search for it and lists the hits;
 * tapping a hit returns its address and coordinates to the caller. The search button feeds
 * doSearchQuery, which stores the query and registers this activity as the listener. onPoiSearched
 * checks each response against that stored query, rebuilds the shared data list and hands it to
 * the adapter. The adapter's click callback sets the result and finishes the screen.
 */
package com.yz.attend.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.ToastUtils
import com.yz.attend.R
import com.yz.attend.adapter.AddressAdapter
import com.yz.attend.bean.AddressBean
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.InputUtils
import java.io.Serializable

class AttendAddressSearchActivity : BaseActivity(), PoiSearch.OnPoiSearchListener {
    /**
     * 当前页面
     */
    private var currentPage = 0// 当前页面，从0开始计数
    /**
     * Holds the query of the latest search; onPoiSearched compares each response against it.
     */
    private var query: PoiSearch.Query? = null// Poi查询条件类
    private var poiSearch: PoiSearch? = null// POI搜索
    private var poiResult: PoiResult? = null// poi返回的结果
    /**
     * 关键字
     */
    private var keyWord = ""
    /**
     * Reused across searches: cleared and refilled on each accepted result, then passed to the
     * adapter.
     */
    val data = ArrayList<AddressBean>()
    var mAdapter: AddressAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_attend_address_search
    }

    override fun afterLayout() {
        setOnClickListener()
        initRecyclerview()
    }

    private fun setOnClickListener() {
        findViewById<TextView>(R.id.add_right_tv).setOnClickListener {
            // The keyword is trimmed, so input of only spaces counts as empty and shows the hint
            // toast instead of searching.
            keyWord = findViewById<AppCompatEditText>(R.id.search_content_et).text.toString().trim()
            if (TextUtils.isEmpty(keyWord)) {
                ToastUtils.showShort(R.string.e_search_hint)
                return@setOnClickListener
            } else {
                doSearchQuery(keyWord)
            }
        }
        findViewById<FrameLayout>(R.id.address_search_back_layout).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.delete_search_text_iv).setOnClickListener {
            // Clears the input field only; the current result list stays shown.
            findViewById<AppCompatEditText>(R.id.search_content_et).setText(Editable.Factory.getInstance().newEditable(""))
        }
    }

    private fun initRecyclerview() {
        // Guard so the adapter and its listeners are set up once even if this is called again.
        if (mAdapter == null) {
            mAdapter = AddressAdapter(realmManager.localInstance)
            findViewById<RecyclerView>(R.id.address_search_list_recyclerview).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = mAdapter
                isNestedScrollingEnabled = false
            }
            mAdapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.address_search_list_recyclerview))
            // Shown while the adapter has no items, before the first search or after a search with
            // zero hits.
            mAdapter?.setEmptyView(R.layout.item_address_empty)
            mAdapter?.setViewCheckListener(object : AddressAdapter.OnItemClickListener {
                override fun onViewCheck(data: AddressBean) {
                    var intent = Intent()
                    intent.putExtra("address", data.address)
                    // The cast to Serializable? selects the putExtra(String, Serializable)
                    // overload for the coordinate.
                    intent.putExtra("lat", data.lat as Serializable?)
                    intent.putExtra("lnt", data.lnt as Serializable?)
                    // The caller receives result code 111 with the extras "address", "lat" and
                    // "lnt", where lnt holds the longitude.
                    setResult(111, intent)
                    finish()
                }
            })
        }
    }

    /**
     *  按关键字进行POI查询
     * @param key
     */
    protected fun doSearchQuery(key: String) {
        // Hides the keyboard before searching so the result list is not covered.
        InputUtils.hidenInput(mActivity)
        currentPage = 0
        // A fresh query is built on each search, and the field replaced here is what onPoiSearched
        // checks responses against.
        query = PoiSearch.Query(key, "", "")
        // 设置每页最多返回多少条poiItem
        query?.pageSize = 40
        // 设置查第一页
        query?.pageNum = currentPage
        poiSearch = PoiSearch(this, query)
        poiSearch?.setOnPoiSearchListener(this)
        // Returns at once; results arrive later in onPoiSearched.
        poiSearch?.searchPOIAsyn()
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
    }

    /**
     * POI搜索回调 onPoiSearched
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // Only code 1000 is handled as success; any other code is shown in a toast together with
        // the code.
        if (rCode == 1000) {
            if (result != null && result.query != null) {// 搜索poi的结果
                // A response to an older query, superseded by a newer doSearchQuery, fails this
                // check and is dropped without any message.
                if (result.query.equals(query)) {// 是否是同一条
                    poiResult = result
                    val poiList = poiResult?.pois// 取得第一页的poiitem数据，页数从数字0开始
                    val suggestionCities = poiResult?.searchSuggestionCitys// 如果搜索关键字明显为行政区划，则返回城市列表
                    val suggestionKeywords = poiResult?.searchSuggestionKeywords

                    // Cleared before refilling so each search replaces the previous hits rather
                    // than appending to them.
                    data.clear()
                    for (item in poiList!!) {
                        val latLonPoint = item.latLonPoint
                        val lnt = latLonPoint.longitude
                        val lat = latLonPoint.latitude
                        val itemTitle = item.title
                        val itemText = item.snippet
                        loge("AAAA", "结果：$item")
                        // The item's snippet becomes the displayed address; latitude and longitude
                        // come from the item's point.
                        data.add(AddressBean(address = itemText, lat = lat, lnt = lnt))
                    }
                    // Replaces the adapter's contents with the rebuilt list.
                    mAdapter?.setNewData(data)
                }
            } else {
                showMsg("无搜索结果")
            }
        } else {
            showMsg("搜索出错:$rCode")
        }
    }

    private fun showMsg(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }
}
