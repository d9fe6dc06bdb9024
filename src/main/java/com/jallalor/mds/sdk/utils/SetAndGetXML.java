package com.jallalor.mds.sdk.utils;

import android.util.Xml;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 已下载的VCI固件清单：WorkPath.mVciDataPath/{VCI类型}/{SDK|APP}BINInfo.xml，
 * <pre>
 * &lt;BINInfos&gt;
 *   &lt;BIN type="SDK" pcb="PCB版本" sdk="SDK版本" app="APP版本" file="文件名" path="本地文件"
 *        url="下载地址" length="长度" description="说明"/&gt;
 * &lt;/BINInfos&gt;
 * </pre>
 */
public class SetAndGetXML {

    private static File xmlFile(String vciId, String binType) {
        return new File(WorkPath.mVciDataPath + vciId + File.separator + binType + "BINInfo.xml");
    }

    /**
     * @return 清单中该类型的固件，清单不存在时为空表
     */
    public static List<BinInfo> getBINinfos(String vciId, String binType) {
        List<BinInfo> list = new ArrayList<>();
        File file = xmlFile(vciId, binType);
        if (!file.isFile()) {
            return list;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "BIN".equals(parser.getName())) {
                    BinInfo info = new BinInfo();
                    info.setBINType(attr(parser, "type", binType));
                    info.setPCBVer(attr(parser, "pcb", ""));
                    info.setSDKBINVer(attr(parser, "sdk", ""));
                    info.setAPPBINVer(attr(parser, "app", ""));
                    info.setFileName(attr(parser, "file", ""));
                    info.setURLVer(attr(parser, "path", ""));
                    info.setDownloadurl(attr(parser, "url", ""));
                    info.setDescription(attr(parser, "description", ""));
                    try {
                        info.setFileLength(Long.parseLong(attr(parser, "length", "0")));
                    } catch (NumberFormatException e) {
                        info.setFileLength(0);
                    }
                    if (binType.equals(info.getBINType())) {
                        list.add(info);
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
        return list;
    }

    private static String attr(XmlPullParser parser, String name, String def) {
        String v = parser.getAttributeValue(null, name);
        return v == null ? def : v;
    }

    /**
     * 下载完成后把固件记入清单（同一文件名的旧记录被替换）
     */
    public static void UpdateXML(BinInfo binInfo, String vciId) throws Exception {
        String binType = binInfo.getBINType();
        List<BinInfo> list = getBINinfos(vciId, binType);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getFileName() != null && list.get(i).getFileName().equals(binInfo.getFileName())) {
                list.remove(i);
            }
        }
        list.add(binInfo);
        File file = xmlFile(vciId, binType);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "BINInfos");
            for (BinInfo info : list) {
                serializer.startTag(null, "BIN");
                put(serializer, "type", info.getBINType());
                put(serializer, "pcb", info.getPCBVer());
                put(serializer, "sdk", info.getSDKBINVer());
                put(serializer, "app", info.getAPPBINVer());
                put(serializer, "file", info.getFileName());
                put(serializer, "path", info.getURLVer());
                put(serializer, "url", info.getDownloadurl());
                put(serializer, "description", info.getDescription());
                put(serializer, "length", String.valueOf(info.getFileLength()));
                serializer.endTag(null, "BIN");
            }
            serializer.endTag(null, "BINInfos");
            serializer.endDocument();
        } finally {
            close(out);
        }
    }

    private static void put(XmlSerializer serializer, String name, String value) throws Exception {
        serializer.attribute(null, name, value == null ? "" : value);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
