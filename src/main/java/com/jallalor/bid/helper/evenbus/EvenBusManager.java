/*
 * Wraps the default EventBus to pass a FragmentParams as a sticky event: postSticky stores it, and
 * getSticky reads the stored event of a class and then removes it.
 */
package com.jallalor.bid.helper.evenbus;

import de.greenrobot.event.EventBus;

/**
 * <p><b>包名：</b> com.jallalor.bid.helper.evenbus</p>
 * <p><b>类名：</b> EvenBusManager</p>
 */

public class EvenBusManager {
    public static EvenBusManager getInstance() {
        return new EvenBusManager();
    }

    /**
     * Because the sticky event is removed right after it is read, a second call for the same class
     * returns nothing until another event is posted.
     */
    public <T>T getSticky(Class<T> cls) {
        T object = EventBus.getDefault().getStickyEvent(cls);
        EventBus.getDefault().removeStickyEvent(cls);
        return object;
    }

    public void postSticky(FragmentParams params) {
        EventBus.getDefault().postSticky(params);
    }
}
