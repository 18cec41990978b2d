// Stand-in for the Android-PickerView library, written from the app's calls.
package com.bigkoo.pickerview.model;

/**
 * An item that gives the picker the text to show for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
