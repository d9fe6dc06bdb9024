/*
 * Holds static, process-wide caches of protocol byte data keyed by label, plus a shared scan
 * progress percentage. saveProtocolDataByLabel stores a packet, and when the same label is already
 * cached it calls mergeProtocolData, which stitches both packets into one with a rewritten
 * four-byte big-endian total length. The first save of a session and each merge update
 * mScanProgress from header bytes. protocolDataMap starts null and must be assigned before saving;
 * clear and clearActive empty their maps and reset progress to zero.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ProtocolDataMap {

    //缓存数据
    public static Map<String, Vector<Byte>> protocolScanDataMap = new HashMap<>();
    //缓存数据
    public static Map<String, Vector<Byte>> protocolDataMap;
    //缓存数据，数据队列
    public static Map<String, List<String>> mapGetProtocol = null;
    //主动获取进度
    public static int mScanProgress = 0;

    public static Vector<Byte> getProtocolDataByLabel(String tipLabel) {
        if (protocolDataMap == null) {
            return null;
        }
        return protocolDataMap.get(tipLabel);
    }

    public static Vector<Byte> getProtocolScanDataByLabel(String tipLabel) {
        if (protocolDataMap == null) {
            return null;
        }
        return protocolScanDataMap.get(tipLabel);
    }

    //首包直接保存并记录进度，已有同标签数据时与之合并
    public static void saveProtocolDataByLabel(String tipLabel, Vector<Byte> cmdDatas) {
        // An empty map marks the first packet of a session, so progress is read from its header
        // before it is stored.
        if (protocolDataMap != null && protocolDataMap.size() == 0) {
            saveFirstProgress(cmdDatas);
            protocolDataMap.put(tipLabel, cmdDatas);
        } else if (protocolDataMap != null && protocolDataMap.size() > 0 && protocolDataMap.get(tipLabel) != null) {
            // The merged result replaces the cached packet under the same label.
            Vector<Byte> newCmdDatas = mergeProtocolData(protocolDataMap.get(tipLabel), cmdDatas);
            protocolDataMap.put(tipLabel, newCmdDatas);
        } else {
            // A new label in a non-empty map is stored as is, without touching progress.
            protocolDataMap.put(tipLabel, cmdDatas);
        }
    }

    /**
     * 保存第一包数据的进度
     *
     * @param cmdDatas
     */
    private static void saveFirstProgress(Vector<Byte> cmdDatas) {
        // Works on a copy so the index lookup reads the packet without changing it.
        Vector<Byte> oldCmdDatas = new Vector<>();
        oldCmdDatas.addAll(cmdDatas);
        //寻找第一包数据的数据头的起始位置
        int curIndex = getCurrentTipDataIndex(oldCmdDatas);

        // The byte at curIndex+1 is the total and the one at curIndex+2 the current count, e.g.
        // total 10 and count 3 give 3*100/10 = 30.
        if (curIndex >= 0 && cmdDatas.size() > curIndex + 2) {
            byte countSize = oldCmdDatas.get(curIndex + 2);
            byte length = oldCmdDatas.get(curIndex + 1);
            // A zero total becomes 1 to avoid division by zero.
            length = length == 0 ? 1 : length;
            int sizeCurrent = countSize * 100 / length;
            mScanProgress = sizeCurrent;
        }
    }

    //合并同一标签的前后两段数据
    private static Vector<Byte> mergeProtocolData(Vector<Byte> first, Vector<Byte> second) {

        int secondTotalSize = second.size();
        // Nine bytes is the minimum getCurrentTipDataIndex accepts and covers bytes 3 to 6 read by
        // getBodyLen.
        if (secondTotalSize < 9) {//如果第二段数据长度小于9，无法去除公共头，直接返回第一段数据
            return first;
        }
        if (first == null || first.size() < 9) {
            return first;
        }
        Vector<Byte> oldCmdDatas = first;
        int firstTotalSize = getBodyLen(first);//total数据总长度
        int secondDataSize = getBodyLen(second);//二级指令集4个字节表示的数据总长度（包括二级指令数据头合数据长度等）
        if (secondTotalSize < secondDataSize) {//注意数据总长度不能小段指令长度，否则数据有问题直接返回第一段数据
            return first;
        }

        int oldStartIndex = getCurrentTipDataIndex(oldCmdDatas);//表示第一包数据中当前二级指令头部存在的起始位置
        int startIndex = getCurrentTipDataIndex(second);//表示第二包数据中二级指令头部存在的起始位置
        // Any header offset out of range keeps the cached packet instead of taking an
        // out-of-bounds sublist.
        if (oldStartIndex < 0 || startIndex < 0
                || firstTotalSize > oldCmdDatas.size() || oldStartIndex + 3 > firstTotalSize
                || startIndex + 3 > secondDataSize) {
            return first;
        }
        //合并后的头部取自第二段数据，第一段数据只保留当前二级指令头部之后的内容
        int totalSize = (firstTotalSize - (oldStartIndex + 3)) + secondDataSize;//合并后的数据总长度
        first = new Vector<>();
        first.add(0, second.get(0));
        first.add(1, second.get(1));
        first.add(2, second.get(2));
        byte[] arr = intToBytes(totalSize);
        first.add(3, arr[0]);
        first.add(4, arr[1]);
        first.add(5, arr[2]);
        first.add(6, arr[3]);
        // Copies the second packet's bytes 7 through startIndex+2, ending with its current
        // sub-command header, so its last two bytes are what saveCurrentProgress reads next.
        first.addAll(second.subList(7, startIndex + 3));

        //除了第一包外，进度以最新一包为准，此处最新一包为第二段数据
        saveCurrentProgress(first);

        first.addAll(oldCmdDatas.subList(oldStartIndex + 3, firstTotalSize));//因为部分是来自第一段的数据，所以在此之后赋值，不然后续无法寻找到前面的数据头的内容
        // Appends the second packet's body after its header, up to its declared length.
        first.addAll(second.subList(startIndex + 3, secondDataSize));
        return first;
    }


    /**
     * 保存最新一包的进度
     *
     * @param first
     */
    private static void saveCurrentProgress(Vector<Byte> first) {
        // The last byte is the current count and the one before it the total, e.g. total 8 and
        // current 2 give 25; a zero total leaves progress unchanged.
        byte curSize = first.get(first.size() - 1);
        byte countSize = first.get(first.size() - 2);
        if (countSize != 0) {
            int sizeCurrent = curSize * 100 / countSize;
            mScanProgress = sizeCurrent;
        }
    }

    private static byte[] intToBytes(int num) {
        // Big-endian, matching getBodyLen, e.g. 47 becomes {0, 0, 0, 47}.
        byte[] byteNum = new byte[4];
        byteNum[0] = (byte) (0xFF & (num >> 24));
        byteNum[1] = (byte) (0xFF & (num >> 16));
        byteNum[2] = (byte) (0xFF & (num >> 8));
        byteNum[3] = (byte) (0xFF & num);
        return byteNum;
    }

    /**
     * 获得当前二级指令的数据头部开始的位置
     *
     * @param cmdDatas
     * @return
     */
    private static int getCurrentTipDataIndex(Vector<Byte> cmdDatas) {
        if (cmdDatas.size() < 9) {
            return -1;
        }
        // Bytes 7 and 8 form a big-endian block length; a second two-byte length sits at
        // 7+dataSize+2 and 7+dataSize+3, and the header starts after both blocks, e.g. dataSize 4
        // and a second length of 6 give 4 + 7 + 3 + 6 = 20.
        int dataSize = (((cmdDatas.get(8) & 0xff) | (cmdDatas.get(7) << 8 & 0xff00)));//该二级指令包的数据长度,7,8
        // Returns -1 when the second length field would lie past the end of the data.
        if (7 + dataSize + 3 >= cmdDatas.size()) {
            return -1;
        }

        int dataLengthSize = ((((cmdDatas.get(7 + dataSize + 3) & 0xff) | (cmdDatas.get(7 + dataSize + 2) << 8 & 0xff00))));
        int curIndex = (dataSize + 7) + 3 + dataLengthSize;
        return curIndex;

    }

    private static int getBodyLen(Vector<Byte> cmdDatas) {
        // Big-endian int from bytes 3 to 6; callers check for at least 9 bytes first.
        return (((cmdDatas.get(3) << 24) & 0xFF000000)
                | ((cmdDatas.get(4) << 16) & 0xFF0000)
                | ((cmdDatas.get(5) << 8) & 0xFF00)
                | ((cmdDatas.get(6)) & 0xFF));
    }

    public static void clear() {
        if (null != protocolDataMap) {
            protocolDataMap.clear();
        }
        //进度归零
        mScanProgress = 0;
    }

    public static void clearActive() {
        if (null != mapGetProtocol) {
            mapGetProtocol.clear();
        }
        //进度归零
        mScanProgress = 0;
    }
}
