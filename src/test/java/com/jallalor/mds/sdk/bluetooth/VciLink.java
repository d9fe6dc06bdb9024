/*
 * Plays the Bluetooth side for tests on top of Robolectric's shadows. The constructor sets up an
 * enabled adapter and a named remote device whose bond creation succeeds. found, bonded and linked
 * send the broadcasts the system would send at each step, each followed by a main-looper pass so
 * the app's receivers have run on return. linked and attach join the app's socket to vci: what the
 * app writes reaches vci through Patient, and what vci writes is fed to the app's input stream.
 */
package com.jallalor.mds.sdk.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;

import vci.VciStandIn;

/**
 * Test fixture: the VCI box stand-in as a Bluetooth device of Robolectric's shadows. The test plays
 * the Android Bluetooth stack: it reports the box as found, bonded and linked (the broadcasts the
 * system sends), and puts the stand-in on the far end of the app's RFCOMM socket.
 */
public final class VciLink {
    public final VciStandIn vci = new VciStandIn();
    public final BluetoothDevice device;

    public VciLink(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // createBond on this device then reports success.
        shadowOf(device).setCreatedBond(true);
    }

    public void found(Context context) {
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    /** The bond completes (the system asked for the PIN first). */
    public void bonded(Context context) {
        // The pairing request is sent ordered, as the system sends it, and before the bond state
        // changes.
        context.sendOrderedBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device), null);
        // The state is set before BOND_STATE_CHANGED goes out, so receivers that read getBondState
        // see BOND_BONDED.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        idle();
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    /** The socket the app opened is linked: the stand-in answers on it, the ACL link is reported. */
    public void linked(Context context, BluetoothSocket socket) {
        try { // Robolectric's sockets carry no remote device; the stack's socket names the box
            java.lang.reflect.Field remote = BluetoothSocket.class.getDeclaredField("mDevice");
            remote.setAccessible(true);
            remote.set(socket, device);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
        attach(socket);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    /**
     * Runs everything queued on the main looper, which delivers the broadcasts just sent.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The app's output sink becomes vci's input, wrapped in Patient. vci writes into the feeder,
     * which the app reads as its socket input. It is public, so a socket can be joined without the
     * broadcasts.
     */
    public void attach(BluetoothSocket socket) {
        ShadowBluetoothSocket s = shadowOf(socket);
        vci.attach(new Patient(s.getOutputStreamSink()), s.getInputStreamFeeder());
    }

    /** A piped stream read promptly, staying open while the app's writing threads come and go ("Pipe broken"). */
    static final class Patient extends InputStream {
        private final InputStream in;

        Patient(InputStream in) {
            this.in = in;
        }

        @Override
        public int read() throws IOException {
            byte[] b = new byte[1];
            // Masking with 0xFF returns the byte as 0 to 255, keeping -1 for end of stream.
            return read(b, 0, 1) < 0 ? -1 : b[0] & 0xFF;
        }

        @Override
        public int available() throws IOException {
            try {
                return in.available();
            } catch (IOException e) {
                return 0; // between two writing threads of the app
            }
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            while (true) {
                try {
                    // the app writes without flush: a blocked piped read would wake only once a second
                    while (in.available() == 0) {
                        // Polls every 2 ms until bytes are there, so the read below returns at
                        // once.
                        Thread.sleep(2);
                    }
                    return in.read(b, off, len);
                } catch (InterruptedException e) {
                    // An interrupt ends reading as an IOException, the only checked exception read
                    // may throw.
                    throw new IOException(e);
                } catch (IOException e) {
                    // String.valueOf turns a null message into "null", so contains cannot throw.
                    String m = String.valueOf(e.getMessage());
                    // Only the two messages of a gone writing thread are retried; any other
                    // failure reaches the reader.
                    if (!m.contains("Pipe broken") && !m.contains("Write end dead")) throw e;
                    try {
                        // Waits 20 ms for the app's next writing thread before trying again.
                        Thread.sleep(20);
                    } catch (InterruptedException ie) {
                        throw new IOException(ie);
                    }
                }
            }
        }
    }
}
