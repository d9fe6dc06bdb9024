/*
 * Builds a reportable record of one page session. Setters fill in the session name, start and end
 * times, device statistics and visited pages, and toJson turns them into a JSONObject whose keys
 * all come from the static strings table. End time, duration and the statistics block are written
 * only after markFinished has been called. The statistics are deltas between the start and end
 * DeviceStats snapshots. Equality and hashing depend on pageName alone, so two sessions with the
 * same name compare equal whatever their times or pages.
 */
package cn.jiguang.analytics.android.session;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.analytics.android.common.util.ValueUtil;
import cn.jiguang.analytics.android.common.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageSession implements Reportable {

    /**
     * setEndTime reads this to derive duration, so it must be set first or duration is measured
     * from 0.
     */
    private long startTime;
    private String pageName = null;
    private long endTime;
    private long duration;
    /**
     * Live list handed out by getPages and emptied by clearPages; addPage appends to it and also
     * updates lastPage and pageCount.
     */
    private List<PageInfo> pages = new ArrayList<>();//会话中页面
    private PageInfo lastPage;
    private DeviceStats startStat;
    private DeviceStats endStat;
    private boolean finished = false;
    /**
     * Starts at 1 and rises by one per addPage, so after three pages it reads 4; clearPages does
     * not reset it.
     */
    private int pageCount = 1;


    @Override
    public final JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(strings[9], pageName);
            // Integer division, so a startTime of 1500 is written as 1.
            result.put(strings[8], startTime / 1000);
            // JCoreInterface.fillBaseReport receives the object after the name and start time are
            // in it, and before pages and the finish fields are added.
            JCoreInterface.fillBaseReport(result, strings[7]);

            if (pages != null) {
                JSONArray arr = new JSONArray();
                Object tmp = arr;
                // Each PageInfo serializes itself, and the array keeps the order in which pages
                // were added.
                for (PageInfo p : pages) {
                    arr.put(p.toJson());
                }
                // tmp lets the key hold either the array or an empty string, the latter when
                // ValueUtil.isEmpty reports the array empty.
                if (ValueUtil.isEmpty(tmp)) {
                    tmp = "";
                }
                result.put(strings[13], tmp);
            }

            result.put(strings[12], finished);
            // An unfinished session carries only the flag; end time, duration and statistics are
            // left out.
            if (finished) {
                result.put(strings[11], endTime / 1000);
                // Duration is recomputed from the two times rather than read from the duration
                // field: a gap of 12345 gives 12.345F before MathUtil.round is applied with 2.
                result.put(strings[14], MathUtil.round((endTime - startTime) / 1000.0F, 2));

                JSONObject statsObj = buildStatsJson();
                // The statistics object is attached only when ValueUtil.isEmpty does not report it
                // empty.
                if (!ValueUtil.isEmpty(statsObj)) {
                    result.put(strings[10], statsObj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    // Differences between the end and start statistics, never negative
    private JSONObject buildStatsJson() {
        JSONObject stats = new JSONObject();
        try {
            // The snapshot value comes from endStat alone, not as a difference, and is 0 when
            // there is no end snapshot.
            stats.put(strings[21], endStat == null ? 0L : endStat.getSnapshotValue());

            // Each counter below is end minus start, or 0 when either snapshot is missing; a start
            // of 5000 and an end of 3000 gives -2000, which is clamped to 0.
            long totalRxDelta = 0;
            if (endStat != null && startStat != null) {
                totalRxDelta = endStat.getTotalRxBytes() - startStat.getTotalRxBytes();
                if (totalRxDelta < 0) {
                    totalRxDelta = 0;
                }
            }
            stats.put(strings[19], totalRxDelta);

            long totalTxDelta = 0;
            if (endStat != null && startStat != null) {
                totalTxDelta = endStat.getTotalTxBytes() - startStat.getTotalTxBytes();
                if (totalTxDelta < 0) {
                    totalTxDelta = 0;
                }
            }
            stats.put(strings[16], totalTxDelta);

            long mobileRxDelta = 0;
            if (endStat != null && startStat != null) {
                mobileRxDelta = endStat.getMobileRxBytes() - startStat.getMobileRxBytes();
                if (mobileRxDelta < 0) {
                    mobileRxDelta = 0;
                }
            }
            stats.put(strings[15], mobileRxDelta);

            long mobileTxDelta = 0;
            if (endStat != null && startStat != null) {
                mobileTxDelta = endStat.getMobileTxBytes() - startStat.getMobileTxBytes();
                if (mobileTxDelta < 0) {
                    mobileTxDelta = 0;
                }
            }
            stats.put(strings[18], mobileTxDelta);

            long uidRxDelta = 0;
            if (endStat != null && startStat != null) {
                uidRxDelta = endStat.getUidRxBytes() - startStat.getUidRxBytes();
                if (uidRxDelta < 0) {
                    uidRxDelta = 0;
                }
            }
            stats.put(strings[20], uidRxDelta);

            long uidTxDelta = 0;
            if (endStat != null && startStat != null) {
                uidTxDelta = endStat.getUidTxBytes() - startStat.getUidTxBytes();
                if (uidTxDelta < 0) {
                    uidTxDelta = 0;
                }
            }
            stats.put(strings[17], uidTxDelta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stats;
    }


    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndStat(DeviceStats endStat) {
        this.endStat = endStat;
    }

    /**
     * Each call also moves lastPage to this page and bumps pageCount; a null page is stored as it
     * is.
     */
    public final void addPage(PageInfo pageInfo) {
        pages.add(pageInfo);
        lastPage = pageInfo;
        pageCount++;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final PageInfo getLastPage() {
        return lastPage;
    }

    /**
     * duration uses whatever startTime holds now: a start of 1000 and an end of 4000 give 3000,
     * while an unset start leaves duration equal to endTime.
     */
    public final void setEndTime(long endTime) {
        this.endTime = endTime;
        duration = this.endTime - startTime;
    }

    public final void setStartStat(DeviceStats startStat) {
        this.startStat = startStat;
    }

    public final int getPageCount() {
        return pageCount;
    }

    /**
     * Returns the internal list, so changes made by the caller alter what toJson reports.
     */
    public final List<PageInfo> getPages() {
        return pages;
    }

    /**
     * Nothing here clears the flag again, and from this point on toJson writes the end time,
     * duration and statistics.
     */
    public final void markFinished() {
        finished = true;
    }

    /**
     * Only pageName is compared, and two null names count as equal; this matches hashCode, which
     * returns 0 for a null name.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageSession that = (PageSession) o;

        return !(pageName != null) ? (that.pageName == null) : pageName.equals(that.pageName);

    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * Empties the page list but leaves lastPage and pageCount as they were.
     */
    public final void clearPages() {
        pages.clear();
    }

    @Override
    public final int hashCode() {
        return pageName != null ? pageName.hashCode() : 0;
    }


    /**
     * Joins labels from the strings table with the fields; pages and the two stats objects use
     * their own toString.
     */
    @Override
    public final String toString() {
        return strings[6] + pageName + '\''
                + strings[1] + startTime + strings[0] + endTime + strings[3] + duration
                + strings[2] + pages + strings[4] + startStat + strings[5] + endStat +  '}';
    }

    /**
     * Filled once by the static block with 22 entries; every JSON key and toString label in the
     * class is read from it by index.
     */
    private final static String[] strings;

    // Decodes the XOR-obfuscated string table, one entry per pass
    static {
        // The state variable decides where each decoded entry goes. The first pass, with state -1,
        // reaches the default case and stores index 0. State k then stores index k+1, and state 20
        // stores index 21 and leaves the loop.
        String[] strs = new String[22];
        String key = "";
        String s;
        int state = -1;
        int i = 0;
        while (true) {
            char[] chars = key.toCharArray();
            int length = chars.length;
            int pos = 0;
            do {
                int mask;
                // Each character is XORed with one of five masks chosen by its position modulo 5,
                // so positions 0 and 5 share a mask.
                switch (pos % 5) {
                    case 0:
                        mask = 77;
                        break;
                    case 1:
                        mask = 101;
                        break;
                    case 2:
                        mask = 127;
                        break;
                    case 3:
                        mask = 121;
                        break;
                    default:
                        mask = 86;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < length);
            // Interning makes each entry the canonical String instance for its text.
            s = new String(chars).intern();

            switch (state) {
                case 0:
                    strs[i] = s;
                    key = "";
                    state = 1;
                    i = 2;
                    continue;
                case 1:
                    strs[i] = s;
                    key = "";
                    state = 2;
                    i = 3;
                    continue;
                case 2:
                    strs[i] = s;
                    key = "";
                    state = 3;
                    i = 4;
                    continue;
                case 3:
                    strs[i] = s;
                    key = "";
                    state = 4;
                    i = 5;
                    continue;
                case 4:
                    strs[i] = s;
                    key = "";
                    state = 5;
                    i = 6;
                    continue;
                case 5:
                    strs[i] = s;
                    key = "";
                    state = 6;
                    i = 7;
                    continue;
                case 6:
                    strs[i] = s;
                    key = "";
                    state = 7;
                    i = 8;
                    continue;
                case 7:
                    strs[i] = s;
                    key = "";
                    state = 8;
                    i = 9;
                    continue;
                case 8:
                    strs[i] = s;
                    key = "";
                    state = 9;
                    i = 10;
                    continue;
                case 9:
                    strs[i] = s;
                    key = "";
                    state = 10;
                    i = 11;
                    continue;
                case 10:
                    strs[i] = s;
                    key = "";
                    state = 11;
                    i = 12;
                    continue;
                case 11:
                    strs[i] = s;
                    key = "";
                    state = 12;
                    i = 13;
                    continue;
                case 12:
                    strs[i] = s;
                    key = "";
                    state = 13;
                    i = 14;
                    continue;
                case 13:
                    strs[i] = s;
                    key = "";
                    state = 14;
                    i = 15;
                    continue;
                case 14:
                    strs[i] = s;
                    key = "";
                    state = 15;
                    i = 16;
                    continue;
                case 15:
                    strs[i] = s;
                    key = "";
                    state = 16;
                    i = 17;
                    continue;
                case 16:
                    strs[i] = s;
                    key = "";
                    state = 17;
                    i = 18;
                    continue;
                case 17:
                    strs[i] = s;
                    key = "";
                    state = 18;
                    i = 19;
                    continue;
                case 18:
                    strs[i] = s;
                    key = "";
                    state = 19;
                    i = 20;
                    continue;
                case 19:
                    strs[i] = s;
                    key = "";
                    state = 20;
                    i = 21;
                    continue;
                case 20:
                    strs[i] = s;
                    break;
                default:
                    strs[i] = s;
                    key = "";
                    state = 0;
                    i = 1;
                    continue;
            }
            break;
        }
        strings = strs;
    }
}
