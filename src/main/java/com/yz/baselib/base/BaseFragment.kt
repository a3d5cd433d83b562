/*
 * Base fragment that inflates the subclass's layout, runs afterLayout() each time a view is
 * created, and keeps the host context in mContext from onAttach until onDetach. EventBus
 * registration is opt-in through useEventBus(): it registers in onCreate and unregisters in
 * onDestroy, so it lasts for the whole fragment and not just its view. setToolbarNavigationTitle
 * hands its settings to the shared setupNavigation helper, with the back and close actions bound
 * to the host activity.
 */
package com.yz.baselib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.yz.baselib.ext.loge
import com.yz.viewlibrary.view.ToolbarNavigationView
import org.greenrobot.eventbus.EventBus

/**
 * 所有Fragment的基类
 * 加载 getLayoutRes() 布局，视图创建后调用 afterLayout()
 */
abstract class BaseFragment : Fragment() {

    /**
     * The JvmName stops the property's generated getter from clashing with the explicit
     * getMContext() below. The value is non-null only between onAttach and onDetach.
     */
    @get:JvmName("mContext")
    var mContext: Context? = null

    /** 同 mContext，供 getMContext() 写法调用 */
    fun getMContext(): Context? = mContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useEventBus()) {
            // 没有 @Subscribe 方法时注册会抛异常，只记录不崩溃
            try {
                // The isRegistered check comes first because EventBus throws when the same
                // subscriber is registered twice.
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            } catch (e: Exception) {
                loge(e)
            }
        }
    }

    override fun onDestroy() {
        // Unregistering happens before super.onDestroy() so no event reaches a fragment that is
        // being torn down. The isRegistered check covers a registration that failed in onCreate.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterLayout()
    }

    /**
     * 页面布局
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * 视图创建后调用（视图重建时会再次调用）
     */
    abstract fun afterLayout()

    /**
     * 默认不使用eventbus
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 需要刷新数据时调用（如所在页面切换回此页），默认只输出日志
     */
    open fun onNeedRefresh() {
        loge("onNeedRefresh")
    }

    /**
     * 在 ViewPager 中的标题，null 时由适配器的 tags 决定
     */
    open fun getTitle(): CharSequence? {
        return null
    }

    /**
     * 设置标题栏，参数同 BaseActivity.setToolbarNavigationTitle；默认返回按钮交给宿主 Activity 的返回处理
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
        isShowBack: Boolean = true
    ) {
        // A null toolbar does nothing. Without a custom listener, back calls the activity's
        // onBackPressed, and close always finishes the activity. Both actions do nothing once the
        // fragment is detached and activity is null.
        toolbar?.setupNavigation(
            title, titleColor, isClose, isTransparent, bgColor, isShowLine, lineColor, isShowBack,
            onBackListener ?: backListener { activity?.onBackPressed() },
            closeListener { activity?.finish() }
        )
    }
}
