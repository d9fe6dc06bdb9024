// Stand-in for Android-PickerView's wheelview (com.contrarywind.listener.OnItemSelectedListener):
// told the index the wheel came to rest on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
