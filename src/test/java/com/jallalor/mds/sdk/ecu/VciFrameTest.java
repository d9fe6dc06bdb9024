/*
 * Checks the VCI frame handling at two levels. ReadBINAndVCI's checks run on whole frames.
 * BluetoothDataTransfer's reader splits a byte stream into frames by their length field. The
 * reader test feeds bytes through the Robolectric socket's input feeder and collects what the
 * listener receives.
 */
package com.jallalor.mds.sdk.ecu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.jallalor.mds.sdk.bluetooth.BluetoothDataListener;
import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.bluetooth.BluetoothUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/** Frame rules: [type][lenHi][lenLo][payload][sum8], len counting the whole frame. */
public class VciFrameTest extends AppTestCase {

    @Test
    public void okFrameNeedsItsChecksum() {
        // Sum8 is the low byte of the sum of all earlier bytes: 0x05+0x00+0x06+0x4F+0x4B = 0xA5.
        // The same frame ending in 0xA6 therefore fails.
        assertTrue(ReadBINAndVCI.checkOK(new byte[]{0x05, 0x00, 0x06, 0x4F, 0x4B, (byte) 0xA5}));
        assertFalse(ReadBINAndVCI.checkOK(new byte[]{0x05, 0x00, 0x06, 0x4F, 0x4B, (byte) 0xA6}));
        // 0+0+5+0 = 5 matches the last byte. With the fourth byte at 1, the sum 6 matches and
        // checkCRCFail holds instead.
        assertTrue(ReadBINAndVCI.checkCRCSuccess(new byte[]{0, 0, 5, 0, 5}));
        assertFalse(ReadBINAndVCI.checkCRCSuccess(new byte[]{0, 0, 5, 0, 6}));
        assertTrue(ReadBINAndVCI.checkCRCFail(new byte[]{0, 0, 5, 1, 6}));
    }

    @Test
    public void framesArePooledByTheirLength() throws Exception {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("59:00:00:00:01:52")
                .createRfcommSocketToServiceRecord(BluetoothUtils.MY_UUID);
        final ByteArrayOutputStream got = new ByteArrayOutputStream();
        BluetoothDataTransfer transfer = BluetoothDataTransfer.getInstace();
        transfer.setBluetoothSocket(socket, new BluetoothDataListener() {
            @Override
            public void bluetoothData(int type, byte[] data, int start, int len) {
                // The listener runs on the reader's thread, so got is locked both there and where
                // the test reads it.
                synchronized (got) {
                    // Only type-1 deliveries are kept; the expected bytes show both frames arrive
                    // with that type.
                    if (type == 1) got.write(data, start, len);
                }
            }
        });
        transfer.startTransfer();
        OutputStream vci = shadowOf(socket).getInputStreamFeeder();
        // a C4 frame loses header and sum8; a 00 frame is kept whole; a frame of length 3 ends reading
        vci.write(new byte[]{(byte) 0xC4, 0x00, 0x06, 0x31, 0x32, (byte) 0xFD, 0x00, 0x00, 0x05, 0x00, 0x05,
                0x05, 0x00, 0x03, 0x01, 0x02, 0x03});
        vci.flush();
        // 7 bytes are 2 of payload plus the 5-byte frame. The 200 ms after that lets any bytes
        // wrongly delivered from the last frame show up.
        waitUntil(() -> got.size() >= 7);
        Thread.sleep(200);
        synchronized (got) {
            assertArrayEquals(new byte[]{0x31, 0x32, 0x00, 0x00, 0x05, 0x00, 0x05}, got.toByteArray());
        }
        // the reader has stopped: the link's read end is gone
        try {
            // The feeder writes into a pipe whose reading thread has ended, so the write fails
            // with "Read end dead".
            vci.write(new byte[]{(byte) 0xC4, 0x00, 0x05, 0x01, (byte) 0xCA});
            throw new AssertionError("reader still running");
        } catch (java.io.IOException expected) {
            assertEquals("Read end dead", expected.getMessage());
        }
        // Still 7 bytes: nothing was delivered after the reader stopped.
        assertEquals(7, got.size());
    }
}
