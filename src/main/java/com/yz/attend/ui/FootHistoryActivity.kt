/*
 * Shows one staff member's footprint records for a chosen day, both as a list and as numbered
 * points joined by a line on a map. The staff name and id come from intent extras, and dataTime
 * holds the day in yyyyMMdd form. The first load, pull-to-refresh and the date picker all call
 * mPresenter.footHistory(staffId, dataTime). Results come back in onGetFootHistorySuccess, which
 * fills the adapter, clears the map and redraws the markers and polyline. The MapView needs each
 * activity lifecycle call passed to it, so the lifecycle overrides each forward one.
 */
package com.yz.attend.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.yz.attend.R
import com.yz.attend.adapter.TrajectoryAdapter
import com.yz.attend.bean.FootHistoryBean
import com.yz.attend.mvp.contract.TrajectoryContact
import com.yz.attend.mvp.presenter.TrajectoryPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.commonlib.utils.TextWidthUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 足迹历史记录
 */
class FootHistoryActivity : BaseMvpActivity<TrajectoryContact.View, TrajectoryPresenter>(),
    TrajectoryContact.View {

    /**
     * Null until onCreate finds it, and every call on it is null-safe. It receives onCreate,
     * onResume, onPause, onSaveInstanceState and onDestroy from the matching overrides.
     */
    private var mapView: MapView? = null;
    /**
     * Gets mLocationListener in onCreate and is destroyed in onDestroy.
     */
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Filled once by init() from mapView. All marker, polyline and clear calls use ?. so they do
     * nothing while it is null.
     */
    private var aMap: AMap? = null

    /**
     * Read from the "name" extra and used as the toolbar title.
     */
    private var name = ""
    /**
     * Stays -1 if there are no extras. If extras exist but lack "staff_id", Bundle.getInt returns
     * 0.
     */
    private var staffId = -1
    /**
     * Day in yyyyMMdd format. The same value is passed to TimeUtils.getDayOfWeek and to the
     * presenter.
     */
    private var dataTime = ""
    /**
     * Set only in createLater for today. The date picker writes its label straight to date_tv and
     * leaves this field unchanged.
     */
    private var showDataTime = ""
    /**
     * 1 shows type_1_layout and 2 shows type_2_layout. It starts at 1.
     */
    private var type = 1
    private var mAdapter = TrajectoryAdapter()
    /**
     * Holds a copy of the latest results. The adapter is given this same list instance.
     */
    private var mList = arrayListOf<FootHistoryBean>()

    /**
     * Reads staffId and dataTime when it fires, so a pull reloads whichever day was picked last.
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            mPresenter?.footHistory(staffId, dataTime)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_foot_history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view must be found and given the saved state before init() reads its map.
        mapView = findViewById(R.id.map_view_footprint_map)
        mapView?.onCreate(savedInstanceState)

        mLocationClient = AMapLocationClient(applicationContext)
        mLocationClient?.setLocationListener(mLocationListener)
        init()
    }

    override fun createLater() {
        //设置透明状态栏
        MyStatusBarUtil.setTransparent(this)
        findViewById<View>(R.id.view_top)?.let {
            MyStatusBarUtil.tryImmersion(this, it)
        }
        // With no extras, name stays "" and staffId stays -1.
        intent?.extras?.apply {
            name = getString("name", "")
            staffId = getInt("staff_id")
        }
        setToolbarNavigationTitle(findViewById(R.id.toolbar), name)
        // The same instant is formatted twice: yyyyMMdd for the request, and yyyy-MM-dd plus
        // weekday for display.
        dataTime =
            TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyyMMdd")
        showDataTime =
            TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyy-MM-dd") + " " + TimeUtils.getDayOfWeek(
                dataTime
            )
        findViewById<TextView>(R.id.date_tv).text = showDataTime
        setOnclick()
        initRecycle()
        // First load, for today.
        mPresenter?.footHistory(staffId, dataTime)
    }

    /**
     * 初始化列表
     */
    private fun initRecycle() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
        // The empty layout is shown inside the refresh layout when the adapter has no data.
        mAdapter.setEmptyView(R.layout.view_empty_trajectory, findViewById(R.id.swipe_refresh_layout))
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private fun init() {
        // Only fetches the map once, so calling init again keeps the existing AMap.
        if (aMap == null) {
            aMap = mapView?.map
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        //设置状态栏文字为深色
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        mLocationClient?.onDestroy()
    }

    private fun setOnclick() {
        // The label names the mode the next tap switches to. Going from 1 to 2 sets it to "列表模式",
        // and going back sets "地图模式".
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            if (type == 1) {
                type = 2
                findViewById<TextView>(R.id.right_tv).text = "列表模式"
            } else {
                type = 1
                findViewById<TextView>(R.id.right_tv).text = "地图模式"
            }
            showData()
        }
        findViewById<TextView>(R.id.date_tv).setOnClickListener {
            showTimePicker("选择日期")
        }
    }

    /**
     * 展示数据
     */
    private fun showData() {
        // Only swaps visibility. No data is reloaded.
        if (type == 1) {
            findViewById<LinearLayoutCompat>(R.id.type_1_layout).visibility =
                View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.type_2_layout).visibility =
                View.GONE
        } else {
            findViewById<LinearLayoutCompat>(R.id.type_1_layout).visibility =
                View.GONE
            findViewById<LinearLayoutCompat>(R.id.type_2_layout).visibility =
                View.VISIBLE
        }
    }

    private fun showTimePicker(title: String) {
        // Hides the soft keyboard so it does not cover the picker.
        InputUtils.hidenInput(mActivity)
        // On confirm, the picked date replaces dataTime, the label is rewritten in the display
        // format, and the records are requested again.
        TimePickerBuilder(this) { date, _ ->
            dataTime =
                TimeUtils.getDateTimerToString(date.time, "yyyyMMdd")
            findViewById<TextView>(R.id.date_tv).text =
                TimeUtils.getDateTimerToString(date.time, "yyyy-MM-dd") + " " + TimeUtils.getDayOfWeek(
                    dataTime
                )
            mPresenter?.footHistory(staffId, dataTime)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setupDefault()
            .build()
            .apply {
                setTitleText(title)
                show(true)
            }
    }

    /**
     * 定位结果监听
     */
    private val mLocationListener = AMapLocationListener { amapLocation ->
        if (null != amapLocation) {
            amapLocation.locationType//获取当前定位结果来源，如网络定位结果，详见定位类型表
            amapLocation.latitude//获取纬度
            amapLocation.longitude//获取经度
            amapLocation.accuracy//获取精度信息
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            df.format(Date(amapLocation.time))//定位时间
            amapLocation.address//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
            amapLocation.country//国家信息
            amapLocation.province//省信息
            amapLocation.city//城市信息
            amapLocation.district//城区信息
            amapLocation.street//街道信息
            amapLocation.streetNum//街道门牌号信息
            amapLocation.cityCode//城市编码
            amapLocation.adCode//地区编码
            amapLocation.aoiName//获取当前定位点的AOI信息
        } else {
            Log.e("AAAA", "location Error, ErrCode:")
        }
    }

    /**
     * position is the 1-based number drawn on the marker icon. address becomes the marker title
     * shown in the info window.
     */
    private data class MarkerBean(
        val position: Int,
        val latLng: LatLng,
        val address: String,
    )

    //添加点标记
    private fun addMarkerOptions(markerBeanList: List<MarkerBean>) {
        var markerOption: MarkerOptions

        val markerOptionList = ArrayList<MarkerOptions>()
        for (i in markerBeanList.indices) {
            val markerBean = markerBeanList[i]
            // Each marker gets its own inflated view rendered to a bitmap. Rendering also measures
            // and lays out the view, which gives markerView a non-zero width and height for the
            // offset below.
            val markerView = getCustomMarkerView(markerBean)
            val bitmap = convertViewToBitmap(markerView)

            markerOption = MarkerOptions()
            markerOption.position(markerBean.latLng)
            markerOption.draggable(false)
            markerOption.title(markerBean.address)
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            markerOption.belowMaskLayer(false)
            // The horizontal offset is half the address text width (measured at sp_14) plus half
            // the marker width. The vertical offset is the text height plus half the marker
            // height.
            markerOption.setInfoWindowOffset(
                (TextWidthUtils.getRect(markerBean.address, resources.getDimension(R.dimen.sp_14))
                    .width() / 2) + markerView.width / 2,
                (TextWidthUtils.getRect(markerBean.address, resources.getDimension(R.dimen.sp_14))
                    .height()).toInt() + markerView.height / 2
            )
            markerOptionList.add(markerOption)
        }

        /**
         * The second argument asks AMap to move the camera so the added markers are in view. The
         * click listener and info window adapter are set again on every load.
         */
        aMap?.addMarkers(markerOptionList, true)
        //设置点标记点击监听器
        aMap?.setOnMarkerClickListener(mMarkerListener)
        //设置定义一个InfoWindowAdapter(信息窗口适配器类)对象
        aMap?.setInfoWindowAdapter(mAMapSpotAdapter)
    }

    // 点标记点击监听，切换信息窗口的显示
    private var mMarkerListener: AMap.OnMarkerClickListener =
        AMap.OnMarkerClickListener { marker ->
            if (marker.isInfoWindowShown) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow()
            }
            // Returning false leaves the click unconsumed, so the map's default marker click
            // handling still runs after the toggle.
            false
        }

    /**
     * Both callbacks inflate marker_click_spot_type with the title. Because getInfoWindow already
     * returns a view whenever the title is non-empty, that view replaces the whole window. An
     * empty or null title makes both return null, so the map falls back to its default window.
     */
    private var mAMapSpotAdapter: AMap.InfoWindowAdapter = object : AMap.InfoWindowAdapter {
        /**
         * 监听自定义infowindow窗口的infowindow事件回调
         * 这里仅自定义一种类型的spot，则仅使用一种View
         */
        override fun getInfoWindow(marker: Marker): View? {
            // Titles built in onGetFootHistorySuccess are create_time + " " + address, so they
            // always contain at least the space.
            if ("" != marker.title && marker.title != null) {
                val infoWindow =
                    layoutInflater.inflate(R.layout.marker_click_spot_type, null)
                render(marker, infoWindow)
                return infoWindow
            } else {
                return null
            }
        }

        /**
         * 监听自定义infowindow窗口的infocontents事件回调
         */
        override fun getInfoContents(marker: Marker): View? {
            // 如果不需要将InfoWindow整个替换掉，就直接设置为null，则使用默认的白边黑字样式了
            if ("" != marker.title && marker.title != null) {
                val infoContent =
                    layoutInflater.inflate(R.layout.marker_click_spot_type, null)
                render(marker, infoContent)
                return infoContent
            } else {
                return null
            }
        }

        /**
         * 自定义View并且填充数据
         */
        private fun render(marker: Marker, view: View) {
            // Only the title is rendered. No other marker data is shown.
            val name_tv = view.findViewById<AppCompatTextView>(R.id.name_tv)
            name_tv.text = marker.title
        }
    }

    private fun addLineToMap(latLngList: List<LatLng>) {
        // Points are joined in list order, which is the order the records arrived in.
        val options = PolylineOptions().addAll(latLngList)
            .width(resources.getDimension(R.dimen.dp_2))
            .color(ContextCompat.getColor(this, R.color.color_D5462B))
        aMap?.addPolyline(options)
    }

    // 创建显示序号的自定义点标记View
    private fun getCustomMarkerView(markerBean: MarkerBean): View {
        // The cast requires the root of view_footprint_map_marker to be an AppCompatTextView. Any
        // other root throws ClassCastException.
        val markerView = LayoutInflater.from(this)
            .inflate(R.layout.view_footprint_map_marker, null, false) as AppCompatTextView
        // For example, the third record gets position 3 and shows "3".
        markerView.text = markerBean.position.toString()
        return markerView
    }

    // 将自定义view转化为bitmap形式
    private fun convertViewToBitmap(view: View): Bitmap? {
        // UNSPECIFIED lets the view take its natural wrap size instead of a parent-imposed one.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        // Layout is needed before the drawing cache can render anything. It also sets width and
        // height, which addMarkerOptions reads.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        var bitmap: Bitmap? = null
        // The cache can be null, for example for a zero-sized view, and the method then returns
        // null. A copy is taken because destroyDrawingCache releases the cached bitmap.
        val bmp = view.drawingCache
        if (bmp != null && !bmp.isRecycled) {
            bitmap = Bitmap.createBitmap(bmp)
        }
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap
    }


    override fun onGetFootHistorySuccess(bean: ArrayList<FootHistoryBean>) {
        // Replaces the list contents rather than appending, so each load shows only the chosen
        // day.
        mList.clear()
        for (item in bean) {
            mList.add(item)
        }
        mAdapter.setNewData(mList)
        // 经纬度列表
        val latLngList = arrayListOf<LatLng>()
        // 标记点列表
        val markerBeanList = arrayListOf<MarkerBean>()
        for (i in mList.indices) {
            val bean = mList[i]
            // Each record becomes one LatLng, which is used for both its marker and the polyline,
            // so markers and line share the same points.
            val latLng = LatLng(bean.lat.toDouble(), bean.lnt.toDouble())
            latLngList.add(latLng)
            markerBeanList.add(
                MarkerBean(
                    i + 1,
                    latLng,
                    bean.create_time + " " + bean.address,
                )
            )
        }
        "markerBeanList=$markerBeanList".loge()
        // 清除上一次加载的点标记和轨迹线
        aMap?.clear()
        // Markers go first and the line after, both on a map cleared just before.
        addMarkerOptions(markerBeanList)
        addLineToMap(latLngList)
        // Ends the pull-to-refresh spinner once the map has been redrawn.
        hideLoading()
    }

    override fun createPresenter(): TrajectoryPresenter {
        return TrajectoryPresenter()
    }

    override fun showLoading() {
        // Only starts the spinner if it is not already running, for example when the user pulled
        // it.
        if (!findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
        // Ends any load-more state in the adapter as well.
        mAdapter.loadMoreComplete()
        mAdapter.loadMoreEnd(false)
    }

}
