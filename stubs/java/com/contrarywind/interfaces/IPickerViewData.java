// Stand-in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView wheelview, not served
// here): an item that gives the text a wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
