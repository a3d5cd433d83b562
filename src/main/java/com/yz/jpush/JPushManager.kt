/*
 * Wraps the JPush SDK behind a lazily created singleton that stores the Application and passes it
 * as the context to every SDK call, so init must run before resume or stop. resume restarts
 * pushing, then sends a tag request, an alias request and a mobile number through
 * JTagAliasOperatorHelper. stop clears notifications and halts pushing. The tag, alias and phone
 * values come from the listener, which also receives the custom messages and opened notifications
 * that JPushMessageReceiver forwards here. openedMessage holds one opened notification until
 * doNotifyMessageOpened hands it to the listener.
 */
package com.yz.jpush

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage

import java.util.LinkedHashSet

class JPushManager private constructor() {

    /**
     * Set only by init and null before it.
     */
    private var application: Application? = null

    /**
     * Set by outside code; doNotifyMessageOpened delivers it once and then resets it to null.
     */
    var openedMessage: NotificationMessage? = null


    companion object {
        private var instance: JPushManager? = null

        private val TAG = JPushManager::class.java.simpleName

        /**
         * Creates the instance on the first call and checks again inside the class lock, so two
         * concurrent first calls do not build two managers.
         */
        fun getInstance(): JPushManager? {
            if (instance == null) {
                synchronized(JPushManager::class.java) {
                    if (instance == null) {
                        instance = JPushManager()
                    }
                }
            }
            return instance
        }
    }

    var listener: OnNotifyMessageOpenedListener? = null

    interface OnNotifyMessageOpenedListener {
        /**
         * Returning true means the notification was handled; false makes the receiver fall back to
         * the SDK's own handling.
         */
        fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?): Boolean

        fun getPhone(): String?

        fun getId(): String?

        fun getUniqueDeviceId(): String

        fun onMessage(context: Context, customMessage: CustomMessage?)

