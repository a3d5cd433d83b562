/*
 * Routes lifecycle events from a LifecycleOwner to one BaseModel. Of all events, only ON_DESTROY
 * is forwarded to the model's onDestroy$baselib_release, and calls flagged onAny are ignored.
 */
package com.yz.baselib.mvp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseModel_LifecycleAdapter implements GeneratedAdapter {

    /**
     * Set once in the constructor; every forwarded call goes to this model.
     */
    final BaseModel mReceiver;

    BaseModel_LifecycleAdapter(BaseModel mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The model has no any-event handler, so onAny passes do nothing.
            return;
        }
        if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            // With no logger the call always runs; with one, it runs only if the logger approves
            // this method name.
            if (!hasLogger || logger.approveCall("onDestroy$baselib_release", 2)) {
                mReceiver.onDestroy$baselib_release(owner);
            }
        }
    }
}
