// Stand-in for the Tencent QQ SDK (com.tencent.tauth): not served, and QQ sharing cannot run on this host.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Entry to QQ sharing. There is no QQ app here: every share is reported to the listener as an
 * error and nothing is sent.
 */
public class Tencent {

    /** Error code reported when QQ is not available. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // The context goes unused in this stub, while the SDK keeps it for its later calls.
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener);
    }

    private void reportUnavailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ不可用", "QQ is not available on this device; nothing was shared"));
        }
    }
}
