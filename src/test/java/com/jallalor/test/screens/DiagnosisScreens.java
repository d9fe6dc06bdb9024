/*
 * Registers the one diagnosis screen that takes launch input: a number that picks the page to
 * show.
 */
package com.jallalor.test.screens;

import android.content.Intent;

import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;

import java.util.Map;
import java.util.function.Consumer;

/** The extras that the callers of the diagnosis part's screens pass, for EveryScreenOpensTest. */
final class DiagnosisScreens {
    private DiagnosisScreens() {
    }

    /**
     * The value 4 picks the found tab. The box test screen gets no entry here.
     */
    static void fill(Map<String, Consumer<Intent>> extras) {
        // FoundFragment.ckBluethooth: the page to show (4 = found tab)
        extras.put(BluetoothDiagnosisActivity.class.getName(), i -> i.putExtra("foundFragment", 4));
        // BluetoothBoxActivity: no caller in the code (box test screen), no extras
    }
}
