// Stand-in for the JPush SDK (cn.jpush): not served, and the push service cannot run on this host.
package cn.jpush.android.api;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Entry to the push service. There is no push service here: nothing registers (the registration
 * id stays empty) and nothing arrives except what is broadcast to the app's
 * {@link cn.jpush.android.service.JPushMessageReceiver} with the actions and extras below.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
        // Only stores the flag and nothing here logs, whereas the SDK's setDebugMode turns on its
        // logging.
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void stopCrashHandler(Context context) {
    }

    /** 1 when the app may show notifications, 0 when the user turned them off. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Removes the notifications this app shows. */
    public static void clearAllNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /** Empty: without the push service the device never registers. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    // Tags, alias and mobile number are kept here in memory; with no push service no result
    // comes back to the receiver.
    private static final Set<String> tags = new LinkedHashSet<>();
    private static String alias;
    private static String mobileNumber;

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            if (newTags != null) tags.addAll(newTags);
        }
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            if (newTags != null) tags.addAll(newTags);
        }
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
        synchronized (tags) {
            if (oldTags != null) tags.removeAll(oldTags);
        }
    }

    public static void cleanTags(Context context, int sequence) {
        synchronized (tags) {
            tags.clear();
        }
    }

    /** The tags set so far (a copy). */
    public static Set<String> getAllTags(Context context, int sequence) {
        synchronized (tags) {
            return new LinkedHashSet<>(tags);
        }
    }

    public static boolean checkTagBindState(Context context, int sequence, String tag) {
        synchronized (tags) {
            return tags.contains(tag);
        }
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * Returns the alias directly, whereas the SDK's getAlias reports it to onAliasOperatorResult
     * instead.
     */
    public static String getAlias(Context context, int sequence) {
        return alias;
    }

    public static void setMobileNumber(Context context, int sequence, String number) {
        mobileNumber = number;
    }
}
