// Stand-in for the vehicle protocol library libprotocol.so, which the app downloads with each
// vehicle program and loads through com.jallalor.mds.sdk.protocol.ProtocolJNI (native code that
// can't be had). Plain relay: each call goes to the VCI as one request and the VCI's answer is the
// call's result. Request frame: [0xD1][lenHi][lenLo] function-name 0x00 parameter-block [sum8]
// (longer requests go ahead in 0xD2 frames of at most 10236 payload bytes). The VCI answers with a
// 0xD1 frame whose payload is the result: [mode][success][jump][tip][totalLenHi][totalLenLo]...
package libprotocol;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class LibProtocol {

    /** What the library calls back into the app for (BluetoothService.send/recv/timeDelay). */
    public interface Link {
        int send(byte[] msg, int msgLen);

        byte[] recv(int msgLen, int delayMs);

        void timeDelay(int delayMs);
    }

    public static final int TYPE_CALL = 0xD1;
    public static final int TYPE_CALL_PART = 0xD2;
    private static final int MAX_FRAME = 10240;
    private static final int HEADER_LEN = 6;
    /** Time the library waits for the VCI's answer. */
    public static int answerTimeoutMs = 5000;

    private static Link sLink;
    private static String sLoadedPath;

    private LibProtocol() {
    }

    /** Loads the library file (it must exist, as System.load would need) and keeps the link. */
    public static synchronized boolean register(Link link, String soPath) {
        // The file is only checked to be an existing regular file; nothing in it is loaded or run,
        // unlike System.load, which maps the native code and fails on a file that is not a
        // library.
        if (link == null || soPath == null || !new File(soPath).isFile()) {
            return false;
        }
        sLink = link;
        sLoadedPath = soPath;
        return true;
    }

    public static synchronized void unregister() {
        sLink = null;
        sLoadedPath = null;
    }

    public static synchronized String getLoadedPath() {
        return sLoadedPath;
    }

    /** Length actually used in a parameter block: LE32 count, then LE32 length + bytes per item. */
    static int paramsLength(byte[] params) {
        if (params == null || params.length < 4) {
            return 0;
        }
        int count = le32(params, 0);
        int pos = 4;
        for (int i = 0; i < count && pos + 4 <= params.length; i++) {
            int len = le32(params, pos);
            pos += 4 + Math.max(0, len);
        }
        return Math.min(pos, params.length);
    }

    private static int le32(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
    }

    /** Runs one library function; null when no library is loaded or the VCI does not answer. */
    public static byte[] callInterface(String function, byte[] params) {
        Link link;
        synchronized (LibProtocol.class) {
            link = sLink;
        }
        if (link == null || function == null) {
            return null;
        }
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        byte[] name = function.getBytes(Charset.forName("UTF-8"));
        request.write(name, 0, name.length);
        request.write(0);
        int plen = paramsLength(params);
        if (plen > 0) {
            request.write(params, 0, plen);
        }
        byte[] payload = request.toByteArray();
        int maxPayload = MAX_FRAME - 4;
        int pos = 0;
        while (payload.length - pos > maxPayload) {
            sendFrame(link, TYPE_CALL_PART, Arrays.copyOfRange(payload, pos, pos + maxPayload));
            pos += maxPayload;
        }
        sendFrame(link, TYPE_CALL, Arrays.copyOfRange(payload, pos, payload.length));

        byte[] header = link.recv(HEADER_LEN, answerTimeoutMs);
        if (header == null || header.length < HEADER_LEN) {
            return null;
        }
        int total = (header[4] & 0xFF) << 8 | (header[5] & 0xFF);
        if (total <= HEADER_LEN) {
            return header;
        }
        byte[] rest = link.recv(total - HEADER_LEN, answerTimeoutMs);
        if (rest == null || rest.length < total - HEADER_LEN) {
            return null;
        }
        byte[] result = Arrays.copyOf(header, total);
        System.arraycopy(rest, 0, result, HEADER_LEN, rest.length);
        return result;
    }

    private static void sendFrame(Link link, int type, byte[] payload) {
        byte[] frame = frame(type, payload);
        link.send(frame, frame.length);
    }

    /** [type][lenHi][lenLo][payload][sum8], len counting the whole frame. */
    public static byte[] frame(int type, byte[] payload) {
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
}
