/*
 * Checks whether the device location service is on, shows a dialog that can open the system
 * location settings, and turns an AMap location result into either a user-facing error message or
 * stored coordinates. Callers can test isLocationEnabled first, call toOpenGPS when it is false,
 * and pass each AMapLocation to mapLocationListener with their own callbacks.
 */
package com.yz.commonlib.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.LogUtils
import com.yz.baselib.api.UserCurrentLaLongHelp

object LocationUtil {

    /**
     * 定位服务是否开启
     */
    fun isLocationEnabled(context: Context): Boolean {
        var locationMode = 0
        var locationProviders: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // From KitKat on, the secure LOCATION_MODE setting decides; a missing setting is
                // reported as off instead of throwing.
                locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }

            // Any mode other than OFF counts as enabled.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            // Before KitKat the allowed-providers list is read instead; TextUtils.isEmpty treats a
            // null or empty list as disabled.
            locationProviders = Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            return !TextUtils.isEmpty(locationProviders)
        }
    }

    /**
     * 跳转系统的GPS开启页面
     * @param toOpen 是否前往开启
     */
    fun toOpenGPS(activity: AppCompatActivity, toOpen: (isStart: Boolean) -> Unit) {
        // toOpen gets false after the cancel button and true only once the settings screen has
        // been started; closing the dialog with the back key runs neither button listener, so no
        // callback fires.
        AlertDialog.Builder(activity).setTitle("提示")
            .setMessage("手机定位服务未开启，无法获取到您的准确位置信息，是否前往开启？")
            .setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
                toOpen(false)
            }
            .setPositiveButton("去开启") { dialog, which ->
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                dialog.dismiss()
                toOpen(true)
            }
            .show()
    }

    fun mapLocationListener(location: AMapLocation, success: (city: String, lon: Double, lat: Double) -> Unit, error: (msg: String) -> Unit) {
        // An errorCode of 0 means success; any other value is logged and mapped to a message.
        if (location.errorCode != 0) {
            //定位失败
            LogUtils.eTag("LocationUtil", "定位错误:Code is ${location.errorCode} error is ${location.errorInfo}")
            var errorString = "定位失败，请联系客服"
            // Codes 1, 6, 7, 8 and 10 share the contact-support text; a code with no branch, such
            // as 17 or 20, sets an empty string, so error can be called with "".
            when (location.errorCode) {
                1, 6, 7, 8, 10 -> {
                    errorString = "定位失败，请联系客服"
                }
                2 -> {
                    errorString = "定位失败，请重新尝试"
                }
                3 -> {
                    errorString = "定位失败，请对所连接网络进行全面检查"
                }
                4 -> {
                    errorString = "定位失败，请检查设备网络是否通畅"
                }
                5 -> {
                    errorString = "定位失败，您可以稍后再试，或检查网络链路是否存在异常"
                }
                9 -> {
                    errorString = "定位失败，请重启App"
                }
                11 -> {
                    errorString = "定位失败，请检查是否安装SIM卡，设备很有可能连入了伪基站网络"
                }
                12 -> {
                    //权限错误
                    errorString = "定位失败，请在设备的设置中开启app的定位权限"
                }
                13 -> {
                    errorString = "定位失败，建议开启设备的WIFI"
                }
                14 -> {
                    errorString = "定位失败，建议持设备到相对开阔的露天场所再次尝试"
                }
                15 -> {
                    errorString = "定位失败，定位无法模拟"
                }
                16 -> {
                    errorString = "定位失败，建议调整检索条件后重新尝试"
                }
                18 -> {
                    errorString = "定位失败，建议手机关闭飞行模式，并打开WIFI开关"
                }
                19 -> {
                    errorString = "定位失败，建议手机插上sim卡，打开WIFI开关"
                }
                else -> {
                    errorString = ""
                }
            }
            error(errorString)
        } else {
            //可以在这里写成功后的操作
            UserCurrentLaLongHelp.saveAddress(location.address)
            UserCurrentLaLongHelp.saveLongitude(location.longitude)
            UserCurrentLaLongHelp.saveLatitude(location.latitude)
            success(location.city, location.longitude, location.latitude)
        }
    }

}
