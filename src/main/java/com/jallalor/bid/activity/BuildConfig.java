package com.jallalor.bid.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jallalor.xcb.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "IMS_XCHEB_BID";
  public static final int VERSION_CODE = 20191023;
  public static final String VERSION_NAME = "V1.0.0";
  public static final String METHOD_DIAGNOSE_UPLOAD = "ds.diagnose.upload";
  public static final String APPLY_TOKEN_PARSE_URL = "http://access-platform.example/api/v1/service";
  public static final String PLATFORM_URL = "http://ds-platform.example/v1";
  public static final String HMAC_MD5_KEY = "HMAC_KEY_PLACEHOLDER^%s@%s";
  public static final String PROJECT_FOLDER_NAME = "HJG";
  public static final String SHARED_PREFERENCE_FILE_NAME = "bid_shared_file";
  public static final String HTML_APP_USER_AGREEMENT_NAME = "bid_xcheb.htm";
  public static final String AES_PWD = "AES_PWD_PLACEHOLDER^%s@%s";
  public static final String AES_SALT = "AES_SALT_PLACEHOLDER^%s";
  public static final String AES_PARAMETER = "AES_IV_PLACEHLDR";
  public static final String PROJECT_CLIENT_APP_ID = "YOUR_CLIENT_APP_ID";
  public static final String PROJECT_CLIENT_APP_TYPE = "0190213";
}
