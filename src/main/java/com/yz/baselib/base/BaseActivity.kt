/*
 * Gives every screen one lifecycle. onCreate sets the context fields, adds the page to
 * ActivityManage and sets the layout. It then optionally registers EventBus and opens Realm, and
 * only after that calls afterLayout. onDestroy undoes these steps before the platform teardown,
 * and setToolbarNavigationTitle wires a ToolbarNavigationView to back and finish by default.
 */
package com.yz.baselib.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.ActivityManage
import com.yz.realmelibrary.RealmManager
import com.yz.viewlibrary.view.ToolbarNavigationView
import org.greenrobot.eventbus.EventBus

/**
 * 所有Activity的基类
 * 1.创建时加入 ActivityManage 的页面栈，销毁时移出
 * 2.加载 getLayoutRes() 布局后调用 afterLayout()
 * 3.useEventBus() 返回 true 时注册 EventBus
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Java callers see the getter as mContext(); the value is null until onCreate runs.
     */
    @get:JvmName("mContext")
    var mContext: Context? = null

    @get:JvmName("mActivity")
    var mActivity: Activity? = null

    /**
     * The Lazy is kept apart from the delegate so onDestroy can ask isInitialized and avoid
     * creating a RealmManager only to close it.
     */
    private val realmManagerLazy = lazy { RealmManager() }

    /**
     * 本页面使用的 Realm；useRealm() 返回 true 时在 afterLayout() 之前打开，
     * 页面销毁时关闭（未声明 useRealm 但取用过 localInstance 的也会关闭）
     */
    @get:JvmName("realmManager")
    protected val realmManager: RealmManager by realmManagerLazy

    /** 同 mContext，供 getMContext() 写法调用 */
    fun getMContext(): Context? = mContext

    /** 同 mActivity，供 getMActivity() 写法调用 */
    fun getMActivity(): Activity? = mActivity

    /** 同 realmManager，供 getRealmManager() 写法调用 */
    protected fun getRealmManager(): RealmManager = realmManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mActivity = this
        ActivityManage.getInstance().addActivity(this)
        setContentView(getLayoutRes())
        if (useEventBus()) {
            // 没有 @Subscribe 方法时注册会抛异常，只记录不崩溃
            try {
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            } catch (e: Exception) {
                loge(e)
            }
        }
        // Realm opens after the layout and EventBus but before afterLayout, so reads made in
        // afterLayout find it open.
        if (useRealm()) {
            realmManager.openLocalInstance()
        }
        afterLayout()
    }

    override fun onDestroy() {
        // useEventBus is asked again here, so it must return the same value for the page's whole
        // life. The isRegistered check also covers a register that failed in onCreate.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (realmManagerLazy.isInitialized()) {
            realmManager.closeLocalInstance()
        }
        // The page leaves ActivityManage before super.onDestroy, the reverse of onCreate, where it
        // joins after super.onCreate.
        ActivityManage.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /**
     * 页面布局
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * 布局加载完成后调用
     */
    abstract fun afterLayout()

    /**
     * 默认不使用realm
     */
    open fun useRealm(): Boolean {
        return false
    }

    /**
     * 默认不使用eventbus
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 设置标题栏
     * @param toolbar 标题栏
     * @param title 标题，null 时不修改
     * @param titleColor 标题颜色，0 时不修改
     * @param isClose 是否显示关闭按钮（点击关闭页面）
     * @param isTransparent 背景是否透明
     * @param bgColor 背景颜色，0 时不修改
     * @param isShowLine 是否显示底部分割线
     * @param lineColor 分割线颜色，0 时不修改
     * @param onBackListener 返回按钮监听，null 时按系统返回键处理
     * @param isShowBack 是否显示返回按钮
     */
    fun setToolbarNavigationTitle(
        toolbar: ToolbarNavigationView?,
        title: CharSequence? = null,
        @ColorInt titleColor: Int = 0,
        isClose: Boolean = false,
        isTransparent: Boolean = false,
        @ColorInt bgColor: Int = 0,
        isShowLine: Boolean = true,
        @ColorInt lineColor: Int = 0,
        onBackListener: ToolbarNavigationView.OnBackListener? = null,
        isShowBack: Boolean = true,
        isShowRight: Boolean = false, tvRight: Boolean = false, isShowSetting: Boolean = false // 右侧按钮/文字/设置：本标题栏没有右侧控件，传 false 即不显示
    ) {
        // A null onBackListener becomes one that calls onBackPressed, while the close action
        // always calls finish.
        toolbar?.setupNavigation(
            title, titleColor, isClose, isTransparent, bgColor, isShowLine, lineColor, isShowBack,
            onBackListener ?: backListener { onBackPressed() },
            closeListener { finish() }
        )
    }
}
