/*
 * Declares no fields or methods; it only implements Serializable.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import java.io.Serializable;

public class CarChildMaintainShops implements Serializable {
}
