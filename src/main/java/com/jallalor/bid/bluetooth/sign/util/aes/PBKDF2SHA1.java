package com.jallalor.bid.bluetooth.sign.util.aes;

public class PBKDF2SHA1 {
}
