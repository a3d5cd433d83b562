// Stand-in for the Tencent QQ SDK (com.tencent.tauth): not served, and QQ sharing cannot run on this host.
package com.tencent.tauth;

/**
 * The outcome of a QQ call.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
