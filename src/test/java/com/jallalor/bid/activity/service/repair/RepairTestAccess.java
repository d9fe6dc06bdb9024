package com.jallalor.bid.activity.service.repair;

import server.State;

/** Opens the repair tests' set-up to the tests of the other repair packages. */
public final class RepairTestAccess {
    private RepairTestAccess() {
    }

    public static State.Vehicle signIn() {
        return RepairTestSupport.signIn();
    }

    public static String publishBid(State.Vehicle v, String content) throws Exception {
        return RepairTestSupport.publishBid(v, content);
    }

    public static com.google.gson.JsonObject ims(String... kv) throws Exception {
        return RepairTestSupport.ims(kv);
    }
}
