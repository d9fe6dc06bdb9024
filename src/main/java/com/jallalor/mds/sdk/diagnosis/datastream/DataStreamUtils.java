/*
 * A null group map or ID returns null at once; otherwise the lookup across groups goes to
 * DataStream.getDataStreamByID unchanged.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;

import java.util.Map;

/**
 * 在数据流分组（含子分组）中按ID找数据流
 */
public class DataStreamUtils {

    public static DataStream getDataStreamByID(Map<String, DataStreamGroup> groups, String id) {
        if (groups == null || id == null) {
            return null;
        }
        return DataStream.getDataStreamByID(groups, id);
    }
}
