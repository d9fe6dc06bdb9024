/*
 * Unchangeable event value for EventBus: a string tag that subscribers compare to pick the event
 * kind, plus an untyped payload they must cast themselves.
 */
package com.jallalor.common.evenbus;

/**
 * EventBus 事件：tag 区分事件种类，val 携带数据（可为 null）。
 * 用法：EventBus.getDefault().post(EvenTag.build("tokenError", "1111"))。
 */
public class EvenTag {

    private String tag;
    private Object val;

    public EvenTag(String tag, Object val) {
        this.tag = tag;
        this.val = val;
    }

    public static EvenTag build(String tag, Object val) {
        return new EvenTag(tag, val);
    }

    public String getTag() {
        return tag;
    }

    public Object getVal() {
        return val;
    }

    @Override
    public String toString() {
        // Prints val through string concatenation, so a null payload shows as null.
        return "EvenTag{tag='" + tag + "', val=" + val + "}";
    }
}
