// Stand-in for Android-PickerView 4.x (com.contrarywind wheel view), not served here.
package com.contrarywind.interfaces;

/**
 * An option that gives the picker its own display text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
