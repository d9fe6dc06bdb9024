/*
 * Empty class that only implements Serializable and declares no members.
 */
package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;

public class CarInsuranceResponse implements Serializable {
}
