/*
 * Wheel-picker adapter over a list. A null list counts as empty, an out-of-range index returns
 * null instead of throwing, and indexOf returns -1 for a missing item or a null list. The list is
 * kept by reference, so changes to it show up in the wheel.
 */
package com.jallalor.cly.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * 滚轮选择器的列表适配器：按下标给出列表中的项
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public int indexOf(T o) {
        return items == null ? -1 : items.indexOf(o);
    }
}
