// Stand-in for the JPush SDK (cn.jpush): not served, and the push service cannot run on this host.
package cn.jpush.android.api;

/**
 * A notification delivered by the push service.
 */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String appkey;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String notificationAlertType;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", msgId='" + msgId + "', notificationTitle='"
                + notificationTitle + "', notificationContent='" + notificationContent + "', notificationExtras='"
                + notificationExtras + "'}";
    }
}
