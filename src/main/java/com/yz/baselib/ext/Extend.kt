/*
 * Top-level helpers shared across the app: logging, toasts, phone dialing, refresh-layout and
 * picker defaults, WebView configuration, throttled clicks and bulk updates to many views at once.
 * Most functions apply one setting to a vararg list of views, so a call touches every view passed.
 * The picker and refresh helpers return their receiver so they can sit inside a builder chain. The
 * logging functions all funnel into the two-argument loge, so output for every call depends on
 * that one body.
 */
package com.yz.baselib.ext

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.yz.baselib.R
import com.yz.baselib.utils.ColorUtils
import com.yz.baselib.utils.SPUtils
import com.yz.baselib.utils.TimeUtils

import java.util.Calendar

/**
 * Default tag used by every loge overload when no tag is given.
 */
const val QCHD = "QCHD"

/**
 * Preference key read by callLawyerPhone; something else must store the number under this key for
 * dialing to happen.
 */
const val LAWYER_PHONE_KEY = "lawyer_phone_key"

/**
 * 获取律师电话号码，并拨打电话
 */
fun callLawyerPhone() {
    val phone = SPUtils.getStringValue(LAWYER_PHONE_KEY)
    try {
        // A null or empty stored value skips dialing silently, with no toast.
        if (phone.isNullOrEmpty().not()) {
            PhoneUtils.dial(phone)
        }
    } catch (e: Throwable) {
        // loge's body is empty, so the toast below is the only visible sign that dialing threw.
        loge(e)
        ToastUtils.showLong("拨打电话失败")
    }
}

/**
 * 使用默认标签输出日志
 */
fun loge(msg: Any) {
    loge(QCHD, msg)
}

/**
 * 日志输出（当前为空实现）
 */
fun loge(tag: String = QCHD, msg: Any) {
}

/**
 * 以扩展写法输出日志，如 e.loge()
 */
@JvmName("logeSelf")
fun Any?.loge() {
    // Null receivers become the text "null" because the two-argument loge needs a non-null msg.
    loge(QCHD, this ?: "null")
}

/**
 * 不为空的吐司
 * @param msg 吐司内容
 */
fun showToast(msg: String?) {
    // TextUtils.isEmpty treats both null and "" as empty, so only those are dropped; a
    // whitespace-only string is still shown.
    if (!TextUtils.isEmpty(msg)) {
        ToastUtils.showLong(msg)
    }
}

/**
 * 以扩展写法吐司，如 "下载错误".showToast()
 */
@JvmName("showToastSelf")
fun String?.showToast() = showToast(this)

/**
 * 下拉刷新颜色
 */
fun SwipeRefreshLayout.setupDefaultColors(): SwipeRefreshLayout {
    // The four colors are passed in order and the spinner cycles through them while refreshing.
    this.setColorSchemeColors(
        ColorUtils.getResourcesColor(this.context, R.color.color_D6462B),
        ColorUtils.getResourcesColor(this.context, R.color.color_AB794C),
        ColorUtils.getResourcesColor(this.context, R.color.color_7C9EDD),
        ColorUtils.getResourcesColor(this.context, R.color.color_D5462B)
    )
    // Returning the receiver lets this call be chained right after the layout is found.
    return this
}

/**
 * 设置SmartRefreshLayout
 */
fun SmartRefreshLayout.setupDefaultColors(): SmartRefreshLayout {
    // Each call creates and sets a new ClassicsHeader, replacing any header set earlier.
    this.setRefreshHeader(ClassicsHeader(this.context))
    return this
}

/**
 * 底部弹窗默认设置(一级设置)
 */
fun OptionsPickerBuilder.setupDefault() =
    this.setCancelText("取消")
        .setSubmitText("确定")
        .setCancelColor(Color.parseColor("#666666"))
        .setSubmitColor(Color.parseColor("#D5462B"))
        .setTitleColor(Color.parseColor("#999999"))
        .setTitleSize(18)
        .setContentTextSize(18)
        .setSubCalSize(18)
        .setLineSpacingMultiplier(1.8f)
        .setOutSideCancelable(true)
        .isDialog(false)
        .setItemVisibleCount(5)


