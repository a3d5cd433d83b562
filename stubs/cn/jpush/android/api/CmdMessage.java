// Stand-in for the JPush SDK (cn.jpush): not served, and the push service cannot run on this host.
package cn.jpush.android.api;

import android.os.Bundle;

/**
 * The result of a command sent to the push service.
 */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
