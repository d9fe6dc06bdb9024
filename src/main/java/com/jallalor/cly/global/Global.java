/*
 * Holds one process-wide flag, false until some code sets it.
 */
package com.jallalor.cly.global;

public class Global {

    /**
     * 以备不时之需(用于去设置界面进行设置)
     */
    public static boolean showMeassage;
}
