// Stand-in for the JPush SDK (cn.jpush): not served, and the push service cannot run on this host.
package cn.jpush.android.api;

/**
 * A custom (in-app) message delivered by the push service.
 */
public class CustomMessage {
    public String messageId;
    public String appKey;
    public String title;
    public String message;
    public String contentType;
    public String extra;
    public byte platform;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
