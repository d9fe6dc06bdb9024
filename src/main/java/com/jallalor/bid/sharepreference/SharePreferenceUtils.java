/*
 * Static helpers that read and write small settings in SharedPreferences. Each setting lives in
 * its own file: the navigation start place, the fragment to show, push switches, the push plan,
 * new-message flags and message times. Each setter writes through an editor and calls commit. Each
 * getter supplies its own default for keys that were never written. A getter only sees a value if
 * it reads the same file name and key that its setter wrote.
 */
package com.jallalor.bid.sharepreference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的描述：SharedPreferrnces管理类
 */
public class SharePreferenceUtils {


    /**
     * 用于存储ShareNav的开始位置。
     *
     * @param edi  起点描述
     * @param latLng 起点经纬度
     */
    public static void setNavRoadNowPlace(String edi,LatLng latLng,Context mContext)
    {
        // With a null latLng nothing is written, and any start place saved earlier is kept.
        if(latLng!=null) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(SharePreferenceArguments.ROADNAV_START_PLACE_PRE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SharePreferenceArguments.ROADNAV_START_PLACE_EDI, edi);
            // Coordinates are stored as strings by concatenation, so a latitude of 39.5 is saved
            // as "39.5" and must be parsed back by the reader.
            editor.putString(SharePreferenceArguments.ROADNAV_START_PLACE_LAT, latLng.latitude + "");
            editor.putString(SharePreferenceArguments.ROADNAV_START_PLACE_LON, latLng.longitude + "");
            editor.commit();
        }
    }

    public static void setShowFragment(Context mContext,int show)
    {
        // Stores the int under "fragment_show" in the "fragment" file.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("fragment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("fragment_show",show);
        editor.commit();
    }

    //保存消息推送
    @SuppressLint("InlinedApi")
    public static void setMessagePush(Context mContext,boolean enabled,String name){
        // Opened with mode flag 32 instead of MODE_PRIVATE, and getMessagePush opens the file with
        // the same flag.
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("message", 32);
        SharedPreferences.Editor ed=sharedPreferences.edit();
        ed.putBoolean(name, enabled);
        ed.commit();
    }

    //获取消息推送
    @SuppressLint("InlinedApi")
    public static boolean getMessagePush(Context mContext,String name){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("message",32);
        // A switch that was never set reads as true, so push is on by default.
        return sharedPreferences.getBoolean(name, true);
    }


    //保存消息推送策略
    @SuppressLint("InlinedApi")
    public static void setMessagePush(Context mContext,int messagenight,int messagestart,
                                      int messagestop,int messageaccident,int messagechangespeed,
                                      int messageshock,int messagesShockLecel){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("messageset",32);
        SharedPreferences.Editor ed=sharedPreferences.edit();

        ed.putInt("messagenight", messagenight);
        ed.putInt("messagestart", messagestart);
        ed.putInt("messagestop", messagestop);
        ed.putInt("messageaccident", messageaccident);
        ed.putInt("messagechangespeed", messagechangespeed);
        ed.putInt("messageshock", messageshock);
        // The key is spelled "messagesshockLecel", and getMessageSetPush must use that exact
        // spelling.
        ed.putInt("messagesshockLecel", messagesShockLecel);

        ed.commit();
    }

    //获取消息推送策略
    @SuppressLint("InlinedApi")
    public static Map<String,Integer> getMessageSetPush(Context mContext){
        // Returns all seven keys, each defaulting to 1 when it was never saved.
        Map<String,Integer> map=new HashMap<>();
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("messageset", 32);
        map.put("messagenight", sharedPreferences.getInt("messagenight", 1));
        map.put("messagestart", sharedPreferences.getInt("messagestart", 1));
        map.put("messagestop", sharedPreferences.getInt("messagestop", 1));
        map.put("messageaccident", sharedPreferences.getInt("messageaccident", 1));
        map.put("messagechangespeed", sharedPreferences.getInt("messagechangespeed", 1));
        map.put("messageshock", sharedPreferences.getInt("messageshock", 1));
        map.put("messagesshockLecel", sharedPreferences.getInt("messagesshockLecel", 1));
        return map;
    }

    public static  void setMessageNew(Context mContext,boolean isNew,String name){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("newmessage",Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=sharedPreferences.edit();
        ed.putBoolean(name, isNew);
        ed.commit();

    }

    public static boolean getMessageNew(Context mContext,String name){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("newmessage",Context.MODE_PRIVATE);
        // A name that was never flagged reads as false.
        return sharedPreferences.getBoolean(name, false);
    }

    public static  void setMessageTime(Context mContext,String time,String name){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("messagetime",Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=sharedPreferences.edit();
        ed.putString(name, time);
        ed.commit();
    }

    public static String getMessageTime(Context mContext,String name){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("messagetime",Context.MODE_PRIVATE);
        // Returns a fixed default time string when no time is stored under name.
        return sharedPreferences.getString(name, "2015-01-00 00:00:00");
    }

}
