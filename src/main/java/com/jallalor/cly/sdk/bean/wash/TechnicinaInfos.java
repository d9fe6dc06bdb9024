/*
 * Declares an empty serializable type with no fields or behaviour.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

public class TechnicinaInfos implements Serializable {
}
