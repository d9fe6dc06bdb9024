package com.jallalor.bid.bluetooth.sign.util;

public class Base64 {
}
