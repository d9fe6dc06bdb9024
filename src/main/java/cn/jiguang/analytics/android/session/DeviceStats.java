/*
 * Takes one reading of this app's and the whole device's network byte counters, together with the
 * elapsed realtime, when an instance is built. The constructor fills every field once through
 * valid, and the getters only return the stored values. Two instances taken at different moments
 * can therefore be subtracted to give the traffic and time between them.
 */
package cn.jiguang.analytics.android.session;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

/**
 * 某一时刻的流量统计快照。
 * 全局总量（整机）：接收、发送、移动网络接收、移动网络发送字节数；
 * 本应用：接收、发送字节数；均为创建快照时的值；快照值为创建时的开机时长（毫秒）。
 * 系统不支持统计时各值为 0。
 */
public final class DeviceStats {

    private final long snapshotValue;
    private final long uidRxBytes;
    private final long uidTxBytes;
    private final long totalRxBytes;
    private final long totalTxBytes;
    private final long mobileRxBytes;
    private final long mobileTxBytes;

    public DeviceStats() {
        int uid = Process.myUid();
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so differences
        // between snapshots are not affected by wall-clock changes.
        snapshotValue = SystemClock.elapsedRealtime();
        uidRxBytes = valid(TrafficStats.getUidRxBytes(uid));
        uidTxBytes = valid(TrafficStats.getUidTxBytes(uid));
        totalRxBytes = valid(TrafficStats.getTotalRxBytes());
        totalTxBytes = valid(TrafficStats.getTotalTxBytes());
        mobileRxBytes = valid(TrafficStats.getMobileRxBytes());
        mobileTxBytes = valid(TrafficStats.getMobileTxBytes());
    }

    private static long valid(long value) {
        // TrafficStats.UNSUPPORTED is -1, so an unsupported counter is stored as 0 rather than
        // making sums or differences negative.
        return value == TrafficStats.UNSUPPORTED ? 0L : value;
    }

    public long getSnapshotValue() {
        return snapshotValue;
    }

    public long getUidRxBytes() {
        return uidRxBytes;
    }

    public long getUidTxBytes() {
        return uidTxBytes;
    }

    public long getTotalRxBytes() {
        return totalRxBytes;
    }

    public long getTotalTxBytes() {
        return totalTxBytes;
    }

    public long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public long getMobileTxBytes() {
        return mobileTxBytes;
    }

    @Override
    public String toString() {
        // Only the snapshot time and this app's uid counters are printed; the device-wide and
        // mobile totals are left out.
        return "DeviceStats{snapshot=" + snapshotValue + ", rx=" + uidRxBytes + ", tx=" + uidTxBytes + "}";
    }
}
