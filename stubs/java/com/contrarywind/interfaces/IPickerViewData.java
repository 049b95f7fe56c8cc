// Stand-in for WheelView's IPickerViewData (contrarywind): an item that gives the text a
// WheelView shows for it (other items show their toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
