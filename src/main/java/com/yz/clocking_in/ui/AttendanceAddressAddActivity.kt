/*
 * Picks one location for an attendance address and saves it, either as a new address (id 0) or
 * over an existing one (id above 0, loaded first through the presenter). The chosen point lives in
 * address, lat and lnt, which are overwritten by whichever source answers last: a one-shot AMap
 * location fix started after the location permission check, a tap on the map that is
 * reverse-geocoded, a result from the search screen, or the loaded address. mapPicked stops a
 * location fix that arrives after a tap from moving the marker. Save sends the current values with
 * id, and on success returns result code 111 and finishes.
 */
package com.yz.clocking_in.ui

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.L
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.AddressBean
import com.yz.clocking_in.mvp.contract.AttendanceAddressAddContact
import com.yz.clocking_in.mvp.presenter.AttendanceAddressAddPresenter
import kotlinx.android.synthetic.main.activity_attendance_address_add.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RuntimePermissions
class AttendanceAddressAddActivity : BaseMvpActivity<AttendanceAddressAddContact.View, AttendanceAddressAddPresenter>(), AttendanceAddressAddContact.View, GeocodeSearch.OnGeocodeSearchListener {

    private var address = ""
    private var aMap: AMap? = null
    /**
     * 0 means a new address. It is set from the intent extra and again from a loaded address.
     */
    private var id = 0
    private var lat: Double = 0.toDouble()
    private var lnt: Double = 0.toDouble()
    /**
     * Set once the user taps the map. The location listener then skips its update.
     */
    private var mapPicked = false

    /**
     * Only filled from a loaded address and passed back unchanged on save. For a new address it
     * stays an empty string.
     */
    private var wifeName = ""
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null