/**
 * 设置底部弹窗默认日期
 */
fun TimePickerBuilder.setupDefault(): TimePickerBuilder {
    // This Calendar is both the picker's initial selection and the source of the current year for
    // the range below.
    val date = TimeUtils.getTimeCalender(System.currentTimeMillis())
    val mYear = date[Calendar.YEAR]
    //设置开始时间
    val selectedDate = Calendar.getInstance()
    //让开始日期停在起始年份50年前
    selectedDate[mYear - 50, 0] = 1

    //设置末尾时间
    val endDate = Calendar.getInstance()
    //让末尾日期停在10年后
    endDate[mYear + 10, 11] = 31
    // Apart from the fixed offsets, this produces the same configuration as setupDefault(50, 10).
    // Months are zero-based, so 0 is January and 11 is December. With a current year Y, the range
    // runs from January 1 of Y-50 to December 31 of Y+10. Time-of-day fields are kept from
    // Calendar.getInstance().
    return this.setCancelText("取消")
        .setSubmitText("确定")
        .setCancelColor(Color.parseColor("#666666"))
        .setSubmitColor(Color.parseColor("#D5462B"))
        .setTitleColor(Color.parseColor("#999999"))
        .setTitleSize(18)
        .setContentTextSize(18)
        .setSubCalSize(18)
        .isCyclic(false)
        .setLineSpacingMultiplier(1.8f)
        .setOutSideCancelable(true)
        .isDialog(false)
        .setItemVisibleCount(5)
        //设置可选择日期范围
        .setRangDate(selectedDate, endDate)
        .setDate(date)
}

/**
 * 设置底部弹窗默认日期(返回日期选择器)
 * @param start 开始日期停在几年前
 * @param end   末尾日期停在几年后
 */
fun TimePickerBuilder.setupDefault(
    start: Int,
    end: Int,
): TimePickerBuilder {
    val date = TimeUtils.getTimeCalender(System.currentTimeMillis())
    val mYear = date[Calendar.YEAR]
    //设置开始时间
    val selectedDate = Calendar.getInstance()
    //让开始日期停在几年前
    selectedDate[mYear - start, 0] = 1

    //设置末尾时间
    val endDate = Calendar.getInstance()
    //让末尾日期停在几年后
    endDate[mYear + end, 11] = 31
    // Example: with start = 3 and end = 2 and a current year Y, the range is January 1 of Y-3 to
    // December 31 of Y+2. The initial selection is the current moment, which falls inside the
    // range only while start and end are not negative.
    return this.setCancelText("取消")
        .setSubmitText("确定")
        .setCancelColor(Color.parseColor("#666666"))
        .setSubmitColor(Color.parseColor("#D5462B"))
        .setTitleColor(Color.parseColor("#999999"))
        .setTitleSize(18)
        .setContentTextSize(18)
        .setSubCalSize(18)
        .isCyclic(false)
        .setLineSpacingMultiplier(1.8f)
        .setOutSideCancelable(true)
        .isDialog(false)
        .setItemVisibleCount(5)
        //设置可选择日期范围
        .setRangDate(selectedDate, endDate)
        .setDate(date)
}

/**
 * WebView 默认设置
 */
fun WebView.setupDefault() {
    val webSetting = this.settings
    // The safe call skips every setting below if settings is null.
    webSetting?.apply {
        //设置WebView视图可以查看其隐藏的缩放控件
        setDisplayZoomControls(true)
        blockNetworkImage = false
        loadsImagesAutomatically = true
        defaultTextEncodingName = "utf-8"
        domStorageEnabled = true
        //设置是否允许访问文件数据
        allowFileAccess = true
        setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        //缩放至屏幕的大小
        loadWithOverviewMode = true
        //设置WebView支持的缩放
        setSupportZoom(true)
        //设置是否使用WebView推荐的窗口
        useWideViewPort = true
        // 不显示缩放工具
        builtInZoomControls = false
        //设置支持Javascript且允许由Javascript打开窗口
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= 21) {
            // 混合内容兼容模式
            mixedContentMode = 2
        }
        setDatabaseEnabled(true)
        setGeolocationEnabled(true)
        setAppCacheEnabled(true)

        //设置应用程序的缓存路径
        val appCachePath = this@setupDefault.context?.filesDir?.absolutePath
        // A null context or filesDir gives a null path, which isEmpty rejects, so no cache path is
        // set in that case.
        if (!TextUtils.isEmpty(appCachePath)) {
            setAppCachePath("$appCachePath/web_view_cache_dir")
        }
        //启用插件
        setPluginState(WebSettings.PluginState.ON)
    }
}

