package com.jallalor.cly.sdk.bean.base;

import java.io.Serializable;

public class BaseRequestDataModel implements Serializable {
}
