// Stand-in for the Bluetooth VCI diagnosis box (a device, which can't be had here). It sits on the
// far end of the RFCOMM link (any pair of streams, e.g. a test's shadow BluetoothSocket) and answers
// the frames the app sends, [type][lenHi][lenLo][payload][sum8]:
//  C4 (read info) -> C4 frame with five length-prefixed strings: PCB, loader, SDK, APP, cfg versions
//  C3 / 05 xx (restart, update mode, start, force) -> OK 05 00 06 4F 4B A5
//  05 03 / 05 04 (download SDK / APP firmware) -> 'C' (repeated each second until block 0), then
//  YModem blocks are ACKed (0x06);
//  05 02 (check) -> 00 00 05 00 05 when the received image's length matches block 0, else 00 00 05 01 06
//  D2 / D1 (a libprotocol call: function-name 0x00 parameter-block) -> D1 frame with the result bytes
//  that the responder gives. By default the box answers from the vehicle on its OBD port (setVehicle):
//  read_vin -> the VIN as one ID/value pair under the ID the first parameter names; read_dtc -> one
//  pair per stored fault code (code, state "1"); any other call: mode 0, success, no jump, no tip.
package vci;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VciStandIn implements Runnable {

    /** Computes the answer of one protocol-library call. */
    public interface Responder {
        byte[] answer(String function, byte[] params);
    }

    private static final byte[] OK = {0x05, 0x00, 0x06, 0x4F, 0x4B, (byte) 0xA5};
    private static final byte[] CRC_OK = {0x00, 0x00, 0x05, 0x00, 0x05};
    private static final byte[] CRC_FAIL = {0x00, 0x00, 0x05, 0x01, 0x06};

    private String pcbVer = "PCB_V1.0";
    private String loaderVer = "BL_V1.0";
    private String sdkVer = "SDK_V1.0";
    private String appVer = "APP_V1.0";
    private String cfgVer = "CFG_V1.0";

    private volatile String vin;
    private volatile String[] dtcs = new String[0];
    private volatile Responder responder;
    private InputStream in;
    private OutputStream out;
    private Thread thread;
    private volatile boolean running;
    private final ByteArrayOutputStream pendingCall = new ByteArrayOutputStream();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    private long firmwareDeclaredSize = -1;
    private int firmwareUpdates;

    public VciStandIn() {
        responder = new Responder() {
            @Override
            public byte[] answer(String function, byte[] params) {
                if ("read_vin".equals(function)) {
                    List<String> p = params(params);
                    return pairs(0, vin == null || p.isEmpty() ? new String[0][] : new String[][]{{p.get(0), vin}});
                }
                if ("read_dtc".equals(function)) {
                    String[][] items = new String[dtcs.length][];
                    for (int i = 0; i < dtcs.length; i++) {
                        items[i] = new String[]{dtcs[i], "1"};
                    }
                    return pairs(0, items);
                }
                return result(0, true, null, null);
            }
        };
    }

    /** The vehicle the box is plugged into: its VIN and the fault codes its ECU holds. */
    public VciStandIn setVehicle(String vin, String... dtcs) {
        this.vin = vin;
        this.dtcs = dtcs.clone();
        return this;
    }

    /** The values of a parameter block: LE32 count, then per value LE32 (length + 1), the bytes, 0x00. */
    static List<String> params(byte[] b) {
        List<String> values = new ArrayList<>();
        int count = b.length >= 4 ? le32(b, 0) : 0;
        int pos = 4;
        for (int i = 0; i < count && pos + 4 <= b.length; i++) {
            int len = le32(b, pos);
            pos += 4;
            int end = Math.min(b.length, pos + Math.max(0, len - 1));
            values.add(new String(b, pos, end - pos, Charset.forName("UTF-8")));
            pos += Math.max(0, len);
        }
        return values;
    }

    private static int le32(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
    }

    public VciStandIn setVersions(String pcb, String loader, String sdk, String app, String cfg) {
        pcbVer = pcb;
        loaderVer = loader;
        sdkVer = sdk;
        appVer = app;
        cfgVer = cfg;
        return this;
    }

    public VciStandIn setResponder(Responder responder) {
        this.responder = responder;
        return this;
    }

    /** Function names of the protocol calls received so far. */
    public List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    public synchronized int getFirmwareUpdates() {
        return firmwareUpdates;
    }

    /** Starts answering: reads the app's bytes from fromApp and writes answers to toApp. */
    public synchronized void attach(InputStream fromApp, OutputStream toApp) {
        in = fromApp;
        out = toApp;
        running = true;
        thread = new Thread(this, "vci-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * A protocol result as the app's Function.getHeaderByProtocolData reads it:
     * [mode][success][jump][tip][totalLenHi][totalLenLo] then [len16][jump label] and [len16][tip]
     * when they are given.
     */
    public static byte[] result(int mode, boolean success, String jumpLabel, String tip) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (jumpLabel != null || tip != null) {
            writeChunk(body, jumpLabel == null ? new byte[0] : jumpLabel.getBytes(Charset.forName("UTF-8")));
            writeChunk(body, tip == null ? new byte[0] : tip.getBytes(Charset.forName("UTF-8")));
        }
        return withHeader(mode, success ? 1 : 0, jumpLabel != null ? 1 : 0, tip != null ? 1 : 0, body.toByteArray());
    }

    /** A result carrying ID/value pairs (DTCs and their states, data-stream IDs and values ...). */
    public static byte[] pairs(int mode, String[][] items) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(items.length >> 8);
        body.write(items.length);
        for (String[] item : items) {
            writeChunk(body, item[0].getBytes(Charset.forName("UTF-8")));
            writeChunk(body, item[1].getBytes(Charset.forName("UTF-8")));
        }
        return withHeader(mode, 1, 0, 0, body.toByteArray());
    }

    private static byte[] withHeader(int mode, int success, int jump, int tip, byte[] body) {
        int total = 6 + body.length;
        byte[] r = new byte[total];
        r[0] = (byte) mode;
        r[1] = (byte) success;
        r[2] = (byte) jump;
        r[3] = (byte) tip;
        r[4] = (byte) (total >> 8);
        r[5] = (byte) total;
        System.arraycopy(body, 0, r, 6, body.length);
        return r;
    }

    private static void writeChunk(ByteArrayOutputStream o, byte[] b) {
        o.write(b.length >> 8);
        o.write(b.length);
        o.write(b, 0, b.length);
    }

    static byte[] frame(int type, byte[] payload) {
        int len = payload.length + 4;
        byte[] f = new byte[len];
        f[0] = (byte) type;
        f[1] = (byte) (len >> 8);
        f[2] = (byte) len;
        System.arraycopy(payload, 0, f, 3, payload.length);
        int sum = 0;
        for (int i = 0; i < len - 1; i++) {
            sum += f[i] & 0xFF;
        }
        f[len - 1] = (byte) sum;
        return f;
    }

    @Override
    public void run() {
        try {
            while (running) {
                int type = in.read();
                if (type < 0) {
                    break;
                }
                if (type == 0x00) {
                    continue; // line noise between frames (e.g. the padding after a YModem session) is dropped
                }
                int hi = readByte();
                int lo = readByte();
                int len = (hi << 8) | lo;
                byte[] payload = new byte[Math.max(0, len - 4)];
                readFully(payload);
                readByte(); // sum8
                handleFrame(type, payload);
            }
        } catch (IOException e) {
            running = false;
        }
    }

    private void handleFrame(int type, byte[] payload) throws IOException {
        int arg = payload.length > 0 ? payload[0] & 0xFF : -1;
        switch (type) {
            case 0xC4:
                ByteArrayOutputStream info = new ByteArrayOutputStream();
                for (String s : new String[]{pcbVer, loaderVer, sdkVer, appVer, cfgVer}) {
                    byte[] b = s.getBytes(Charset.forName("ISO-8859-1"));
                    info.write(b.length);
                    info.write(b, 0, b.length);
                }
                write(frame(0xC4, info.toByteArray()));
                break;
            case 0xC3:
                write(OK);
                break;
            case 0x05:
                if (arg == 0x03 || arg == 0x04) {
                    write(new byte[]{'C'});
                    receiveYmodem();
                } else if (arg == 0x02) {
                    boolean ok;
                    synchronized (this) {
                        ok = firmwareDeclaredSize >= 0 && firmware.size() >= firmwareDeclaredSize;
                        if (ok) {
                            firmwareUpdates++;
                        }
                    }
                    write(ok ? CRC_OK : CRC_FAIL);
                } else {
                    write(OK);
                }
                break;
            case 0xD2:
                pendingCall.write(payload, 0, payload.length);
                break;
            case 0xD1:
                pendingCall.write(payload, 0, payload.length);
                byte[] call = pendingCall.toByteArray();
                pendingCall.reset();
                int zero = 0;
                while (zero < call.length && call[zero] != 0) {
                    zero++;
                }
                String function = new String(call, 0, zero, Charset.forName("UTF-8"));
                byte[] params = zero + 1 <= call.length ? Arrays.copyOfRange(call, zero + 1, call.length) : new byte[0];
                calls.add(function);
                byte[] answer = responder.answer(function, params);
                if (answer != null) {
                    write(frame(0xD1, answer));
                }
                break;
            default:
                break;
        }
    }

    /** YModem receive: block 0 names the file and its size, then 1024-byte blocks, EOT, empty block 0. */
    private void receiveYmodem() throws IOException {
        synchronized (this) {
            firmware.reset();
            firmwareDeclaredSize = -1;
        }
        boolean gotEot = false;
        boolean started = false;
        while (running) {
            if (!started) {
                // a YModem receiver repeats 'C' until the sender starts with block 0
                long last = System.currentTimeMillis();
                while (in.available() == 0) {
                    if (System.currentTimeMillis() - last > 1000) {
                        write(new byte[]{'C'});
                        last = System.currentTimeMillis();
                    }
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
                started = true;
            }
            int head = readByte();
            if (head == 0x04) { // EOT
                write(new byte[]{0x06});
                gotEot = true;
                continue;
            }
            // Any header byte other than STX (0x02) or EOT is read as a 128-byte SOH block, so a
            // CAN (0x18) from the sender is taken as block data here, whereas a YModem receiver
            // treats CAN as a request to abort the transfer.
            int size = head == 0x02 ? 1024 : 128;
            int blk = readByte();
            readByte(); // ~blk
            byte[] data = new byte[size];
            readFully(data);
            readByte();
            readByte(); // CRC16
            // Every block is ACKed without checking the block-number complement or the CRC16, and
            // a repeated block is appended again. A YModem receiver as the protocol defines it
            // verifies both fields and answers NAK (0x15) to a damaged block so the sender resends
            // it, and it ACKs and discards a duplicate of the previous block.
            write(new byte[]{0x06});
            if (blk == 0) {
                if (gotEot || data[0] == 0) {
                    return; // closing empty block
                }
                int z = 0;
                while (z < data.length && data[z] != 0) {
                    z++;
                }
                int s = z + 1;
                int e = s;
                while (e < data.length && data[e] != 0 && data[e] != ' ') {
                    e++;
                }
                try {
                    synchronized (this) {
                        firmwareDeclaredSize = Long.parseLong(new String(data, s, e - s, "ISO-8859-1").trim());
                    }
                } catch (NumberFormatException ex) {
                    firmwareDeclaredSize = 0;
                }
                write(new byte[]{'C'});
            } else {
                synchronized (this) {
                    firmware.write(data, 0, data.length);
                }
            }
        }
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("link closed");
        }
        return b;
    }

    private void readFully(byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            int n = in.read(b, off, b.length - off);
            if (n < 0) {
                throw new IOException("link closed");
            }
            off += n;
        }
    }

    private synchronized void write(byte[] b) throws IOException {
        out.write(b);
        out.flush();
    }
}
