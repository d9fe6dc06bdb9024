/*
 * Declares a source of raw secret-key bytes that takes no arguments.
 */
package com.jallalor.bid.bluetooth.sign.util.aes;

public interface ISecretKey {

    byte[] generateKey();
}
