/*
 * Computes scores that start at 100, lose 5 per counted entry and never go below 0, and finds the
 * largest value in an array.
 */
package com.jallalor.cly.utils;

import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.sdk.bean.SystemBean;

import java.util.List;

/**
 * 包含所有计算的方法
 */
public class AlgorithmUtils {

    /**
     * 根据dtc计算分数
     */
    public static int calculationScoreByDtc(List<JBTDTC> list) {
        // For example, 3 entries give 85, and 20 or more give 0.
        int score = 100-5*list.size();
        return score<0 ? 0:score;
    }

    /**
     * 根据systemlist 计算分数
     */
    public static int calculationScoreBySystem (List<SystemBean> list) {
        int score = 100;
        if (list != null) {
            for (SystemBean bean: list) {
                // Each system costs 5 once, however many DTCs it has: a system with 4 still costs
                // 5.
                if (bean.getDTCCOUNT() > 0) {
                    score = score - 5;
                }
            }
        }
        return score<0 ? 0:score;
    }

    public static float getMaxValue(float[] values) {
        int i = 0;
        int maxIndex = 0;
        // Ties keep the earliest index.
        for (i = 1; i < values.length; i++) {
            if (values[maxIndex] < values[i]) {
                maxIndex = i;
            }
        }
        return values[maxIndex];
    }

}
