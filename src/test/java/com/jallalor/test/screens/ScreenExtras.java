/*
 * Merges the per-part extras into one map keyed by screen class name, which a test looks up before
 * it launches each screen.
 */
package com.jallalor.test.screens;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** The extras each registered screen's callers pass, gathered from the parts. */
public final class ScreenExtras {
    private ScreenExtras() {
    }

    /**
     * Returns a new map on each call. The parts fill it in this order, so a later part's entry
     * wins for the same key: the car-link part's CheckRecordDetailActivity entry replaces the
     * vehicle part's one.
     */
    public static Map<String, Consumer<Intent>> all() {
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        AccountScreens.fill(extras);
        VehicleScreens.fill(extras);
        CarLinkScreens.fill(extras);
        RepairScreens.fill(extras);
        InsuranceScreens.fill(extras);
        DiagnosisScreens.fill(extras);
        SupportScreens.fill(extras);
        return extras;
    }
}
