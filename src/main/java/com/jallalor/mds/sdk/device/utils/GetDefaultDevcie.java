/*
 * Reads the bound-device list stored as JSON in SharedFileUtils, parses it with Gson into
 * VciDevice objects and picks one. Every failure path returns null instead of throwing: a null
 * helper, an empty string, unparsable JSON or an empty list.
 */
package com.jallalor.mds.sdk.device.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.List;

/**
 * 用户绑定的VCI中的默认设备（isdefault==1，没有时取第一个）；没有绑定时为 null
 */
public class GetDefaultDevcie {

    public static VciDevice getDefualtDevice(SharedFileUtils sharedFileUtils) {
        if (sharedFileUtils == null) {
            return null;
        }
        String json = sharedFileUtils.getUserBandVciList();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<VciDevice> list;
        try {
            list = GsonUtils.fromJson(json, new TypeToken<List<VciDevice>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The first entry with isdefault equal to 1 wins even if several are marked. For example,
        // flags [0, 1, 1] return the second device, and [0, 0] returns the first.
        for (VciDevice device : list) {
            if (device.getIsdefault() == 1) {
                return device;
            }
        }
        return list.get(0);
    }
}
