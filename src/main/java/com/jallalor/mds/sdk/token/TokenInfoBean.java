package com.jallalor.mds.sdk.token;

public class TokenInfoBean {
}
