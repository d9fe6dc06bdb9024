/*
 * A Serializable class with no fields or methods of its own.
 */
package com.jallalor.cly.sdk.bean.evaluate;

import java.io.Serializable;

public class EvaComment implements Serializable {
}
