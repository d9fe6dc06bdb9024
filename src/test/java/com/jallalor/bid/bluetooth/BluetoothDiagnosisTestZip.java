package com.jallalor.bid.bluetooth;

/** Test data: zips made at run time. */
public final class BluetoothDiagnosisTestZip {
    private BluetoothDiagnosisTestZip() {
    }

    public static byte[] zip(String... nameAndText) throws Exception {
        return BluetoothDiagnosisTest.zip(nameAndText);
    }
}
