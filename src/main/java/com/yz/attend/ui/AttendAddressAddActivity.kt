/*
 * Lets the user pick an address and its coordinates on a map, then returns them to the calling
 * screen as a result. The starting point comes from intent extras or a serialized AddressBean.
 * Without one, a single location fix fills it in. The user can change it by tapping the map, which
 * reverse-geocodes the tapped point, or by choosing from a search screen. The fields address, lat
 * and lnt hold the current choice; showMark, the location callback, the geocode callback and
 * onActivityResult all write them, and the confirm button sends them back with result code 1947.
 * The MapView lifecycle calls are forwarded from the activity's own onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy.
 */
package com.yz.attend.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.yz.attend.R
import com.yz.attend.bean.AddressBean
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.showToast
import com.yz.viewlibrary.view.ToolbarNavigationView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AttendAddressAddActivity: MyActivity(), GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Mode from the caller: 1, 2 and 3 pick specific toolbar titles and toast messages, and any
     * other value, including the default 0, uses the attendance-address wording.
     */
    private var selectCompanyAddress: Int = 0
    private var aMap: AMap? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * The current choice. The confirm button returns it only when address is non-empty and both
     * coordinates are non-null.
     */
    private var address: String? = null
    private var lat: Double? = null
    private var lnt: Double? = null
    /**
     * Becomes true once the user taps the map, so a location fix that arrives later cannot replace
     * the tapped point.
     */
    private var mapPicked = false
    /**
     * 定位回调
     */
    private val mLocationListener = AMapLocationListener { amapLocation ->
        if (amapLocation != null && amapLocation.errorCode == 0) {
            // 可在其中解析amapLocation获取相应内容。
            //解析定位结果                                            //获取定位时间
            @SuppressLint("SimpleDateFormat")
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            amapLocation.run {
                val date = Date(time)
                df.format(date)
                // 定位类型
                locationType
                // 纬度
                latitude
                // 经度
                longitude
                //精度
                accuracy
                //国家
                country
                //省
                province
                //城市
                city
                //区县
                district
                //街道
                street
                //门牌
                streetNum
                //城市编码
                cityCode
                //地区编码
                adCode
                // 地址详细信息
                address
                //兴趣点
                aoiName

                // Writes the fix's country, province, city, district, address and coordinates to
                // the log.
                loge(
                    "Country : $country\nprovince : $province\nCity : " +
                            "$city\nDistrict : $district\nAddress : $address\nLatitude : $latitude" +
                            "\nLongitude : $longitude"
                )
            }

            amapLocation.run {
                // The fix fills the choice only when the user has not tapped the map and no
                // complete choice exists yet. If the screen opened with a stored address, the fix
                // only recenters the camera below.
                if (!mapPicked && (TextUtils.isEmpty(this@AttendAddressAddActivity.address) || lat == null || lnt == null)) {
                    lat = latitude
                    lnt = longitude
                    this@AttendAddressAddActivity.address = amapLocation.address
                    findViewById<TextView>(R.id.address_add_search_tv).text = this@AttendAddressAddActivity.address
                    val markerOptions = MarkerOptions()
                    // lat and lnt were just set from the fix, so the 0.0 fallbacks are not reached
                    // here.
                    markerOptions.position(LatLng(lat ?: 0.0, lnt ?: 0.0))
                    markerOptions.title("当前位置")
                    markerOptions.visible(true)
                    val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources, R.mipmap.ic_accentance_address
                        )
                    )
                    markerOptions.icon(bitmapDescriptor)
                    // This marker is added without clearing the map, unlike showMark, which clears
                    // first.
                    aMap?.addMarker(markerOptions)
                }
                // Runs on every successful fix, centering at zoom 19 on the current choice,
                // whether it came from the intent or from this fix.
                aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat ?: 0.0, lnt ?: 0.0), 19F))
            }
        } else {
            //定位失败
            loge(
                "location Error, ErrCode:"
                        + null + ", errInfo:"
                        + null
            )
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_attend_address_add
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<MapView>(R.id.map_view).run {
            // The MapView must receive the saved state in onCreate; the map and its markers are
            // used later in createLater.
            onCreate(savedInstanceState)// 此方法必须重写
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun createLater() {
        super.createLater()
        intent?.run {
            extras?.run {
                address = getString(ADDRESS)
                // Bundle.getDouble returns 0.0 for a missing key, so whenever extras exist lat and
                // lnt end up non-null after this block.
                lat = getDouble(LAT)
                lnt = getDouble(LNT)
                (getSerializable(BEAN) as AddressBean?)?.run {
                    // A bean, when present, overrides the separate address, lat and lnt extras
                    // read just above.
                    this@AttendAddressAddActivity.address = this.address
                    this@AttendAddressAddActivity.lat = this.lat
                    this@AttendAddressAddActivity.lnt = this.lnt
                }
                selectCompanyAddress = getInt(SELECT_COMPANY_ADDRESS, 0)
            }
        }

        // init must run before showData, because showMark draws through aMap and is a silent no-op
        // while aMap is null.
        init()
        showData()

        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar))
        when(selectCompanyAddress){
            1->{
                findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle("选择工作地址")
                findViewById<AppCompatTextView>(R.id.add_right_tv).text = "完成"
            }
            2->{
                findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle("选择上班地址")
                findViewById<AppCompatTextView>(R.id.add_right_tv).text = "完成"
            }
            3->{
                findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle("选择详细地址")
                findViewById<AppCompatTextView>(R.id.add_right_tv).text = "完成"
            }
            else -> {
                findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle("选择考勤地址")
                findViewById<AppCompatTextView>(R.id.add_right_tv).text = "完成"
            }
        }
        setOnClickListener()
    }

    private fun showData() {
        // Example: opened with no address extra and no bean, address is null, so nothing is drawn
        // and the location fix supplies the starting point.
        if (TextUtils.isEmpty(address) || lat == null || lnt == null) {
            loge("没有初始化显示的数据")
            return
        }

        findViewById<TextView>(R.id.address_add_search_tv).text = address
        showMark(LatLng(lat!!, lnt!!))
    }

    private fun setOnClickListener() {
        findViewById<AppCompatTextView>(R.id.add_right_tv).setOnClickListener {
            val msg = when(selectCompanyAddress){
                1-> "请您选择工作地址"
                2-> "请您选择上班地址"
                3-> "请您选择详细地址"
                else -> "请您选择考勤地址"
            }
            if (TextUtils.isEmpty(address) || lat == null || lnt == null) {
                showToast(msg)
                return@setOnClickListener
            }

            val intent = Intent().putExtra(ADDRESS, address)
                .putExtra(LAT, lat)
                .putExtra(LNT, lnt)
            // The caller reads the ADDRESS, LAT and LNT keys from this intent under result code
            // 1947.
            setResult(1947, intent)
            finish()
            return@setOnClickListener
        }
        findViewById<TextView>(R.id.address_add_search_tv).setOnClickListener {
            // Request code 111 matches the check in onActivityResult.
            ARouter.getInstance().build("/attend/activity/AttendAddressSearchActivity")
                .navigation(mActivity, 111)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The search screen must answer with result code 111 and extras named address, lat and
        // lnt.
        if (requestCode == 111 && resultCode == 111 && data != null) {
            address = data.getStringExtra("address")
            // A missing coordinate extra becomes 0.0 rather than null.
            lat = data.getDoubleExtra("lat", 0.0)
            lnt = data.getDoubleExtra("lnt", 0.0)
            findViewById<TextView>(R.id.address_add_search_tv).text = address
            // showMark writes the same coordinates back to lat and lnt and replaces any earlier
            // marker.
            showMark(LatLng(lat ?: 0.0, lnt ?: 0.0))
        }
    }

    private fun init() {
        if (aMap == null) {
            // The map object is fetched once and reused for later calls.
            aMap = findViewById<MapView>(R.id.map_view).map
        }
        aMap?.let {
            // 设置地图点击事件监听
            it.setOnMapClickListener { latLng ->
                loge("点击了地图$latLng")
                // Set before the marker and geocoding steps so that a pending location fix sees
                // it.
                mapPicked = true
                showMark(latLng)
                // The address text is updated later and asynchronously in onRegeocodeSearched,
                // while lat and lnt are already updated by showMark.
                locationToAddress(LatLonPoint(latLng.latitude, latLng.longitude))
            }
        }
        setUpMap()
        // The location client is built in setUpMap first; if it were not, startLocation would be
        // skipped through the null-safe call.
        onMapLocationWithPermissionCheck()
    }

    private fun setUpMap() {
        // 初始化定位参数
        mLocationOption = AMapLocationClientOption()

        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption?.isNeedAddress = true
        // 设置是否只定位一次,默认为false
        mLocationOption?.isOnceLocation = true

        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption?.isWifiActiveScan = true

        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption?.isMockEnable = true

        // 设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption?.interval = 2000
        // 创建定位客户端并设置定位监听和定位参数
        mLocationClient = AMapLocationClient(applicationContext)

        // The listener has to be attached before startLocation, or the fix would not reach
        // mLocationListener.
        mLocationClient?.setLocationListener(mLocationListener)

        mLocationClient?.setLocationOption(mLocationOption)
    }

    /**
     * 在地图上添加marker
     */
    private fun showMark(latlng: LatLng) {
        // Clearing removes every marker, including the current-position marker from the location
        // callback, so at most one marker from this method remains.
        aMap?.clear()
        lat = latlng.latitude
        lnt = latlng.longitude
        val markerOption = MarkerOptions()
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_accentance_address))
        markerOption.position(latlng)
        aMap?.addMarker(markerOption)
        // changeLatLng moves the center without changing the zoom, unlike the zoom-19 move in the
        // location listener.
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latlng))
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view).onSaveInstanceState(outState)
        //在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState (outState)，保存地图当前的状态
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view).onPause()
    }

    override fun onDestroy() {
        // The map and the location client are released before super.onDestroy.
        findViewById<MapView>(R.id.map_view).onDestroy()
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mLocationClient?.onDestroy() //销毁定位客户端，同时销毁本地定位服务。
        super.onDestroy()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults:
        IntArray
    ) {
        // After the base handling, the two-argument overload from the permissions dispatcher
        // decides whether to start location or show the denial message.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to the dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Reached only after the permission check passes, either directly or after the permission
     * result.
     */
    fun onMapLocation() {

        //启动定位
        mLocationClient?.startLocation()
    }

    /**
     * Shows the refusal text when coarse location is still not granted after the request.
     */
    fun onMapLocationDenied() {
        //填充被拒原因
        showMsg(resources.getString(R.string.text_map_location_authority_label))
    }
    /**
     * 坐标转地址
     */
    private fun locationToAddress(point: LatLonPoint) {
        // A new search object is created for each tap, with this activity receiving the result
        // callbacks.
        val geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(this)

        // The query searches within 100 meters of the point, in the AMap coordinate system.
        val query = RegeocodeQuery(point, 100f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示坐标系类型
        geocoderSearch.getFromLocationAsyn(query)
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        result?.run {
            // A missing or null formatted address leaves both the text and address unchanged, so
            // the previous address text stays next to the new coordinates.
            if (this.regeocodeAddress == null || this.regeocodeAddress.formatAddress == null) {
            } else {
                findViewById<TextView>(R.id.address_add_search_tv).text = this.regeocodeAddress.formatAddress
                address = this.regeocodeAddress.formatAddress
                loge("坐标转地址结果：" + this.regeocodeAddress.formatAddress)
            }
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
    }

    companion object{
        /**
         * These keys are used both for the incoming extras and for the returned result intent.
         */
        const val SELECT_COMPANY_ADDRESS: String = "select_company_address"
        const val ADDRESS: String = "address"
        const val LAT: String = "lat"
        const val LNT: String = "lnt"
        const val BEAN: String = "bean"
    }
}
