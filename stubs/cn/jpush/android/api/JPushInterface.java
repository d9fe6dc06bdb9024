// Stand-in for the JPush Android client SDK's JPushInterface (cn.jpush.android.api). The served
// jiguang-sdk jar is the server REST SDK and has no Android client, and there is no push server
// here: this keeps the push switch, alias and tags in memory so the app's push settings work.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static volatile boolean sStopped = false;
    private static volatile String sAlias = "";
    private static final Set<String> sTags = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void stopPush(Context context) {
        // Only a flag changes in this stub; the JPush client stops its push service, and
        // isPushStopped reports that service's state.
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // The sequence is ignored in this stub; JPush hands it back with the alias result in its
        // receiver.
        sAlias = alias == null ? "" : alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = "";
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        synchronized (sTags) {
            sTags.clear();
            if (tags != null) {
                sTags.addAll(tags);
            }
        }
    }

    public static void cleanTags(Context context, int sequence) {
        sTags.clear();
    }

    /** The alias last set (empty when none); the real SDK reports it through a receiver. */
    public static String getAlias(Context context) {
        return sAlias;
    }

    /** The tags last set; the real SDK reports them through a receiver. */
    public static Set<String> getTags(Context context) {
        synchronized (sTags) {
            return new LinkedHashSet<>(sTags);
        }
    }
}
