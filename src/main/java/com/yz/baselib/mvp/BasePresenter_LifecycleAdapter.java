/*
 * Routes lifecycle events from a LifecycleOwner to one BasePresenter. Of all events, only
 * ON_DESTROY reaches the presenter, as onDestroy(owner), and calls flagged onAny are ignored.
 */
package com.yz.baselib.mvp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BasePresenter_LifecycleAdapter implements GeneratedAdapter {

    /**
     * Set once in the constructor; every forwarded call goes to this presenter.
     */
    final BasePresenter mReceiver;

    BasePresenter_LifecycleAdapter(BasePresenter mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The presenter has no any-event handler, so onAny passes do nothing.
            return;
        }
        if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            // With no logger the call always runs; with one, it runs only if the logger approves
            // this method name.
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                mReceiver.onDestroy(owner);
            }
        }
    }
}
