package com.jallalor.mds.sdk.model;

public class IntentTitleLeader {
}
