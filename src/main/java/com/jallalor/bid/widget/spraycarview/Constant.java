/*
 * String part ids "1" to "18"; the direction classes pass every id except ID_ALL as the first
 * CarPart argument. The fields are not final, and CarPart stores the string at construction, so
 * reassigning a field affects only parts created afterwards.
 */
package com.jallalor.bid.widget.spraycarview;

public class Constant {
    public static String ID_FRONT_BUMPER = "1";
    public static String ID_REAR_BUMPER = "2";
    public static String ID_FRONT_HOOD = "3";
    public static String ID_REAR_HOOD = "4";
    public static String ID_LF_FENDER = "5";
    public static String ID_LR_FENDER = "6";
    public static String ID_LF_DOOR = "7";
    public static String ID_LR_DOOR = "8";
    public static String ID_LEFT_MIRROR = "9";
    public static String ID_LEFT_SKIRT = "10";
    public static String ID_RF_FENDER = "11";
    public static String ID_RR_FENDER = "12";
    public static String ID_RF_DOOR = "13";
    public static String ID_RR_DOOR = "14";
    public static String ID_RIGHT_MIRROR = "15";
    public static String ID_RIGHT_SKIRT = "16";
    public static String ID_ROOF = "17";
    public static String ID_ALL = "18";
}