/**
 * 添加带间隔时间的事件
 * @param intervalTimer  响应事件间隔秒数 默认为1秒
 * @param click          点击事件响应
 */
fun View.setSignClickListener(intervalTimer: Int = 1, click: (View) -> Unit) {
    // Each call installs a new listener with its own lastClickTimer, so throttling is per view and
    // resets if the listener is replaced.
    this.setOnClickListener(object : View.OnClickListener {
        //记录上次点击事件时间
        var lastClickTimer: Long = 0

        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // The interval is converted from seconds to milliseconds and compared strictly.
            // Example with intervalTimer = 1: a click at 0 ms runs because lastClickTimer starts
            // at 0. A click at 800 ms is dropped. A click at 1001 ms runs. Dropped clicks do not
            // move lastClickTimer.
            if (currentTimeMillis - lastClickTimer > intervalTimer * 1000) {
                lastClickTimer = currentTimeMillis
                click.invoke(v)
            }
        }
    })
}

/**
 * 设置多个文本框颜色
 * @param id 颜色
 * @param context 上下文
 * @param textViews 文本框集合
 */
fun setTextColor(id: Int, context: Context, vararg textViews: TextView) {
    textViews.forEach {
        // The color is resolved once per view; an id that is not a color resource makes
        // ContextCompat.getColor throw before later views are updated.
        it.setTextColor(ContextCompat.getColor(context, id))
    }
}

/**
 * 清空TextView文本内容
 */
fun clearText(vararg textViews: TextView) {
    // Passes an empty string rather than null, and spreads the vararg so every view is cleared.
    setText("", *textViews)
}

/**
 * 设置文本框内容
 */
fun setText(text: String?, vararg textViews: TextView) {
    textViews.forEach {
        it.text = text
    }
}

/**
 * 设置多个文本框hint颜色
 * @param id 颜色
 * @param context 上下文
 * @param editTexts 文本框集合
 */
fun setHintTextColor(id: Int, context: Context, vararg editTexts: EditText) {
    editTexts.forEach {
        it.setHintTextColor(ContextCompat.getColor(context, id))
    }
}

/**
 * 设置ViewGroup中所有view 显示
 */
fun setAllViewVisibility(view: ViewGroup) {
    (0 until view.childCount).forEach { i ->
        val childAt = view.getChildAt(i)
        // Nested ViewGroups are only descended into, and their own visibility is left unchanged. A
        // leaf inside a hidden group therefore stays hidden on screen.
        if (childAt is ViewGroup) {
            setAllViewVisibility(childAt)
        } else {
            childAt.visibility = View.VISIBLE
        }
    }
}

/**
 * 设置隐藏或显示
 * @param visible true显示 false隐藏
 * @param views 可变参数
 */
fun setViewsVisibility(visible: Boolean, vararg views: View) {
    views.forEach {
        // Hiding uses GONE, not INVISIBLE, so hidden views also give up their layout space.
        it.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}

/**
 * 设置是否可以点击
 */
fun setViewsEnabled(isEnabled: Boolean, vararg views: View) {
    views.forEach {
        it.isEnabled = isEnabled
    }
}

/**
 * 创建h5跳转链接
 */
fun createH5Url(url: String?): String {
    // The path is appended directly after the fragment prefix with no trimming. A leading slash in
    // url would therefore produce a double slash.
    return if (url.isNullOrEmpty()) {
        "http://h5.app.example/#/"
    } else {
        "http://h5.app.example/#/$url"
    }
}
