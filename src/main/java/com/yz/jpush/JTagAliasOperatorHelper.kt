/*
 * Sends JPush tag, alias and mobile-number operations, each under a sequence number, and matches
 * the asynchronous results back to them by that number through setActionCache. handleAction stores
 * the request under its sequence before calling JPushInterface. The on…Result methods receive the
 * JPushMessage for that sequence and take the request out of the cache; on a timeout or
 * too-frequent error they post it to delaySendHandler, which resends it a minute later under a
 * fresh sequence. An alias already bound to another device is handed to JPushManager instead of
 * being retried. One shared instance owns the cache, while the counter is static.
 */
package com.yz.jpush

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.SparseArray

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage

/**
 * 极光推送标签、别名、手机号操作的执行与结果处理,超时或过于频繁时延时重试
 */
class JTagAliasOperatorHelper private constructor() {

    /**
     * Application context stored by init from the latest non-null argument; delayed retries pass
     * it back in because they have none of their own.
     */
    private var context: Context? = null

    /** 按请求序号保存正在进行的操作,结果回来时据此取出 */
    private val setActionCache = SparseArray<Any>()

    /**
     * Runs on the main looper, so retries fire on the main thread. A tag or alias bean is cached
     * here and again inside handleAction under the same key, while a mobile number is cached only
     * by handleAction.
     */
    private val delaySendHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DELAY_SEND_ACTION -> {
                    // A message whose obj has the wrong type is dropped.
                    val bean = msg.obj as? TagAliasBean ?: return
                    Log.i(TAG, "on delay time")
                    // The shared counter is bumped first, so the retry never reuses the failed
                    // request's number.
                    sequence++
                    setActionCache.put(sequence, bean)
                    handleAction(context, sequence, bean)
                }
                DELAY_SET_MOBILE_NUMBER_ACTION -> {
                    val mobileNumber = msg.obj as? String ?: return
                    Log.i(TAG, "retry set mobile number")
                    sequence++
                    handleAction(context, sequence, mobileNumber)
                }
            }
        }
    }

    /** 一次标签或别名操作的参数 */
    class TagAliasBean {
        /**
         * One of the ACTION_ codes; whether it is read as an alias or a tag operation depends on
         * aliasAction.
         */
        var action: Int = 0
        var tags: MutableSet<String>? = null
        var alias: String? = null
        /**
         * True sends action to the alias calls in handleAction, false to the tag calls.
         */
        var aliasAction: Boolean = false

        override fun toString(): String {
            return "TagAliasBean{action=${getActionStr(action)}, tags=$tags, alias='$alias', aliasAction=$aliasAction}"
        }
    }

    companion object {
        private val TAG = JTagAliasOperatorHelper::class.java.simpleName

        /** 请求序号,每次操作前加一 */
        @JvmStatic
        var sequence = 1

        /**
         * Operation codes for TagAliasBean.action; aliases accept only get, set, delete and clean,
         * while tags accept all six.
         */
        const val ACTION_ADD = 1
        const val ACTION_SET = 2
        const val ACTION_CLEAN = 3
        const val ACTION_DELETE = 4
        const val ACTION_GET = 5
        const val ACTION_CHECK = 6

        /**
         * Message.what values that delaySendHandler switches on.
         */
        const val DELAY_SEND_ACTION = 1
        const val DELAY_SET_MOBILE_NUMBER_ACTION = 2

        /** 超时重试的间隔 */
        private const val DELAY_TIME = 1000L * 60

        /** 网络超时、操作过于频繁 */
        private const val ERROR_TIMEOUT = 6002
        private const val ERROR_TOO_FREQUENT = 6014

        /** 别名已被其他设备占用,需先删除其他设备上的别名 */
        private const val ERROR_ALIAS_BOUND = 6017

        /**
         * getInstance checks twice around the lock so that racing threads create only one
         * instance; the return type is nullable, although nothing shown ever sets it back to null.
         */
        @Volatile
        private var instance: JTagAliasOperatorHelper? = null

        @JvmStatic
        fun getInstance(): JTagAliasOperatorHelper? {
            if (instance == null) {
                synchronized(JTagAliasOperatorHelper::class.java) {
                    if (instance == null) {
                        instance = JTagAliasOperatorHelper()
                    }
                }
            }
            return instance
        }

        /**
         * Used only in log lines; unknown codes get a fallback string.
         */
        private fun getActionStr(action: Int): String {
            return when (action) {
                ACTION_ADD -> "add"
                ACTION_SET -> "set"
                ACTION_DELETE -> "delete"
                ACTION_GET -> "get"
                ACTION_CLEAN -> "clean"
                ACTION_CHECK -> "check"
                else -> "unkonw operation"
            }
        }
    }

    /**
     * A null context leaves the stored one unchanged, so callers without a context still reach
     * JPush.
     */
    private fun init(context: Context?) {
        if (context != null) {
            this.context = context.applicationContext
        }
    }

    /** 设置手机号码 */
    fun handleAction(context: Context?, sequence: Int, mobileNumber: String?) {
        init(context)
        // Does nothing, and caches nothing, when no context was ever given or the number is null.
        if (this.context == null || mobileNumber == null) {
            return
        }
        // Cached before the SDK call so that the result, matched by sequence, finds its request.
        setActionCache.put(sequence, mobileNumber)
        Log.d(TAG, "sequence:$sequence,mobileNumber:$mobileNumber")
        JPushInterface.setMobileNumber(this.context, sequence, mobileNumber)
    }

    /** 处理标签或别名的增删改查 */
    fun handleAction(context: Context?, sequence: Int, tagAliasBean: TagAliasBean?) {
        init(context)
        val ctx = this.context ?: return
        if (tagAliasBean == null) {
            Log.w(TAG, "tagAliasBean was null")
            return
        }
        // Cached before dispatch; unsupported combinations remove the entry again, so only
        // requests that were sent stay pending.
        setActionCache.put(sequence, tagAliasBean)
        if (tagAliasBean.aliasAction) {
            when (tagAliasBean.action) {
                ACTION_GET -> JPushInterface.getAlias(ctx, sequence)
                // For aliases, delete and clean both map to the same deleteAlias call.
                ACTION_DELETE, ACTION_CLEAN -> JPushInterface.deleteAlias(ctx, sequence)
                ACTION_SET -> JPushInterface.setAlias(ctx, sequence, tagAliasBean.alias)
                else -> {
                    Log.w(TAG, "unsupport alias action type")
                    setActionCache.remove(sequence)
                }
            }
        } else {
            when (tagAliasBean.action) {
                ACTION_ADD -> JPushInterface.addTags(ctx, sequence, tagAliasBean.tags)
                ACTION_SET -> JPushInterface.setTags(ctx, sequence, tagAliasBean.tags)
                ACTION_DELETE -> JPushInterface.deleteTags(ctx, sequence, tagAliasBean.tags)
                ACTION_CHECK -> {
                    // 一次只能检查一个标签
                    val tag = tagAliasBean.tags?.firstOrNull()
                    // A null or empty tag set sends nothing and drops the cached entry, so no
                    // result is awaited.
                    if (tag == null) {
                        setActionCache.remove(sequence)
                    } else {
                        JPushInterface.checkTagBindState(ctx, sequence, tag)
                    }
                }
                ACTION_GET -> JPushInterface.getAllTags(ctx, sequence)
                ACTION_CLEAN -> JPushInterface.cleanTags(ctx, sequence)
                else -> {
                    Log.w(TAG, "unsupport tag action type")
                    setActionCache.remove(sequence)
                }
            }
        }
    }

    /** 超时或过于频繁时一分钟后重试,其余错误不重试 */
    private fun retryActionIfNeeded(errorCode: Int, tagAliasBean: TagAliasBean?): Boolean {
        // Returns whether a retry was scheduled; every caller ignores the result.
        if (tagAliasBean == null || !isRetryError(errorCode)) {
            return false
        }
        Log.d(TAG, "need retry")
        val message = Message.obtain()
        message.what = DELAY_SEND_ACTION
        message.obj = tagAliasBean
        // The same bean is resent after DELAY_TIME, which is 60000 ms.
        delaySendHandler.sendMessageDelayed(message, DELAY_TIME)
        return true
    }

    /**
     * Works like retryActionIfNeeded for mobile numbers, but the number comes from the result
     * message and not from the cache, so a null number there means no retry.
     */
    private fun retrySetMobileNumberActionIfNeeded(errorCode: Int, mobileNumber: String?): Boolean {
        if (mobileNumber == null || !isRetryError(errorCode)) {
            return false
        }
        Log.d(TAG, "need retry")
        val message = Message.obtain()
        message.what = DELAY_SET_MOBILE_NUMBER_ACTION
        message.obj = mobileNumber
        delaySendHandler.sendMessageDelayed(message, DELAY_TIME)
        return true
    }

    private fun isRetryError(errorCode: Int): Boolean {
        // Only 6002 and 6014 are retried; every other failure is only logged.
        return errorCode == ERROR_TIMEOUT || errorCode == ERROR_TOO_FREQUENT
    }

    /** The pending operation of this sequence, taken out of the cache; null (and logged) when none is pending. */
    private fun takeCached(sequence: Int): TagAliasBean? {
        // A mobile-number entry under the same sequence is a String, not a TagAliasBean, so it
        // gets null here and is left in the cache.
        val bean = setActionCache.get(sequence) as? TagAliasBean
        if (bean == null) Log.w(TAG, "获取缓存记录失败") else setActionCache.remove(sequence)
        return bean
    }

    /**
     * Handles results for tag add, set, delete, get and clean; a result with no pending request,
     * such as one already taken, is ignored.
     */
    fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        Log.i(TAG, "action - onTagOperatorResult, sequence:$sequence,tags:${jPushMessage.tags}")
        init(context)
        val tagAliasBean = takeCached(sequence) ?: return
        if (jPushMessage.errorCode == 0) {
            Log.i(TAG, "action - modify tag Success,sequence:$sequence")
        } else {
            Log.e(TAG, "Failed to ${getActionStr(tagAliasBean.action)} tags, errorCode:${jPushMessage.errorCode}")
            retryActionIfNeeded(jPushMessage.errorCode, tagAliasBean)
        }
    }

    /**
     * Handles tag bind-state checks, with the same take-out and retry rules as tag results.
     */
    fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        Log.i(TAG, "action - onCheckTagOperatorResult, sequence:$sequence,checktag:${jPushMessage.checkTag}")
        init(context)
        val tagAliasBean = takeCached(sequence) ?: return
        if (jPushMessage.errorCode == 0) {
            Log.i(TAG, "tag ${jPushMessage.checkTag} bind state success,state:${jPushMessage.tagCheckStateResult}")
        } else {
            Log.e(TAG, "Failed to ${getActionStr(tagAliasBean.action)} tags, errorCode:${jPushMessage.errorCode}")
            retryActionIfNeeded(jPushMessage.errorCode, tagAliasBean)
        }
    }

    fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        Log.i(TAG, "action - onAliasOperatorResult, sequence:$sequence,alias:${jPushMessage.alias}")
        init(context)
        val tagAliasBean = takeCached(sequence) ?: return
        if (jPushMessage.errorCode == 0) {
            Log.i(TAG, "action - modify alias Success,sequence:$sequence")
        } else {
            Log.e(TAG, "Failed to ${getActionStr(tagAliasBean.action)} alias, errorCode:${jPushMessage.errorCode}")
            // 6017 is never retried; the alias is passed on so that the other device's binding can
            // be removed.
            if (jPushMessage.errorCode == ERROR_ALIAS_BOUND) {
                // 交给业务方删除其他设备上的同名别名
                JPushManager.getInstance()?.needDeleteOtherAlias(tagAliasBean.alias)
            } else {
                retryActionIfNeeded(jPushMessage.errorCode, tagAliasBean)
            }
        }
    }

    fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        Log.i(TAG, "action - onMobileNumberOperatorResult, sequence:$sequence,mobileNumber:${jPushMessage.mobileNumber}")
        init(context)
        // Unlike the tag and alias handlers, the entry is removed without being read back or
        // checked.
        setActionCache.remove(sequence)
        if (jPushMessage.errorCode == 0) {
            Log.i(TAG, "action - set mobile number Success,sequence:$sequence")
        } else {
            Log.e(TAG, "Failed to set mobile number, errorCode:${jPushMessage.errorCode}")
            retrySetMobileNumberActionIfNeeded(jPushMessage.errorCode, jPushMessage.mobileNumber)
        }
    }
}
