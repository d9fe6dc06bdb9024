/*
 * Builds a share board through the UMeng social SDK and opens it for a web link, with a title, a
 * thumbnail and a description. One of the setShareContent overloads, or shareNewContent, stores
 * the link and text in fields and rebuilds the shared static UMWeb. It then lists the installed
 * WeChat and QQ targets plus SMS. When the user taps a target, shareBoardlistener reads those same
 * fields back: SMS gets plain text, and every other target gets the UMWeb. shareFaultReport
 * encrypts a fault record into a query string and shares it through shareContentWithQuery and
 * shareNewContent.
 */
package com.jallalor.bid.share;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.coder.RandomStrUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.common.utils.coder.AESUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShareContent {

    private Activity activity;
    private Context context;
    /**
     * Link being shared; the board listener also appends it to the SMS text.
     */
    private String stringShare;
    private String shareConnt;
    /**
     * Starts as "" so that the SMS text is not affected before any setShareContent call;
     * shareNewContent never resets it, so it keeps the last value a setShareContent call gave it.
     */
    private String shareContentSuffix = "";

    private String baseUrl;

    private List<SnsPlatform> platforms = new ArrayList<SnsPlatform>();

    /**
     * The fields must be set before the board opens, because the board listener builds the SMS
     * text from them after this method returns.
     */
    public void setShareContent(Activity activity, final String stringShare, final String shareConnt,
                                final String shareContentSuffix, int thumbType, Context context) {
        this.context = context;
        this.activity = activity;
        this.stringShare = stringShare;
        this.shareConnt = shareConnt;
        this.shareContentSuffix = shareContentSuffix;
        if (platforms != null) {
            platforms.clear();
        }
        // Replaces the static web object, so every instance, and any board that is still open, now
        // shares this link.
        web = new UMWeb(stringShare);

        web.setTitle(activity.getResources().getString(R.string.share_title));
        // thumbType 1 picks the position image; any other value falls back to the logo.
        if (thumbType == 1) {
            web.setThumb(new UMImage(activity, R.drawable.main_share_position));
        } else {
            web.setThumb(new UMImage(activity, R.drawable.logo));
        }

        // A null shareContentSuffix is appended as "null".
        web.setDescription(shareConnt + shareContentSuffix);

        // Picks the board entries from the installed apps: both WeChat and QQ give five entries,
        // WeChat only gives WeChat, Moments and SMS, QQ only gives QQ, QZone and SMS, and neither
        // gives SMS alone. SMS is therefore always offered.
        if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN) &&
                UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {

            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {

            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();

        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else {

            new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        }
    }

    /**
     * Same as the overload above, but it also picks the title from titleType.
     */
    public void setShareContent(Activity activity, final String stringShare, final String shareConnt,
                                final String shareContentSuffix, int thumbType, int titleType, Context context) {
        this.context = context;
        this.activity = activity;
        this.stringShare = stringShare;
        this.shareConnt = shareConnt;
        this.shareContentSuffix = shareContentSuffix;
        if (platforms != null) {
            platforms.clear();
        }
        web = new UMWeb(stringShare);

        // titleType 0 gives the general title and 1 the self-report title; any other value leaves
        // the UMWeb title unset.
        if (titleType == 0) {
            web.setTitle(activity.getResources().getString(R.string.share_title));
        } else if (titleType == 1) {
            web.setTitle(activity.getResources().getString(R.string.share_title_selfreport));
        }
        if (thumbType == 1) {
            web.setThumb(new UMImage(activity, R.drawable.main_share_position));
        } else {
            web.setThumb(new UMImage(activity, R.drawable.logo));
        }

        web.setDescription(shareConnt + shareContentSuffix);

        if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN) &&
                UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {

            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {

            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();

        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else {

            new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        }
    }

    /**
     * Static, so the latest UMWeb built by any instance is the one shareBoardlistener sends.
     */
    private static UMWeb web;

    /**
     * Packs the fault fields into JSON, encrypts it with AES using a PBKDF2 key, and shares a link
     * that carries the ciphertext, the random string and the timestamp. It throws
     * UnsupportedEncodingException from the UTF-8 conversions.
     */
    public void shareFaultReport(Activity activity, String sn, String diagnoseId, String userName, String addTime) throws UnsupportedEncodingException {
        String info = String.format("{\"sn\":\"%s\",\"userName\":\"%s\",\"diagnoseId\":\"%s\",\"addTime\":\"%s\"}",sn,userName,diagnoseId,addTime);
        System.out.println("###Aes.info:" + info);
        // A six-character random string, used both as part of the salt and as the argument to
        // encryptToBase64, and sent in the query as ranstr.
        String ran = RandomStrUtils.randomString(6);
        long timestamp = System.currentTimeMillis();
        AESUtils aes = new AESUtils();
        AESUtils.PBKDF2SHA1Provider provider = new AESUtils.PBKDF2SHA1Provider() {


            @Override
            public void setParamter(String param) {
                // Sets the password to a constant prefix followed by param.
                setPwd("SHARE_PASSWORD_PLACEHOLDER" + param);
            }
        };
        aes.setKeyProvider(provider);
        provider.setIterationCount(20202);
        // The salt is the UTF-8 bytes of ran, then "@", then the millisecond timestamp, for
        // example "aB3xQ9@" followed by the digits. The same ran and timestamp are placed in the
        // query below.
        provider.setSalt(String.format("%s@%s", ran, timestamp).getBytes("UTF-8"));

        // The Base64 ciphertext is passed through ShareUtils.encode before it goes into the query.
        String AesEncode = ShareUtils.encode(aes.encryptToBase64(info, ran));
        System.out.println("### urlEncodeAes:" + AesEncode);
        // ranstr and timestamp are URL-encoded with UTF-8; app is a fixed value.
        String params = String.format("info=%s&ranstr=%s&timestamp=%s&app=%s", AesEncode, encode(ran), encode(timestamp + ""), "qxjj");
        shareContentWithQuery(activity, "http://share.vendor.example/share/fault", params,
                activity.getResources().getString(R.string.share_title),
                activity.getResources().getString(R.string.share_content_falutsystem), R.drawable.logo);
    }

    /**
     * Runs when a board entry is tapped and sends the share straight to that platform.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A tap with no platform does nothing.
            if (share_media == null) {
                return;
            }
            // SMS cannot carry a UMWeb, so the text is joined in this order: title, content,
            // suffix, link, then the SMS sign-off string.
            if (share_media.equals(SHARE_MEDIA.SMS)) {
                new ShareAction(activity).setPlatform(share_media).setCallback(shareListener)
                        .withText(activity.getResources().getString(R.string.share_title) + shareConnt +
                                shareContentSuffix +
                                stringShare + activity.getResources().getString(R.string.share_sms_name))
                        .share();
            } else {
                // Every non-SMS platform gets the static web object, which holds the title,
                // thumbnail and description set by the last call.
                new ShareAction(activity).withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(shareListener)
                        .setShareboardclickCallback(shareBoardlistener)
                        .share();
            }
        }
    };

    /**
     * All four callbacks are empty, so start, success, error and cancel are not acted on.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    //新分享方式
    public void shareNewContent(Activity activity, String url, String title, String content, @DrawableRes int imgId){
        // Unlike setShareContent, the caller supplies the title and thumbnail directly, and
        // shareContentSuffix keeps its earlier value for the SMS text.
        System.out.println("###shareContent:");
        this.context = context;
        this.activity = activity;
        stringShare = url;
        shareConnt = content;
        // The context field becomes the activity, and the UMShareAPI.get calls below use it.
        context = activity;
        if (platforms != null) {
            platforms.clear();
        }
        web = new UMWeb(stringShare);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, imgId));
        web.setDescription(content);

        if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN) &&
                UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {

            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();

        } else if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } else {

            new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.SMS)
                    .setCallback(shareListener)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        }
    }

    /**
     * Joins the items with commas and no trailing comma: {"a","b"} gives "a,b", and null or an
     * empty array gives "".
     */
    public String formatParams(String[] params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                sb.append(params[i]);
                if (i != params.length - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    public String formatAscallString(String key) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < key.length(); i++) {
            char ch = key.charAt(i);
            int code = (int) ch;
            code = code + 1;
            ch = (char) code;
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Joins the params, shifts each character up by one and wraps the result as a key= query value
     * on url.
     */
    public void shareContent(Activity activity, String url, String[] params, String title, String content,@DrawableRes int imgId){
        formatUrl(url,formatAscallString(formatParams(params)));
    }

    /**
     * Appends the prepared query to url and shares the result through shareNewContent.
     */
    public void shareContentWithQuery(Activity activity, String url, String params, String title, String content,@DrawableRes int imgId){
        String urlBase = formatUrlWithQuery(url,params);
        shareNewContent(activity,urlBase,title,content,imgId);
    }


    /**
     * Form-style URL encoding in UTF-8, so a space becomes "+".
     */
    public String encode(String value) throws UnsupportedEncodingException{
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * params is not escaped here, so the caller must pass a value that is already URL-safe.
     */
    public String formatUrl(String url ,String params){
        return url+"?"+"key="+params;
    }

    public String formatUrlWithQuery(String url ,String params){
        return url+"?"+params;
    }
}
