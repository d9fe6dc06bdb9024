/*
 * Builds a VCICfg from one file by choosing an input source, then walking the pull-parser events
 * once. The root tag sets the protocol library attributes, each config tag adds its trimmed text
 * under its type, and each function tag becomes a FunctionUnit read by the inherited step parser
 * and given its ECUActivate data. Any exception while reading or parsing is printed and turned
 * into null, and the input stream is closed on every path.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.function.ECUActivate;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 解析车系目录下的 VCICfg.xml：
 * <pre>
 * &lt;VCICfg protocol_so_path="" protocol_so_name=""&gt;
 *   &lt;config type="process_function|vci_param|idle_links|active_param|protocol|security_access"&gt;原文&lt;/config&gt;
 *   &lt;function ID="__Active_ECU_Function__" file_path="激活子目录" quit_function="退出功能ID"&gt;
 *     ...与 Main.xml 相同的步骤（call_protocol、judge_tip_jump ...）
 *   &lt;/function&gt;   （可有多个，按顺序作为第0、1 ... 种激活方式）
 * &lt;/VCICfg&gt;
 * </pre>
 * 加密模式下按其它资源文件的方式解密。文件不存在或格式错误时返回 null。
 */
public class VCICfgXmlParse extends MainXmlParse {

    public VCICfgXmlParse() {
        // Passes the string table FunctionList holds at construction time; a table set or replaced
        // afterwards is not seen by this instance.
        super(FunctionList.getMapStrTable());
    }

    public VCICfg parse(String strFullFileName) {
        File file = new File(strFullFileName);
        // Directories and missing paths return null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        InputStream is = null;
        try {
            // Decryption happens only when the app runs encrypted and the file itself is
            // recognised as encrypted. Otherwise the file is read directly and parsed as UTF-8.
            if (DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(strFullFileName)) {
                byte[] data = ImportDataFile.readFromFileByte(strFullFileName, "");
                String source = FunctionCrypto.Decrypt(data, Config.SECRETKEY);
                // A failed decryption gives null, returned here without starting the parser.
                if (source == null) {
                    return null;
                }
                is = new ByteArrayInputStream(source.getBytes(Charset.forName("UTF-8")));
            } else {
                is = new FileInputStream(file);
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");
            VCICfg cfg = new VCICfg();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // Tag names are matched ignoring case, so "vcicfg" or "CONFIG" are handled the
                    // same way.
                    if ("VCICfg".equalsIgnoreCase(name)) {
                        cfg.setProtocolSoPath(parser.getAttributeValue(null, "protocol_so_path"));
                        cfg.setProtocolSoName(parser.getAttributeValue(null, "protocol_so_name"));
                    } else if ("config".equalsIgnoreCase(name)) {
                        String type = parser.getAttributeValue(null, "type");
                        // nextText returns the element's text and leaves the parser on its end
                        // tag. A config element with child elements makes it throw, which ends the
                        // whole parse with null.
                        String text = parser.nextText();
                        // A config without a type is still consumed but not stored.
                        if (type != null) {
                            cfg.getMapConfig().put(type, text == null ? "" : text.trim());
                        }
                    } else if ("function".equalsIgnoreCase(name)) {
                        String id = parser.getAttributeValue(null, "ID");
                        // Activation data comes from the function tag's own attributes and is
                        // attached to the unit only after its steps are parsed.
                        ECUActivate ecuActivate = new ECUActivate();
                        ecuActivate.setFilePath(parser.getAttributeValue(null, "file_path"));
                        ecuActivate.setQuitFunction(parser.getAttributeValue(null, "quit_function"));
                        // Skips whitespace to the first child tag so step parsing starts on a
                        // step; stray non-whitespace text here throws.
                        parser.nextTag();
                        FunctionUnit unit = parseStep(parser, "function");
                        // A function tag without an ID gets the fixed activation ID. Units are
                        // appended in document order.
                        unit.setStrId(id == null ? "__Active_ECU_Function__" : id);
                        unit.setEcuActivate(ecuActivate);
                        cfg.getFunctionUintList().add(unit);
                    }
                }
                eventType = parser.next();
            }
            return cfg;
        } catch (Exception e) {
            // Errors are printed and swallowed, so callers see only null, the same as for a
            // missing file.
            e.printStackTrace();
            return null;
        } finally {
            // is stays null if opening failed, so it is checked before closing; close errors are
            // ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
