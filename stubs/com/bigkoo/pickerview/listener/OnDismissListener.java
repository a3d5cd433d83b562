// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served here.
package com.bigkoo.pickerview.listener;

/** Called once when a picker closes, by a choice or by cancelling. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
