/*
 * EventBus-enabled base activity that other screens can close or refresh by posting a ClassEvent,
 * delivered on the main thread. Type 2 is a broadcast: every subscribed page finishes except the
 * classes listed in obj. Types 0 and 1 are targeted by className and either finish the page or
 * call onNeedRefresh; other types do nothing.
 */
package com.yz.baselib.base.yfc

import android.text.TextUtils
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.eventbus.ClassEvent
import com.yz.baselib.ext.loge
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MyBaseActivity : BaseActivity() {
    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassEvent(classEvent: ClassEvent?) {
        try {
            if (isDestroyed || null == classEvent) {
                return
            }
            // type 2：关闭页面，除非当前类在 obj 给出的排除列表中
            if (classEvent.type == 2) {
                try {
                    if (classEvent.obj != null) {
                        val classes = classEvent.obj as Array<*>
                        var isRight = false
                        for (clazz2 in classes) {
                            // Class objects are compared by equality, so only the exact runtime
                            // class is excluded; a listed superclass does not protect its
                            // subclasses.
                            if (clazz2 == javaClass) {
                                isRight = true
                                break
                            }
                        }
                        if (isRight) {
                            return
                        }
                    }
                    finish()
                } catch (e: Exception) {
                    loge(e)
                }
                return
            }
            // className must equal the fully qualified name from javaClass.name, not the simple
            // name.
            if (!TextUtils.equals(classEvent.className, javaClass.name)) {
                return
            }
            when (classEvent.type) {
                0 -> {
                    finish()
                }
                1 -> {
                    onNeedRefresh()
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            loge(e)
        }
    }

    open fun onNeedRefresh() {
        loge("onNeedRefresh")
    }
}
