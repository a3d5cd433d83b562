/*
 * Generic MVP activity base that subscribes to EventBus and handles ClassEvent posts on the main
 * thread, in the same way as MyBaseActivity. Type 2 finishes every subscribed page whose runtime
 * class is not in the obj array. Types 0 and 1 apply only when className equals this class's fully
 * qualified name, and they finish the page or call onNeedRefresh.
 */
package com.yz.baselib.base.yfc

import android.text.TextUtils
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.eventbus.ClassEvent
import com.yz.baselib.ext.loge
import com.yz.baselib.mvp.BaseContract
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MyMvpActivity<V : BaseContract.View, P : BaseContract.Presenter<in V>> : BaseMvpActivity<V, P>() {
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
                        // If obj is not an array, this cast throws ClassCastException; the inner
                        // catch logs it and the page stays open.
                        val classes = classEvent.obj as Array<*>
                        var isRight = false
                        for (clazz2 in classes) {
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

    /**
     * The default only logs; subclasses override it to reload when a type 1 event targets them.
     */
    open fun onNeedRefresh() {
        loge("onNeedRefresh")
    }
}
