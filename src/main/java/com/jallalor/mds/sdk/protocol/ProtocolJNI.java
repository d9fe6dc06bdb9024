/*
 * Connects the protocol library to the Bluetooth link. registerCallBack hands the library an
 * adapter whose send, recv and timeDelay forward to the given BluetoothService. callInterface
 * wraps a library call so callers always get a status and a filled ByteArray. Registration and
 * release share the class lock.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.model.ByteArray;

import libprotocol.LibProtocol;

/**
 * 协议库接口：registerCallBack 载入下载来的协议库（libprotocol.so）并把蓝牙服务的
 * send/recv/timeDelay 交给它，callInterface 调用库中的诊断功能。
 * 协议库本身由 libprotocol.LibProtocol 提供。
 */
public class ProtocolJNI {

    private ProtocolJNI() {
    }

    /**
     * @param service 与VCI通信的服务
     * @param soPath  协议库文件路径
     * @return 载入成功
     */
    public static synchronized boolean registerCallBack(final BluetoothService service, String soPath) {
        return LibProtocol.register(new LibProtocol.Link() {
            @Override
            public int send(byte[] msg, int msgLen) {
                return service.send(msg, msgLen);
            }

            @Override
            public byte[] recv(int msgLen, int delayMs) {
                return service.recv(msgLen, delayMs);
            }

            @Override
            public void timeDelay(int delayMs) {
                service.timeDelay(delayMs);
            }
        }, soPath);
    }

    public static synchronized void unRegister() {
        LibProtocol.unregister();
    }

    /**
     * @param function    功能名
     * @param params      参数块：LE32 个数，每个参数 LE32(长度+1)、值、0x00
     * @param returnValue 结果写入这里；失败时首字节为 0xFF
     * @return 0 成功，-1 失败
     */
    public static int callInterface(String function, byte[] params, ByteArray returnValue) {
        byte[] result = LibProtocol.callInterface(function, params);
        // A null or empty reply becomes the single byte 0xFF with -1, so returnValue is never left
        // unset. Any non-empty reply is stored as is with 0.
        if (result == null || result.length == 0) {
            returnValue.setByteArray(new byte[]{(byte) 0xFF});
            return -1;
        }
        returnValue.setByteArray(result);
        return 0;
    }
}
