/*
 * Receives JPush SDK callbacks and routes them to the JPushManager and JTagAliasOperatorHelper
 * singletons; the remaining callbacks only log. Custom messages go to the manager after the base
 * handler runs. Opened notifications go to the manager's listener first, and the base handler runs
 * only when that returns false. Tag, alias, tag-check and mobile-number results go to the helper
 * first and then to the base class.
 */
package com.yz.jpush

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage

class JPushMessageReceiver : cn.jpush.android.service.JPushMessageReceiver() {

    companion object{
        private val TAG = JPushMessageReceiver::class.java.simpleName

        /**
         * Every callback logs through this at error level.
         */
        private fun e(msg: String?) {
            Log.e(TAG, msg)
        }
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        JPushMessageReceiver.e("[onMessage] $customMessage")
        // The base handler runs before the message is forwarded to the manager.
        super.onMessage(context, customMessage)
        var instance = JPushManager.getInstance()
        instance?.onMessage(context, customMessage)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        JPushMessageReceiver.e("[onNotifyMessageOpened] $message")

        val instance = JPushManager.getInstance()
        // The default runs only on an explicit false. If getInstance returned null, the comparison
        // would be null == false, so the default would be skipped. With no listener, the manager
        // returns false and the default runs.
        if (instance?.onNotifyMessageOpened(context, message) == false) {
            super.onNotifyMessageOpened(context, message)
        }
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        e("[onMultiActionClicked] 用户点击了通知栏按钮")
        try {
            // Reads the button extra that the notification action carries; the value is null when
            // the intent has no extras.
            val nActionExtra = intent.extras?.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

            // Each branch only logs, and no button triggers any other action.
            when {
                //开发者可以根据不同 Action 让 App 执行不同的操作
                nActionExtra == null -> e("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
                nActionExtra == "my_extra1" -> {
                    e("[onMultiActionClicked] 用户点击通知栏按钮一")
                }
                nActionExtra == "my_extra2" -> {
                    e("[onMultiActionClicked] 用户点击通知栏按钮二")
                }
                nActionExtra == "my_extra3" -> {
                    e("[onMultiActionClicked] 用户点击通知栏按钮三")
                }
                else -> {
                    e("[onMultiActionClicked] 用户点击通知栏按钮未定义")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onMultiActionClicked: ", e)
        }

    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        e("[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        e("[onNotifyMessageDismiss] $message")
    }

    override fun onRegister(context: Context, registrationId: String) {
        e("[onRegister] $registrationId")
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        e("[onConnected] $isConnected")
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        e("[onCommandResult] $cmdMessage")
    }


    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {

        // The base handler still runs even when the helper instance is null.
        val instance = JTagAliasOperatorHelper.getInstance()
        instance?.onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        val instance = JTagAliasOperatorHelper.getInstance()
        instance?.onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        val instance = JTagAliasOperatorHelper.getInstance()
        instance?.onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        val instance = JTagAliasOperatorHelper.getInstance()
        instance?.onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source: Int) {
        // Unlike the result callbacks, this one calls the base handler before logging.
        super.onNotificationSettingsCheck(context, isOn, source)
        e("[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }
}
