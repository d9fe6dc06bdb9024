package com.baidu.sdk;

public class FileUtil {
}
