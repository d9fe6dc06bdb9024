/*
 * Puts a named backend user into the signed-in state before a screen opens. It reads the user from
 * the in-process server state, has the server issue a token, then writes the same identity and
 * token into both the SDK singleton and the shared-file store.
 */
package com.jallalor.test;

import android.content.Context;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.LoginInfo;

import server.BackendServer;
import server.State;

/**
 * Test fixture: the state a sign-in leaves (a server-issued token, the profile cached in the SDK
 * and the shared file), for tests of screens that start signed in.
 */
public final class SignedIn {
    private SignedIn() {
    }

    /**
     * Returns the same token it stores in the SDK and the shared file, so the server, the SDK and
     * the shared file all hold one value.
     */
    public static String as(Context context, String name) {
        State s = BackendServer.state();
        State.User u = s.user(name);
        String token = s.issueToken(u, "").token;
        LoginInfo info = new LoginInfo();
        info.setName(u.name);
        info.setUserName(u.name);
        info.setNickname(u.nickname);
        info.setTelephone(u.phone);
        info.setAccesstoken(token);
        ClySDK.getInstance().setUser(u.name);
        ClySDK.getInstance().setUserName(u.name);
        ClySDK.getInstance().setName(u.nickname);
        ClySDK.getInstance().setPhone(u.phone);
        ClySDK.getInstance().setToken(token);
        SharedFileUtils.setUserInfo(info);
        SharedFileUtils.setToken(token);
        SharedFileUtils.getInstance(context).setUserName(u.name);
        return token;
    }
}