        /**
         * Reached only through needDeleteOtherAlias.
         */
        fun onNeedDeleteOtherAlias(alias: String?)

    }

    fun init(application: Application) {
        this.application = application
        doInit()

        try {
            // 检查用户是否开启推送权限,如果没有开启给出提示
            if (JPushInterface.isNotificationEnabled(application) == 0) {
                addProgramLog("检测到没有开启推送权限,无法实时接收到服务器推送的消息,建议您开启推送权限.")
            }
        } catch (e: Exception) {
            Log.e(TAG, "init: ", e)
        }
    }

    private fun doInit() {
        try {
            JPushInterface.setDebugMode(false)
            JPushInterface.init(application)
            JPushInterface.stopCrashHandler(application)
        } catch (th: Throwable) {
        }
    }

    private fun resumePush() {
        try {
            // Resumes only when stopped, so calling resume while pushing is active does not call
            // resumePush again.
            if (JPushInterface.isPushStopped(application)) {
                JPushInterface.resumePush(application)
            }
        } catch (th: Throwable) {
        }
    }

    private fun stopPush() {
        try {
            // Notifications are cleared on every stop, even when push was already stopped.
            JPushInterface.clearAllNotifications(application)
            if (!JPushInterface.isPushStopped(application)) {
                JPushInterface.stopPush(application)
            }
        } catch (th: Throwable) {
        }
    }

    fun needDeleteOtherAlias(alias: String?) {
        listener?.onNeedDeleteOtherAlias(alias)
    }

    /**
     * Steps run in order: resume push, then tags (action 2), then alias (action 7), then the
     * phone. A tag or alias step that finds invalid data returns on its own without blocking the
     * later steps.
     */
    fun resume() {
        try {
            addProgramLog("恢复极光推送")
            resumePush()
            val registrationID: String = JPushInterface.getRegistrationID(application)
            addProgramLog("极光推送注册成功 registrationID=$registrationID")
            onTagAliasAction(2)
            onTagAliasAction(7)
            // Skipped when there is no listener or when getPhone gives null or an empty string.
            listener?.getPhone()?.let { mPhone ->
                if (mPhone.isEmpty()) {
                    return@let
                }
                handleSetMobileNumber(mPhone)
            }
        } catch (th: Throwable) {
        }

    }

    fun stop() {
        addProgramLog("停止极光推送")
        stopPush()
    }

    fun onMessage(context: Context, customMessage: CustomMessage) {
        listener?.onMessage(context, customMessage)
    }

    fun doNotifyMessageOpened(context: Context?) {
        if (context != null) {
            if (openedMessage != null) {
                onNotifyMessageOpened(context, openedMessage)
                openedMessage = null
            }
        }
    }

    /**
     * Yields false when there is no listener or when the listener throws.
     */
    fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?): Boolean {
        return try {
            listener?.onNotifyMessageOpened(context, message) ?: false
        } catch (th: Throwable) {
            Log.e(TAG, "onNotifyMessageOpened: ", th)
            false
        }
    }

    private fun addProgramLog(msg: String) {
        Log.e(TAG, msg)
    }

    /**
     * 这此Action用于区分各种功能操作
     */
    private fun onTagAliasAction(action: Int) {
        try {

            // Each branch that goes on to send a request overwrites this default.
            var sequence = 3
            var tags: MutableSet<String>? = null
            var alias: String? = null
            var aliasAction = false
            // Maps the action code to the value stored in TagAliasBean.action and picks tags or
            // alias. For example, 7 sends the alias with action 2, 4 stores 5 and 5 stores 4.
            // Codes outside 1–9 send nothing. Tag branches return when getTags gives null.
            when (action) {
                1 -> {
                    sequence = 1
                    tags = getTags() ?: return
                }
                2 -> {
                    sequence = 2
                    tags = getTags() ?: return
                }
                3 -> {
                    sequence = 3
                    tags = getTags() ?: return
                }
                4 -> {
                    sequence = 5
                }
                5 -> sequence = 4
                6 -> {
                    sequence = 6
                    tags = getTags() ?: return
                }
                7 -> {
                    aliasAction = true
                    sequence = 2
                    alias = getAlias()
                    if (TextUtils.isEmpty(alias)) {
                        return
                    }
                }
                8 -> {
                    aliasAction = true
                    sequence = 5
                }
                9 -> {
                    aliasAction = true
                    sequence = 3
                }
                else -> return
            }

            val tagAliasBean = JTagAliasOperatorHelper.TagAliasBean()
            tagAliasBean.action = sequence
            // After the action value is stored, the local is reused as the new global request
            // sequence. If the helper's sequence was 10, it becomes 11, and 11 goes to
            // handleAction.
            sequence = ++JTagAliasOperatorHelper.sequence
            // Each bean carries either the alias or the tags, never both; actions 4, 5, 8 and 9
            // leave that field null.
            if (aliasAction) {
                tagAliasBean.alias = alias
            } else {
                tagAliasBean.tags = tags
            }
            tagAliasBean.aliasAction = aliasAction
            JTagAliasOperatorHelper.getInstance()?.handleAction(application, sequence, tagAliasBean)
        } catch (th: Throwable) {
        }
    }

    private fun handleSetMobileNumber(mobileNumber: String?) {
        try {
            // Empty or rejected numbers return without sending anything.
            if (TextUtils.isEmpty(mobileNumber) || !JPushUtil.isValidMobileNumber(mobileNumber)) {
                return
            }
            // Incremented before use, as in onTagAliasAction, so this request also gets a new
            // sequence number.
            JTagAliasOperatorHelper.sequence++
            JTagAliasOperatorHelper.getInstance()?.handleAction(application, JTagAliasOperatorHelper.sequence, mobileNumber)
        } catch (th: Throwable) {
        }
    }

    private fun getAlias(): String? {
        val id = listener?.getId()
        // Returns null for an empty or invalid id, which makes action 7 return early.
        return if (TextUtils.isEmpty(id) || !JPushUtil.isValidTagAndAlias(id)) {
            null
        } else id
    }

    /**
     * The set holds "android" plus the device id when a listener exists, in insertion order. One
     * invalid entry discards the whole set.
     */
    private fun getTags(): MutableSet<String>? {
        val set = LinkedHashSet<String>()
        set.add("android")
        listener?.let {
            set.add(it.getUniqueDeviceId())
        }

        for (tag in set) {
            if (!JPushUtil.isValidTagAndAlias(tag)) {
                return null
            }
        }
        return set
    }

    fun getPageNameCN(): String {
        return "极光推送管理类"
    }
}
