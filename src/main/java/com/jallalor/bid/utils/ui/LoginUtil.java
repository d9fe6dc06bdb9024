/*
 * Decides login state from the stored token in SharedFileUtils, where any non-empty token counts
 * as logged in. The Activity overloads open SignInActivity when the check fails, passing
 * isSwofLogin through, and return false so the caller can stop its action. isLoginSuccessUser adds
 * a second gate: a logged-in session whose stored user name equals one fixed visitor value is
 * treated like a logged-out one.
 */
package com.jallalor.bid.utils.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;

public class LoginUtil {

    /**
     * 登录用户
     *
     * @return true 已经登录 ; false 未登录
     */
    public static boolean isLoginSuccess() {
        // Both null and "" count as not logged in, because TextUtils.isEmpty treats them alike.
        String token = SharedFileUtils.getToken();
        return !TextUtils.isEmpty(token);
    }

    /**
     * 是否登录成功 弹出登录
     *
     * @param context ctx
     * @return true 已经登录 ; false 未登录
     */
    public static boolean isLoginSuccess(Activity context, boolean isSwofLogin) {
        // Opening the sign-in screen is a side effect of this check, so callers should not repeat
        // it on a false result.
        if (!isLoginSuccess()) {
            SignInActivity.launch(context, false, isSwofLogin);
            return false;
        }
        return true;
    }

    /**
     * 判断是否是游客
     *
     * @return true 已登录且为游客账号
     */
    public static boolean isVisitorLoginSuccess(Activity context) {
        String token = SharedFileUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            String myName = SharedFileUtils.getInstance(context).getUserName();
            // Only this exact stored name marks the visitor account; any other non-empty name is a
            // regular user.
            if (myName.equals("288320477624025094")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 只针对于部分登录的时候"是否登录成功-来区分是否是成功/ 是否是游客
     *
     * @param context
     * @return true 非游客+登录成功 | false 游客用户/未登录
     */
    public static boolean isLoginSuccessUser(Activity context, boolean isSwofLogin) {
        // Runs the token check first, so a missing token never reaches the visitor lookup.
        if (!isLoginSuccess()) {
            SignInActivity.launch(context, false, isSwofLogin);
            return false;
        }

        // A visitor session also sends the user to sign-in and yields false, even though a token
        // exists.
        if (isVisitorLoginSuccess(context)) {
            SignInActivity.launch(context, false, isSwofLogin);
            return false;
        }

        return true;
    }
}
