/*
 * Contract for a statistics record that can turn itself into a single JSON object for reporting.
 */
package cn.jiguang.analytics.android.session;

import org.json.JSONObject;

/**
 * 可以上报的统计数据：转成一条 JSON。
 */
public interface Reportable {

    JSONObject toJson();
}
