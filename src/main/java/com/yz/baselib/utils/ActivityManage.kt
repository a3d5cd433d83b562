/*
 * Tracks open activities in one process-wide stack reached through getInstance(); code in this
 * module pushes with addActivity and drops with removeActivity, and other callers read or finish
 * entries. The last pushed entry counts as current, so currentActivity, finishActivity() and
 * appBackHome() throw NoSuchElementException on an empty stack. Class lookups compare exact
 * classes from the bottom and return the oldest match.
 */
package com.yz.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.AppUtils

import java.util.Stack

class ActivityManage {

    // 用于存储所有已开启的 Activity
    val activityStack: Stack<Activity> = Stack<Activity>()

    /**
     * 获得当前 Activity （堆栈中最后一个压入的）
     */
    val currentActivity: Activity
        get() = activityStack.lastElement()

    /**
     * 添加 Activity
     */
    internal fun addActivity(compatActivity: Activity) {
        activityStack.add(compatActivity)
    }

    /**
     * 关闭当前的Activity
     */
    fun finishActivity() {
        finishActivity(activityStack.lastElement())
    }

    /**
     * 关闭指定的Activity
     */
    private fun finishActivity(activity: Activity?) {
        if (activity != null) {
            activityStack.remove(activity)
            activity.finish()
        }
    }

    /**
     * 关闭一些不需要的Activity （具体是哪些可以自定义）
     * 根据 activity 的 类名来 关闭 Activity
     * @param cls 类名
     */
    fun finishActivity(cls: Class<*>) {
        // Only the first match is finished even when several instances of cls are open; returning
        // right after removal keeps the loop, whose range was fixed at the start, from indexing
        // past the shrunk stack.
        for (i in 0..activityStack.size - 1) {
            val aClass = activityStack[i].javaClass
            if (aClass == cls) {
                finishActivity(activityStack[i])
                return
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    private fun finishAllActivity() {
        // 从栈顶往下遍历，移除元素不影响剩余下标
        for (i in activityStack.size - 1 downTo 0) {
            if (null != activityStack[i]) {
                finishActivity(activityStack[i])
            }
        }
        activityStack.clear()
    }

    /**
     * 退出应用
     */
    fun appExit(context: Context) {
        AppUtils.exitApp()
    }

    /**
     * 不结束主 Activity 退到后台 (BACK HOME)
     */
    fun appBackHome() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        // HOME is started from the current activity, sending the app to the background without
        // finishing anything, so the stack is left as is.
        currentActivity.startActivity(intent)
    }

    /**
     * 获取指定的Activity
     */
    fun getActivity(cls: Class<*>): Activity? {
        for (i in 0..activityStack.size - 1) {
            val aClass = activityStack[i].javaClass
            if (aClass == cls) {
                return activityStack[i]
            }
        }
        return null
    }

    /**
     * 根据 Activity 的 对象 移除 Activity
     * @param compatActivity Activity 对象
     */
    internal fun removeActivity(compatActivity: Activity) {
        // remove() drops the first equal entry; an activity that was never added leaves the stack
        // unchanged.
        for (i in 0..activityStack.size - 1) {
            if (activityStack[i] == compatActivity) {
                activityStack.remove(compatActivity)
                return
            }
        }
    }

    companion object {

        /**
         * 单利 （懒汉加锁）
         */
        private var am: ActivityManage? = null

        /**
         * 获取管理实例
         */
        fun getInstance(): ActivityManage {
            // Created under the class lock on first call; every later call returns the same
            // instance.
            if (am == null) {
                synchronized(ActivityManage::class.java) {
                    if (am == null) {
                        am = ActivityManage()
                    }
                }
            }
            return am!!
        }
    }
}
