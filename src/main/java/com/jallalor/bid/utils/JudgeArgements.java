/*
 * Holds two string constants only, with no methods or state.
 */
package com.jallalor.bid.utils;

public class JudgeArgements {
    public static final String INTENT_CHECKSYSTEM_REPORT = "checkreport";
    public static final String INTENT_CHECKSYSTEM_RECORD = "checkssytemrecord";
}