    /**
     * 定位监听
     */
    private val mLocationListener: AMapLocationListener = AMapLocationListener { location ->
        if (null != location && location.errorCode == 0) {
            // A point tapped on the map is kept.
            if (mapPicked) return@AMapLocationListener
            location.locationType
            location.latitude
            location.longitude
            location.accuracy
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(location.time))
            location.address
            location.country
            location.province
            location.city
            location.district
            location.street
            location.streetNum
            location.cityCode
            location.adCode
            location.aoiName
            loge("Country : " + location.country + "\nprovince : " + location.province + "\nCity : " + location.city + "\nDistrict : " + location.district + "\nAddress=$address")
            this@AttendanceAddressAddActivity.lat = location.latitude
            this@AttendanceAddressAddActivity.lnt = location.longitude
            address = location.address
            address_add_search_tv.text = address

            val markerOption = MarkerOptions()
            markerOption.position(LatLng(lat, lnt))
            markerOption.title("当前位置")
            markerOption.visible(true)
            // Unlike showMark, this does not clear the map first, so earlier markers remain.
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_accentance_address)))
            aMap?.addMarker(markerOption)
            // A fix zooms to level 19, while showMark only pans and keeps the current zoom.
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lnt), 19f))
        } else {
            //定位失败
            loge("location Error, ErrCode:" + location?.errorCode + ", errInfo:" + location?.errorInfo)
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_attendance_address_add

    override fun createPresenter(): AttendanceAddressAddPresenter = AttendanceAddressAddPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView needs the saved state forwarded here before its map is used in createLater.
        map_view.onCreate(savedInstanceState)
    }
    override fun createLater() {
        // init starts the map and the location request before the id is read. A loaded address
        // later replaces the fix through onGetAddressSuccess.
        init()
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle(resources.getString(R.string.text_attendance_address_banel))
        setOnClickListener()
        intent.extras?.let {
            id = it.getInt("id", 0)
        }
        if (id > 0)
            // Only a positive id triggers a fetch, so the default 0 leaves the form empty for a
            // new address.
            mPresenter?.getAddress(id.toString())
    }

    override fun onGetAddressSuccess(bean: AddressBean) {
        loge("AttendanceAddressAddActivity--bean==" + bean.toString())
        id = bean.id
        lat = bean.lat
        lnt = bean.lnt
        address = bean.address ?: ""
        // The label shows bean.address directly, while the address field falls back to an empty
        // string when it is null.
        address_add_search_tv.text = bean.address
        wifeName = bean.wife_name
        showMark(LatLng(bean.lat, bean.lnt))
    }

    override fun onSaveAddressSuccess(bean: String) {
        showMsg(bean)
        // The address list reloads on request code 111 whatever this code is. Result 111 is also
        // what this screen itself checks from the search screen.
        setResult(111, Intent())
        finish()
    }

    private fun setOnClickListener() {

        /**
         *   保存
         */
        add_right_tv.setOnClickListener {
            // Coordinates go out as strings. With no fix or pick they are still 0.0, so the
            // presenter receives "0.0" for both.
            mPresenter!!.saveAddress(address, lat.toString(), lnt.toString(), wifeName, id)
        }

        address_add_search_tv.setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceAddressSearchActivity")
                    .navigation(mActivity, 111)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check is on resultCode, so only a search screen answering with 111 is applied.
        // Missing extras fall back to an empty address and 0.0 coordinates.
        if (resultCode == 111) {
            data?.let {
                address = it.getStringExtra("address") ?: ""
                lat = it.getDoubleExtra("lat", 0.0)
                lnt = it.getDoubleExtra("lnt", 0.0)
                address_add_search_tv.text = address
                showMark(LatLng(lat, lnt))
            }
        }
    }

    /**
     * 初始化AMap对象
     */
    private fun init() {
        // The AMap instance is taken from the MapView only once and reused afterwards.
        if (aMap == null) {
            aMap = map_view.map
        }

        aMap?.let { aMap ->
            aMap.setOnMapClickListener({ latlng ->
                L.e("点击了地图$latlng")
                // Set before the reverse geocode starts, so a fix that is still pending cannot
                // replace the tapped point while the address text is looked up.
                mapPicked = true
                showMark(latlng)
                locationToAddress(LatLonPoint(latlng.latitude, latlng.longitude))
            })
        }

        setUpMap()

        // The generated PermissionsDispatcher helper calls onMapLocation when the location
        // permissions are granted, and onMapLocationDenied when they are refused.
        onMapLocationWithPermissionCheck()


    }

    /**
     * 设置定位参数
     */
    private fun setUpMap() {

        mLocationOption = AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        // Address lookup must be on, or location.address would not be filled for the listener.
        mLocationOption?.setNeedAddress(true)

        // Once mode delivers a single fix, so the listener normally runs only one time per
        // startLocation.
        mLocationOption?.isOnceLocation = true
        mLocationOption?.isWifiActiveScan = true
        mLocationOption?.isMockEnable = true
        mLocationOption?.interval = 2000
        // The client uses the application context, and it is released in onDestroy.
        mLocationClient = AMapLocationClient(applicationContext);
        mLocationClient?.setLocationListener(mLocationListener);
        mLocationClient?.setLocationOption(mLocationOption);

    }

    /**
     * 在地图上加Marker
     */
    private fun showMark(latLng: LatLng) {
        // clear removes every marker, so at most one marker from showMark is visible. lat and lnt
        // are also updated, so callers do not need to set them.
        aMap?.clear()
        this.lat = latLng.latitude
        this.lnt = latLng.longitude
        val options = MarkerOptions()
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_accentance_address))
        options.position(latLng)
        aMap?.addMarker(options)
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
    }

    override fun onResume() {
        super.onResume()
        map_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_view.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        map_view.onDestroy()
        mLocationClient?.onDestroy()
    }


    /**
     * Forwards the result to the generated dispatcher, which decides between onMapLocation and
     * onMapLocationDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    fun onMapLocation() {
        mLocationClient?.startLocation()
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    fun onMapLocationDenied() {
        showMsg(resources.getString(R.string.text_map_location_authority_label))
    }

    /**
     * 根据经纬度定位搜索地址
     */
    private fun locationToAddress(mLatLonPoint: LatLonPoint) {
        // A new GeocodeSearch is built per tap. The query covers a 100 metre radius in AMap
        // coordinates, and the answer arrives asynchronously in onRegeocodeSearched.
        val mGeocodeSearch = GeocodeSearch(this@AttendanceAddressAddActivity)
        mGeocodeSearch.setOnGeocodeSearchListener(this)
        val query = RegeocodeQuery(mLatLonPoint, 100f,
                GeocodeSearch.AMAP)
        mGeocodeSearch.getFromLocationAsyn(query)
    }

    /**
     * 坐标转地址 搜索结果回调
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // When no formatted address comes back, the label and address keep their earlier values,
        // while lat and lnt already hold the tapped point from showMark.
        if (result?.regeocodeAddress?.formatAddress != null) {
            address_add_search_tv.text = result.regeocodeAddress.formatAddress
            address = result.regeocodeAddress.formatAddress
            loge("坐标转地址结果：" + result.regeocodeAddress.formatAddress)
        }
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

    }
}
