/*
 * Holds one page visit inside a session and reports it as JSON in whole seconds. The start is
 * fixed when the object is built; the end is set later through setEndTime. End time and duration
 * are written only once a later end exists.
 */
package cn.jiguang.analytics.android.session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话中的一个页面：页面名与进入、离开的时间（毫秒）。
 */
public final class PageInfo implements Reportable {

    private final String pageName;
    private final long startTime;
    /**
     * Stays 0 until setEndTime is called. With that value the end check in toJson fails, so an
     * unfinished page reports only its name and start.
     */
    private long endTime;

    public PageInfo(String pageName, long startTime) {
        this.pageName = pageName;
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("page_name", pageName);
            // Integer division truncates milliseconds to seconds, so 1999 ms becomes 1.
            json.put("start_time", startTime / 1000);
            if (endTime > startTime) {
                json.put("end_time", endTime / 1000);
                // Duration is taken from the millisecond difference, not from the truncated
                // seconds. With start 1500 ms and end 4200 ms the JSON holds start 1, end 4 and
                // duration 2, not 3.
                json.put("duration", (endTime - startTime) / 1000);
            }
        } catch (JSONException e) {
            // On a JSONException the object is still returned, holding whichever keys were put
            // before the failure.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return "PageInfo{pageName='" + pageName + "', startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
