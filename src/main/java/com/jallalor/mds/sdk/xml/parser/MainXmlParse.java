package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.MaintencePeriod;
import com.jallalor.mds.sdk.model.MaintencePeriodGroup;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.control.ButtonCtrl;
import com.jallalor.mds.sdk.xml.control.ColumnInfo;
import com.jallalor.mds.sdk.xml.control.ComboBoxCtrl;
import com.jallalor.mds.sdk.xml.control.CustomCtrl;
import com.jallalor.mds.sdk.xml.control.DataCtrl;
import com.jallalor.mds.sdk.xml.control.DataStreamCtrl;
import com.jallalor.mds.sdk.xml.control.LabelCtrl;
import com.jallalor.mds.sdk.xml.control.RowInfo;
import com.jallalor.mds.sdk.xml.control.ShowDate;
import com.jallalor.mds.sdk.xml.control.ShowImage;
import com.jallalor.mds.sdk.xml.control.ShowUnitChange;
import com.jallalor.mds.sdk.xml.control.TextCtrl;
import com.jallalor.mds.sdk.xml.control.UnitChange;
import com.jallalor.mds.sdk.xml.function.BeginReadDs;
import com.jallalor.mds.sdk.xml.function.CallFunction;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.ChangeDataChannelStep;
import com.jallalor.mds.sdk.xml.function.CloseStep;
import com.jallalor.mds.sdk.xml.function.DlgStep;
import com.jallalor.mds.sdk.xml.function.EndReadDsStep;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.JudgeTipJumpStep;
import com.jallalor.mds.sdk.xml.function.ReturnStep;
import com.jallalor.mds.sdk.xml.function.SetControlStateStep;
import com.jallalor.mds.sdk.xml.function.ShowListStep;
import com.jallalor.mds.sdk.xml.function.ShowStep;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.function.UpdateUIStep;
import com.jallalor.mds.sdk.xml.model.ClearDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.ComboBoxItem;
import com.jallalor.mds.sdk.xml.model.Command;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.DataStreamParam;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.ReadDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.SwitchFormula;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MainXmlParse {
    private static final String TAG = "==MainXmlParse";
    protected String strStrResourse = "";
    /**
     * String table used to turn caption keys and similar attribute values into display text
     * through StrTableParse.getString. parseMain can swap it for a freshly parsed and merged table
     * when Main.xml includes a StrTable.txt file, so the lookups that follow that include use the
     * new table.
     */
    protected Map<String, StrTable> mapStrTable;

    /**
     * Leaves mapStrTable null, so a subclass using this constructor must assign the table before
     * any parse method resolves captions through it.
     */
    protected MainXmlParse() {

    }

    /**
     * The given map is kept by reference rather than copied, and parseMain may later clear it when
     * a StrTable include is processed.
     */
    public MainXmlParse(Map<String, StrTable> mapStrTable) {
        this.mapStrTable = mapStrTable;
    }

    /**
     * 将路径中的点点和点去除
     *
     * @param strPath
     * @return
     */
    public String parsePath(String strPath) {
        // Normalises a slash-separated path by dropping empty, "." and ".." segments; each ".."
        // also removes the segment before it. The result is always rebuilt with a leading "/"
        // before every kept segment, so a relative input such as "a/./b" comes back as "/a/b", and
        // an input that reduces to nothing returns the empty string.
        String[] arrPath = strPath.split("/");
        StringBuffer buffer = new StringBuffer("");

        // 将路径里所有点移除
        Map<Integer, String> map = new TreeMap<Integer, String>();
        // 判断是否需要再次处理
        boolean isreturn = false;
        for (int i = 0; i < arrPath.length; i++) {
            // Empty segments come from a leading slash or from doubled slashes ("a//b"), and they
            // are dropped here, so repeated separators collapse to one.
            if (!arrPath[i].equals(".") && !arrPath[i].equals("..")
                    && !arrPath[i].equals("")) {
                // 普通路径段加入map集合
                map.put(i, arrPath[i]);
            }
            // 判断是..或者.字符串
            if (arrPath[i].equals("..") || arrPath[i].equals(".")) {
                // Only the first "." or ".." in a pass is resolved. Later ones are kept and
                // handled by the recursive call, so each pass resolves one dot segment. A ".."
                // removes the entry just before it: "/a/b/../c" splits to
                // ["", "a", "b", "..", "c"], index 2 is removed, and the result is "/a/c". A plain
                // "." is dropped without removing anything.
                if (isreturn == false) {
                    // If the entry before the ".." was empty, or was itself a dot segment, there
                    // may be nothing at i - 1 and the remove does nothing.
                    if (arrPath[i].equals("..")) {
                        map.remove(i - 1);
                    }
                    isreturn = true;
                } else {
                    map.put(i, arrPath[i]);
                }
            }
        }
        // 遍历存储至string
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String mapValue = entry.getValue();

            buffer.append("/");
            buffer.append(mapValue);
        }
        // Recursion stops once a pass meets no dot segment. Worked example: "/a/b/../../c" gives
        // "/a/../c" on the first pass, because the second ".." is kept; the second pass gives
        // "/c"; the third pass finds no dots and returns "/c". A leading ".." as in "/../a" has
        // nothing at index 0 to remove and yields "/a".
        if (isreturn)
            return parsePath(buffer.toString());
        return buffer.toString();
    }

    /**
     * 解析main.xml
     *
     * @param strMainXmlPathString Main.xml所在目录
     * @return
     */
    public Main parseMain(String strMainXmlPathString) {
        // Builds a Main from the Main.xml in the given directory. The main_menu element and its
        // nested menu elements become the main menu tree. Function elements are parsed into
        // FunctionUnits and stored in FunctionList's function map. A call_function element sets
        // the call function ID and name on the Main, and every include is parsed as a further
        // file. The result is null only when the encrypted file cannot be read or decrypted; a
        // missing plain file or a parse error still returns a Main whose menu may be null or
        // partly filled.
        Main main = new Main();
        List<String> lstIncludeFile = new ArrayList<String>();
        XmlPullParserFactory factory;
        XmlPullParser parser;
        InputStream isSource = null;
        MDSMenu mainMenu = null;
        List<MDSMenu> lstMenu = null;

        try {
            factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            // In plain mode the file is opened directly, and a missing file throws
            // FileNotFoundException, which skips the parse loop. In encrypted mode the bytes are
            // read and decrypted with Config.SECRETKEY, and a decrypt failure sets source to null.
            if (DebugState.getInstance().isEncrypted() == false) {
                File file = new File(strMainXmlPathString + "/Main.xml");
                isSource = new FileInputStream(file);
            } else {
                // 读出加密的xml数据
                byte[] data = ImportDataFile.readFromFileByte(
                        strMainXmlPathString, "Main.xml");
                // 解密
                String source = null;
                if (data != null && data.equals("") == false) {
                    try {
                        source = FunctionCrypto
                                .Decrypt(data, Config.SECRETKEY);

                    } catch (Exception e) {
                        e.printStackTrace();
                        source = null;
                    }
                }

                // StringInputStream wraps the decrypted text so the pull parser can read it the
                // same way it reads the plain file stream.
                if (source != null) {
                    isSource = new StringInputStream(source);
                }
            }

            // Only the encrypted path can reach this point with no stream, and in that case the
            // method returns null instead of an empty Main.
            if (isSource == null) {
                try {
                    if (isSource != null) {
                        isSource.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            // The input is always read as UTF-8, for both the plain file and the decrypted text.
            parser.setInput(isSource, "UTF-8");
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            // The loop advances with nextTag, which moves only between start and end tags and
            // skips whitespace-only text. Non-whitespace text between Main.xml tags makes nextTag
            // throw XmlPullParserException; the outer catch handles it, parsing stops there, and
            // the Main is built from what was read so far.
            while (eventType != XmlPullParser.END_DOCUMENT) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("include".equals(name)) {
                                try {
                                    // Any exception while handling one include, such as a missing
                                    // file attribute or a name shorter than three characters
                                    // (which makes substring throw), is caught below, and parsing
                                    // continues with the next tag.
                                    String strFileName = parser.getAttributeValue(
                                            null, "file");
                                    // 取前三个字符判断是否为相对路径
                                    String strBeginPath = strFileName.substring(
                                            0, 3);
                                    // The joined path is normalised by parsePath; for example, the
                                    // directory "/data/car" with the file "../common/x.xml"
                                    // becomes "/data/common/x.xml". Only relative names use this
                                    // normalised form.
                                    String strPath = parsePath(strMainXmlPathString
                                            + "/" + strFileName);
                                    // A name counts as relative when "./" appears within its first
                                    // three characters, which covers "./x" and "../x".
                                    if (strBeginPath.contains("./")) {
                                        if (strFileName.contains("StrTable.txt")) {
                                            // The table currently held by FunctionList is copied
                                            // aside first, so its entries survive the clear on the
                                            // next line and the reassignment of mapStrTable to the
                                            // newly parsed table.
                                            Map<String, StrTable> mapTmpStrTable = new HashMap<String, StrTable>();
                                            mapTmpStrTable
                                                    .putAll(FunctionList
                                                            .getMapStrTable());
                                            mapStrTable.clear();
                                            mapStrTable = StrTableParse
                                                    .parse(
                                                            strPath,
                                                            null,
                                                            DebugState.getInstance()
                                                                    .isEncrypted());
                                            // Re-adding the saved entries after parsing means a
                                            // key already loaded before this include keeps its
                                            // earlier text; only keys new to the included
                                            // StrTable.txt take their values from that file. The
                                            // merged map is then published back to FunctionList.
                                            mapStrTable.putAll(mapTmpStrTable);
                                            FunctionList
                                                    .setMapStrTable(mapStrTable);
                                            mapTmpStrTable.clear();
                                        } else {
                                            parseIncludeXml(strPath);
                                        }
                                    } else {
                                        // Names without a relative prefix are joined to the
                                        // Main.xml directory without normalisation.
                                        strFileName = parser.getAttributeValue(null, "file");
                                        parseIncludeXml(strMainXmlPathString + "/" + strFileName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("main_menu".equals(name)) {
                                // The main menu is created at its start tag, and lstMenu starts
                                // collecting top-level menus. The list is attached only at the
                                // matching end tag, so menu elements are expected to appear inside
                                // main_menu, after lstMenu exists.
                                mainMenu = new MDSMenu();
                                mainMenu.setID(parser.getAttributeValue(null, "ID"));
                                mainMenu.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                mainMenu.setFunction(parser.getAttributeValue(null, "function"));
                                String strPermission = parser.getAttributeValue(null, "permission");
                                if (strPermission != null) {
                                    // A missing permission attribute means permission 0. A
                                    // non-numeric value throws NumberFormatException, which ends
                                    // the whole parse loop through the catch below.
                                    mainMenu.setPermission(Integer.valueOf(strPermission));
                                } else {
                                    mainMenu.setPermission(0);
                                }
                                lstMenu = new ArrayList<MDSMenu>();
                            } else if ("menu".equals(name)) {
                                MDSMenu menu = new MDSMenu();
                                menu.setID(parser
                                        .getAttributeValue(null, "ID"));
                                menu.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                menu.setFunction(parser
                                        .getAttributeValue(null, "function"));
                                String strPermission = parser.getAttributeValue(null, "permission");

                                // 设置节点功能编号
                                String strNumber = parser.getAttributeValue(null, "function_number");
                                // function_number is stored through setClearDtcNumber. When absent
                                // it defaults to 0, and like permission it must be a decimal
                                // integer if present.
                                if (strNumber != null) {
                                    menu.setClearDtcNumber(Integer.valueOf(strNumber));
                                } else {
                                    menu.setClearDtcNumber(0);
                                }
                                if (strPermission != null) {
                                    menu.setPermission(Integer.valueOf(strPermission));
                                } else {
                                    menu.setPermission(0);
                                }
                                // The parser is moved to the first child tag, or straight to this
                                // menu's own end tag when it is empty, before parseMenu reads the
                                // children. parseMenu returns positioned on this menu's end tag,
                                // and the nextTag at the bottom of the loop steps past it.
                                eventType = parser.nextTag();
                                parseMenu(menu, parser);
                                lstMenu.add(menu);
                            } else if ("function".equals(name)) {
                                // The unit is parsed from its first child up to the closing
                                // function tag and stored in the shared function map under its ID
                                // attribute. An existing entry with the same ID is replaced.
                                Map<String, FunctionUnit> mapFunction = FunctionList
                                        .getMapFunction();
                                String mID = parser.getAttributeValue(null, "ID");
                                eventType = parser.nextTag();
                                FunctionUnit func = parseStep(parser, "function");
                                // Every function defined directly in Main.xml gets this fixed
                                // step-unit ID, whatever its ID attribute, while its map key
                                // remains the ID attribute.
                                func.setStrId("__QUIT_ECU_FUNCTION_NAME__");
                                // Command IDs in call_protocol parameters are turned into command
                                // indexes right away, using the command table FunctionList holds
                                // at this point.
                                initCommandIdToIndex(func);
                                mapFunction.put(mID, func);
                            } else if ("call_function".equals(name)) {
                                String strCallFunctionID = parser.getAttributeValue(null, "ID");
                                main.setCallFunctionId(strCallFunctionID);
                                String strCallFunction = parser.getAttributeValue(null, "function");
                                main.setCallFunction(strCallFunction);
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            // The collected top-level menus are attached only here. If the
                            // document ends or parsing stops before this end tag, the main menu is
                            // returned without children.
                            if ("main_menu".equals(name)) {
                                mainMenu.setChildrenList(lstMenu);
                            }
                            break;
                    }
                    // Sub-parsers leave the cursor on the end tag of what they consumed, so this
                    // single nextTag is enough to continue with the next sibling.
                    eventType = parser.nextTag();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (isSource != null) {
                try {
                    isSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The include list passed to Main is the one created at the start of this method.
        main.setMainMenu(mainMenu);
        main.setListIncludeFile(lstIncludeFile);
        return main;
    }

    /**
     * 解析包含其它的xml文件
     */
    protected void parseIncludeXml(String strFullFileName) {
        // Parses one included XML file and publishes each recognised top-level block to
        // FunctionList: menus and functions are added to the shared maps by ID, while libraries,
        // command tables, configs, switches and scan lists replace the matching FunctionList
        // entry. A file that does not exist is skipped silently, and parse errors are printed and
        // end processing of this file only.
        File file = new File(strFullFileName);
        if (!file.exists()) {
            return;
        }
        XmlPullParserFactory factory;
        XmlPullParser parser;
        InputStream isSource = null;
        Map<String, MDSMenu> mapMenu = FunctionList.getMapMenu();
        Map<String, FunctionUnit> mapFunction = FunctionList
                .getMapFunction();

        try {
            factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            // 加载不加密的xml
            if (DebugState.getInstance().isEncrypted() == false
                    || FunctionCrypto.isEncryptedFile(strFullFileName) == false) {
                // A file is read as plain text when encryption is off globally or when
                // FunctionCrypto reports that this particular file is not encrypted, so plain and
                // encrypted includes can be mixed.
                file = new File(strFullFileName);
                isSource = new FileInputStream(file);
            }
            // 加载加密的xml
            else {
                // 读出加密的xml数据
                byte[] data = ImportDataFile.readFromFileByte(
                        strFullFileName, "");
                // 解密
                String source = "";
                // If decryption throws, source keeps its initial empty-string value instead of
                // becoming null, so a stream is still created and handed to the parser.
                if (data != null && data.equals("") == false) {
                    try {
                        source = FunctionCrypto
                                .Decrypt(data, Config.SECRETKEY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (source != null) {
                    isSource = new StringInputStream(source);
                }
            }
            parser.setInput(isSource, "UTF-8");
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            // Unlike parseMain, this loop advances with next(), so text and other non-tag events
            // between blocks are stepped over instead of stopping the parse.
            while (eventType != XmlPullParser.END_DOCUMENT) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Menus defined in includes go into the shared menu map keyed by ID,
                            // and a later menu with the same ID replaces the earlier one.
                            if ("menu".equals(name)) {
                                MDSMenu menu = new MDSMenu();
                                menu.setID(parser.getAttributeValue(null, "ID"));
                                menu.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                menu.setFunction(parser.getAttributeValue(null, "function"));
                                String strPermission = parser.getAttributeValue(null, "permission");
                                if (strPermission != null) {
                                    menu.setPermission(Integer.valueOf(strPermission));
                                } else {
                                    menu.setPermission(0);
                                }
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                parseMenu(menu, parser);
                                mapMenu.put(menu.getID(), menu);
                            } else if ("function".equals(name)) {
                                // The param attribute is read before moving the cursor, because
                                // attributes can only be read while the parser is on the start
                                // tag. The unit keeps the ID attribute as its step-unit ID, unlike
                                // functions defined in Main.xml.
                                String mID = parser.getAttributeValue(null, "ID");
                                String strParam = parser.getAttributeValue(null, "param");
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionUnit func = parseStep(parser, "function");
                                func.setStrId(mID);
                                func.FormatParam(strParam);
                                initCommandIdToIndex(func);
                                mapFunction.put(mID, func);
                            } else if ("DTC_lib".equals(name)) {
                                // For this and the following library blocks, the cursor is moved
                                // to the first child first, so the sub-parser never sees the
                                // wrapper start tag. It only watches for the wrapper's end tag to
                                // know when to stop.
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapDTC(parseDTCLib(parser, "DTC_lib"));
                            } else if ("data_stream_lib".equals(name)) {
                                // The range-display flag is true only when the attribute equals
                                // "true", ignoring case; a missing or different value sets it to
                                // false.
                                if ("true".equalsIgnoreCase(parser.getAttributeValue(null,
                                        "data_stream_range_show"))) {
                                    FunctionList.setDataStreamValueRange(true);
                                } else {
                                    FunctionList.setDataStreamValueRange(false);
                                }
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapDataStreamGroup(parseDataStreamGroup(parser,
                                        "data_stream_lib"));
                            } else if ("freeze_frame_data_stream_lib".equals(name)) {
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapFreezeFrameDataStreamGroup(parseDataStreamGroup(
                                        parser, "freeze_frame_data_stream_lib"));
                            } else if ("ECU_informations".equals(name)) {
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapECUInformation(parseECUInformationGroup(parser,
                                        "ECU_informations"));
                            } else if ("commands".equals(name)) {
                                // arrStrIndexToID is filled in the same order as the command
                                // indexes, so position i holds the ID of the command whose index
                                // is i. Both the map and the list replace what FunctionList held
                                // before.
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                List<String> arrStrIndexToID = new ArrayList<String>();
                                FunctionList.setMapCommands(parserCommands(parser, "commands",
                                        arrStrIndexToID));
                                FunctionList.setArrayCommandIndexToId(arrStrIndexToID);
                            } else if ("DTC_configs".equals(name)) {
                                // The three config blocks share one parser and differ only in the
                                // wrapper and item tag names passed to it.
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapDTCConfigs(parserConfingStructs(parser,
                                        "DTC_configs", "DTC_config"));
                            } else if ("freeze_DTC_configs".equals(name)) {
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapFreezeDTCConfigs(parserConfingStructs(parser,
                                        "freeze_DTC_configs", "freeze_DTC_config"));
                            } else if ("freeze_DS_configs".equals(name)) {
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapFreezeDSConfigs(parserConfingStructs(parser,
                                        "freeze_DS_configs", "freeze_DS_config"));
                            } else if ("switchs".equals(name)) {
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapSwitchFormula(parserSwitchs(parser, "switchs",
                                        "switch"));
                            } else if ("maintence_period_list".equals(name)) {
                                eventType = parser.nextTag(); // 进入到第一个子节点
                                FunctionList.setMapMaintencePeriodGroup(parseMaintence(parser,
                                        "maintence_period_list"));
                            } else if ("scan_menus".equals(name)) {
                                // These list parsers start on the wrapper start tag itself. Their
                                // loops ignore that tag because its name differs from the item
                                // tags they look for.
                                List<MainScanMenu> listMainScanMenus = parseScanMenusParam(parser);
                                FunctionList.setMainScanMenuList(listMainScanMenus);
                            } else if ("VIN_CODE_ID".equals(name)) {
                                // Both attributes are read as raw strings; a missing attribute
                                // stores null.
                                FunctionList.setScanMenuId(parser.getAttributeValue(null,
                                        "scan_menu_id"));
                                FunctionList.setVinCfgId(parser
                                        .getAttributeValue(null, "vin_cfg_id"));
                            } else if ("special".equals(name)) {
                                FunctionList.setSpecialType(parser.getAttributeValue(null, "type"));
                            } else if ("scan_data_stream_lib".equals(name)) {
                                List<ScanDataStreamLib> listScanDataStreamLib = parseScanDataStreamLib(parser);
                                FunctionList.setScanDataStreamLibs(listScanDataStreamLib);
                            } else if ("clear_dtc_menus".equals(name)) {
                                List<ClearDtcFunctionBean> functionBeanList = parseClearDtcParam(parser);
                                FunctionList.setClearDtcFunctionBeans(functionBeanList);
                            } else if ("read_dtc_menus".equals(name)) {
                                List<ReadDtcFunctionBean> functionBeanList = parseReadDtcParam(parser);
                                FunctionList.setReadDtcFunctionBeans(functionBeanList);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    // Sub-parsers stop on their block's end tag, and this next() moves past it so
                    // the following sibling is examined.
                    eventType = parser.next();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (isSource != null) {
                try {
                    isSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将调用协议步骤中的命令ID转换为命令索引
     *
     * @param func
     */
    protected void initCommandIdToIndex(FunctionUnit func) {
        // Walks every step of the unit from the start. The cursor is set to -1 so the first
        // getNextStep returns the first step, and iteration ends when getNextStep returns null.
        func.setCurrentStep(-1);
        FunctionStep stepTmp = null;
        while ((stepTmp = func.getNextStep()) != null) {
            StepInfo stepInfo = (StepInfo) stepTmp;
            int nStepType = stepInfo.getStepType();
            // Step type 1 is the type parseStep assigns to call_protocol steps; the other step
            // types carry no command references.
            if (nStepType == 1) {
                CallProtocolStep step = (CallProtocolStep) stepInfo;
                // 初始化索引
                List<ParamInfo> paramInfos = step.getParamInfo();
                for (int i = 0; i < paramInfos.size(); i++) {
                    // Parameter type 8 holds a command ID. The value is replaced in place with the
                    // index FunctionList returns for it, so the same unit must not be converted
                    // twice.
                    if (paramInfos.get(i).getType() == 8) {
                        paramInfos.get(i).setValue(
                                FunctionList.GetCommandIndexById(paramInfos.get(i).getValue()));
                    }
                }
            }
        }
    }

    /**
     * 解析自定义变量范围选择项
     */
    private Map<String, SwitchFormula> parserSwitchs(XmlPullParser parser, String strCaseName,
            String strItemName) {
        // Reads switch formulas until the wrapper end tag. Each switch holds a map from case value
        // to text plus a default text, and the result keeps the document order of switches and is
        // keyed by their ID.
        Map<String, SwitchFormula> map = new LinkedHashMap<String, SwitchFormula>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            SwitchFormula switchFormula = null;
            Map<String, String> mapTmp = null;
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (strItemName.equals(name)) {
                                switchFormula = new SwitchFormula();
                                mapTmp = new HashMap<String, String>();
                                switchFormula.setStrID(parser.getAttributeValue(null, "ID"));
                            } else if ("case".equalsIgnoreCase(name)) {
                                String strvalue = parser.getAttributeValue(null, "value");
                                String strTmp = parser.nextText();
                                mapTmp.put(strvalue, strTmp);
                            } else if ("default".equalsIgnoreCase(name)) {
                                switchFormula.setStrDefaultValue(parser.nextText());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // The wrapper end tag is checked before the item end tag, so when
                            // strCaseName and strItemName are different names each end tag has one
                            // meaning.
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            } else if (strItemName.equals(name)) {
                                // The case map is attached only when the switch closes. A switch
                                // whose end tag is never reached is not added to the result.
                                switchFormula.setMapKeyToValue(mapTmp);
                                map.put(switchFormula.getStrID(), switchFormula);
                                switchFormula = null;
                                mapTmp = null;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return map;
                } catch (IOException e) {
                    e.printStackTrace();
                    return map;
                }
            }
            return map;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 解析配置结构资源
     */
    private Map<String, ConfigResourceStruct> parserConfingStructs(XmlPullParser parser,
            String strCaseName, String strItemName) {
        // Reads config structures until the wrapper end tag. The caller must already have moved
        // past the wrapper start tag, because any start tag other than the item tag is treated as
        // a config line.
        Map<String, ConfigResourceStruct> map = new LinkedHashMap<String, ConfigResourceStruct>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            ConfigResourceStruct configResurces = null;
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // The item start tag creates the structure and reads its ID and
                            // template_number attributes. Every other start tag inside it
                            // contributes its text through AddConfig, in document order.
                            if (strItemName.equals(name)) {
                                configResurces = new ConfigResourceStruct();
                                configResurces.setStrID(parser.getAttributeValue(null, "ID"));
                                configResurces.setStrTemplateNumber(parser.getAttributeValue(null,
                                        "template_number"));
                            } else {
                                // nextText requires the element to hold only text. A child element
                                // makes it throw XmlPullParserException, which ends this method
                                // with the structures completed so far.
                                String strTmp = parser.nextText();
                                configResurces.AddConfig(strTmp);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            } else if (strItemName.equals(name)) {
                                // Structures are keyed by ID, so a duplicate ID replaces the
                                // earlier entry but keeps that entry's original position in the
                                // LinkedHashMap.
                                map.put(configResurces.getStrID(), configResurces);
                                configResurces = null;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return map;
                } catch (IOException e) {
                    e.printStackTrace();
                    return map;
                }
            }
            return map;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 解析命令
     */
    private Map<String, Command> parserCommands(XmlPullParser parser, String strCaseName,
            List<String> arrStrIndexToID) {
        // Reads command elements until the wrapper end tag. Each command gets a string index from
        // its position, is keyed by ID in the returned map, and its ID is appended to
        // arrStrIndexToID.
        Map<String, Command> map = new LinkedHashMap<String, Command>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            Command command;

            int nTmpIndex = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("command".equals(name)) {
                                command = new Command();
                                // Indexes count commands in document order from zero; for three
                                // commands with IDs A, B and C, the indexes are "0", "1" and "2"
                                // and the list becomes [A, B, C].
                                command.setStrIndex(String.format("%d", nTmpIndex));
                                command.setStrID(parser.getAttributeValue(null, "ID"));
                                command.setStrBufferOffset(parser.getAttributeValue(null,
                                        "buffer_offset"));
                                command.setStrReserved(parser.getAttributeValue(null, "reserved"));
                                command.setStrLength(parser.getAttributeValue(null, "length"));
                                // The command body is the element's text, and nextText leaves the
                                // cursor on the command's end tag.
                                command.setStrCommand(parser.nextText());
                                // With a duplicate ID the map keeps only the later command and its
                                // later index, while the list still records the ID at both
                                // positions.
                                map.put(command.getStrID(), command);
                                arrStrIndexToID.add(command.getStrID());
                                nTmpIndex++;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return map;
                } catch (IOException e) {
                    e.printStackTrace();
                    return map;
                }
            }
            return map;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * <p>
     * ECU信息组解析
     * </p>
     */
    public Map<String, EcuInformationGroup> parseECUInformationGroup(XmlPullParser parser,
            String strCaseName) {
        // Builds the ECU information tree. Each top-level group gets its own ECU entries and its
        // nested groups, parsed recursively, and is saved when its end tag arrives.
        Map<String, EcuInformationGroup> map = new LinkedHashMap<String, EcuInformationGroup>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            EcuInformationGroup group = null;
            Map<String, EcuInformationGroup> mapSubGroup = null;
            Map<String, EcuInfo> mapEcuInfo = null;
            boolean bFindGroup = false; // 第二次嵌套组结束不保存，只保存首次嵌套的组，形成树状结构。
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                // ECU信息组解析
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // bFindGroup tells the top-level group start apart from a nested one.
                            // The first group start opens a new top-level group, and any group
                            // start while one is open is handed whole to
                            // parseSubECUInformationGroup.
                            if ("group".equals(name) && bFindGroup == false) {
                                group = new EcuInformationGroup();
                                mapSubGroup = new LinkedHashMap<String, EcuInformationGroup>();
                                mapEcuInfo = new LinkedHashMap<String, EcuInfo>();
                                group.setID(parser.getAttributeValue(null, "ID"));
                                group.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                bFindGroup = true;
                            } else if ("ECU_information".equals(name)) {
                                EcuInfo ecuInfo = new EcuInfo();

                                String strID = parser.getAttributeValue(null, "ID");
                                // Entries without an ID are not stored and their children are not
                                // consumed here. Their inner tags pass through this loop and are
                                // ignored because none match.
                                if (strID != null) {
                                    ecuInfo.setnID(strID);
                                    ecuInfo.setStrCaption(StrTableParse
                                            .getString(mapStrTable, parser.getAttributeValue(
                                                    null, "caption")));
                                    // nextTag moves to the first child, or to the entry's own end
                                    // tag when it is empty, and parseDataStreamParam reads up to
                                    // the ECU_information end tag.
                                    eventType = parser.nextTag();
                                    ecuInfo.setObjEcuInfoParam(parseDataStreamParam(parser,
                                            "ECU_information"));
                                    mapEcuInfo.put(strID, ecuInfo);
                                }
                            } else if ("group".equals(name) && bFindGroup != false) {
                                // The recursive call consumes the nested group through its end
                                // tag, so that end tag never reaches the branch below and cannot
                                // close the outer group early.
                                EcuInformationGroup subGroup = parseSubECUInformationGroup(parser,
                                        "group");
                                mapSubGroup.put(subGroup.getID(), subGroup);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            } else if ("group".equals(name)) {
                                // The maps are attached only when they are non-empty, so a group
                                // without entries or subgroups leaves those properties at whatever
                                // EcuInformationGroup holds by default. The group is always saved,
                                // and the flag is reset so the next group start begins a new
                                // top-level group.
                                if (mapSubGroup.size() != 0) {
                                    group.setMapSubEcuInformationGroup(mapSubGroup);
                                }
                                if (mapEcuInfo.size() != 0) {
                                    group.setMapEcuInfo(mapEcuInfo);
                                }
                                map.put(group.getID(), group);// save
                                mapSubGroup = null;
                                group = null;
                                mapEcuInfo = null;

                                bFindGroup = false;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return map;
                } catch (IOException e) {
                    e.printStackTrace();
                    return map;
                }
            }
            return map;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * <p>
     * 数据流字结构组解析
     * </p>
     *
     * @param parser
     * @param strCaseName
     * @return Map<String, DataStreamGroup>
     */
    public Map<String, DataStreamGroup> parseDataStreamGroup(XmlPullParser parser,
            String strCaseName) {
        // Builds the data stream tree the same way as the ECU tree, with two differences: groups
        // carry a visible attribute, and any group whose visible value is "false", ignoring case,
        // is dropped from the result. Top-level groups are keyed by ID in document order.
        Map<String, DataStreamGroup> map = new LinkedHashMap<String, DataStreamGroup>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            DataStreamGroup group = null;
            Map<String, DataStreamGroup> mapSubGroup = null;
            Map<String, DataStream> mapDataStream = null;
            boolean bFindGroup = false; // 第二次嵌套组结束不保存，只保存首次嵌套的组，形成树状结构。
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("group".equals(name) && bFindGroup == false) {
                                group = new DataStreamGroup();
                                mapSubGroup = new LinkedHashMap<String, DataStreamGroup>();
                                mapDataStream = new LinkedHashMap<String, DataStream>();
                                group.setStrID(parser.getAttributeValue(null, "ID"));
                                group.setStrCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                group.setVisible(parser.getAttributeValue(null, "visible"));
                                bFindGroup = true;
                            } else if ("data_stream".equals(name)) {
                                DataStream dataStream = new DataStream();
                                String strId = parser.getAttributeValue(null, "ID");
                                // Data streams without an ID are skipped. Shorter IDs are
                                // zero-padded to four characters, so "7" becomes "0007", "12"
                                // becomes "0012" and "123" becomes "0123"; IDs of four or more
                                // characters are kept as they are.
                                if (strId != null) {
                                    // 数据流ID不足四位时补全0
                                    if (strId != null && (strId.length()) == 1) {
                                        strId = "000" + strId;
                                    } else if ((strId != null && (strId.length()) == 2)) {
                                        strId = "00" + strId;
                                    } else if ((strId != null && (strId.length()) == 3)) {
                                        strId = "0" + strId;
                                    }
                                    dataStream.setID(strId);
                                    dataStream.setCaption(StrTableParse.getString(mapStrTable,
                                            parser.getAttributeValue(null, "caption")));
                                    dataStream.setUnit(StrTableParse.getString(mapStrTable,
                                            parser.getAttributeValue(null, "unit")));
                                    dataStream.setMinValue(StrTableParse.getString(mapStrTable,
                                            parser.getAttributeValue(null, "min")));
                                    dataStream.setMaxValue(StrTableParse.getString(mapStrTable,
                                            parser.getAttributeValue(null, "max")));

                                    // The cursor moves one event before parseDataStreamParam runs;
                                    // that method accepts any event type and reads until the
                                    // data_stream end tag.
                                    eventType = parser.next();
                                    dataStream.setObjDataStreamParam(parseDataStreamParam(parser,
                                            "data_stream"));
                                    mapDataStream.put(dataStream.getID(), dataStream);
                                }
                            } else if ("group".equals(name) && bFindGroup != false) {
                                DataStreamGroup subGroup = parseSubDataStreamGroup(parser, "group");
                                // Hidden subgroups are still parsed in full so the cursor moves
                                // past them, but they are not attached to the parent.
                                if (subGroup.getVisible() == null
                                        || subGroup.getVisible().equalsIgnoreCase("false") == false) {
                                    mapSubGroup.put(subGroup.getStrID(), subGroup);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            } else if ("group".equals(name)) {
                                // Empty stream and subgroup maps are not attached, and the group
                                // itself is saved only when it is not marked hidden.
                                if (mapDataStream.size() != 0) {
                                    group.setMapDataStream(mapDataStream);
                                }
                                if (mapSubGroup.size() != 0) {
                                    group.setMapSubDataStreamGroup(mapSubGroup);
                                }
                                // visible为false的分组不保存
                                if (group.getVisible() == null
                                        || group.getVisible().equalsIgnoreCase("false") == false) {
                                    map.put(group.getStrID(), group);// save
                                }
                                mapDataStream = null;
                                group = null;
                                mapSubGroup = null;

                                bFindGroup = false;
                            }
                            break;

                    }
                    if (!bEnd) {
                        // nextTag is used here, so non-whitespace text directly inside a group
                        // outside of a data_stream makes the parser throw, and the groups finished
                        // so far are returned.
                        eventType = parser.nextTag();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return map;
                } catch (IOException e) {
                    e.printStackTrace();
                    return map;
                }
            }
            return map;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return map;
    }

    private DataStreamParam parseDataStreamParam(XmlPullParser parser, String strCaseName) {
        // Reads the decoding parameters of one data stream or ECU information entry until the end
        // tag named strCaseName. Unknown child tags are ignored, and a child that never appears
        // leaves its field at the DataStreamParam default.
        DataStreamParam dataStreamParam = new DataStreamParam();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // The command ID text is stored as the command index returned by
                            // FunctionList, so the result depends on the command table loaded when
                            // this entry is parsed.
                            if ("command_id".equals(name)) {
                                dataStreamParam.setStrCommand(FunctionList
                                        .GetCommandIndexById(parser.nextText()));
                            } else if ("valid_byte_offset".equals(name)) {
                                dataStreamParam.setStrValidByteOffset(parser.nextText());
                            } else if ("valid_byte_number".equals(name)) {
                                dataStreamParam.setStrValidByteNumber(parser.nextText());
                            } else if ("caculate".equals(name)) {
                                // Only the type attribute of caculate is read; any text inside it
                                // is skipped.
                                dataStreamParam.setStrCaculateType(parser.getAttributeValue(null,
                                        "type"));
                            } else if ("formula".equals(name)) {
                                dataStreamParam.setStrFormula(parser.nextText());
                            } else if ("format".equals(name)) {
                                dataStreamParam.setStrFormat(parser.nextText());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return dataStreamParam;
                } catch (IOException e) {
                    e.printStackTrace();
                    return dataStreamParam;
                }
            }
            return dataStreamParam;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return dataStreamParam;
    }

    /**
     * <p>
     * 解析扫描目录项参数
     * </p>
     *
     * @param parser
     * @return List<MainScanMenu>
     */
    private List<MainScanMenu> parseScanMenusParam(XmlPullParser parser) {
        // Collects scan menu entries until the scan_menus end tag. Entries without a function
        // attribute are left out, so the list can be shorter than the number of scan_menu
        // elements.
        List<MainScanMenu> listMainScanMenus = new ArrayList<MainScanMenu>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("scan_menu".equals(name)) {
                                String strID = parser.getAttributeValue(null, "ID");
                                String strFunction = parser.getAttributeValue(null, "function");
                                String strCaption = parser.getAttributeValue(null, "caption");
                                String strHjgFlag = parser.getAttributeValue(null, "hjg_flag");
                                strCaption = StrTableParse.getString(mapStrTable, strCaption);
                                if (strFunction != null) {
                                    MainScanMenu mainScanMenu = new MainScanMenu();
                                    mainScanMenu.setId(strID);
                                    mainScanMenu.setCaption(strCaption);
                                    // Both the resolved caption and the raw caption attribute are
                                    // kept, so the key remains available after lookup.
                                    mainScanMenu.setCaptionId(parser.getAttributeValue(null,
                                            "caption"));
                                    mainScanMenu.setFunction(strFunction);
                                    mainScanMenu.setHjgFlag(strHjgFlag);
                                    listMainScanMenus.add(mainScanMenu);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("scan_menus".equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return listMainScanMenus;
                } catch (IOException e) {
                    e.printStackTrace();
                    return listMainScanMenus;
                }
            }
            return listMainScanMenus;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return listMainScanMenus;
    }

    /**
     * 解析清除故障码功能列表
     *
     * @param parser
     * @return
     */
    private List<ClearDtcFunctionBean> parseClearDtcParam(XmlPullParser parser) {
        // Collects clear-DTC menu entries until the clear_dtc_menus end tag. Only entries that
        // have a function attribute are kept, and their captions are resolved through the string
        // table.
        List<ClearDtcFunctionBean> list = new ArrayList<ClearDtcFunctionBean>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("clear_dtc_menu".equals(name)) {
                                String strID = parser.getAttributeValue(null, "ID");
                                String strCaption = parser.getAttributeValue(null, "caption");
                                String strFunction = parser.getAttributeValue(null, "function");
                                strCaption = StrTableParse.getString(mapStrTable, strCaption);
                                if (strFunction != null) {
                                    ClearDtcFunctionBean bean = new ClearDtcFunctionBean();
                                    bean.setId(strID);
                                    bean.setCaption(strCaption);
                                    bean.setFunction(strFunction);
                                    list.add(bean);
                                }
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            if ("clear_dtc_menus".equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return list;
                } catch (IOException e) {
                    e.printStackTrace();
                    return list;
                }
            }
            return list;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * 解析读取故障码功能列表
     *
     * @param parser
     * @return
     */
    private List<ReadDtcFunctionBean> parseReadDtcParam(XmlPullParser parser) {
        // Same shape as the clear-DTC parser, for read_dtc_menu entries closed by read_dtc_menus.
        List<ReadDtcFunctionBean> list = new ArrayList<ReadDtcFunctionBean>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("read_dtc_menu".equals(name)) {
                                String strID = parser.getAttributeValue(null, "ID");
                                String strCaption = parser.getAttributeValue(null, "caption");
                                String strFunction = parser.getAttributeValue(null, "function");
                                strCaption = StrTableParse.getString(mapStrTable, strCaption);
                                if (strFunction != null) {
                                    ReadDtcFunctionBean bean = new ReadDtcFunctionBean();
                                    bean.setId(strID);
                                    bean.setCaption(strCaption);
                                    bean.setFunction(strFunction);
                                    list.add(bean);
                                }
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            if ("read_dtc_menus".equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return list;
                } catch (IOException e) {
                    e.printStackTrace();
                    return list;
                }
            }
            return list;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * <p>
     * 解析扫描数据流组
     * </p>
     *
     * @param parser
     * @return List<ScanDataStreamLib>
     */
    private List<ScanDataStreamLib> parseScanDataStreamLib(XmlPullParser parser) {
        // Builds one scan library per scan_group in document order. A group is added to the list
        // as soon as it starts, so a group with no stream list still appears.
        List<ScanDataStreamLib> listScanDataStreamLib = new ArrayList<ScanDataStreamLib>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型

            ScanDataStreamLib scanDataStreamLib = null;
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("scan_group".equals(name)) {
                                scanDataStreamLib = new ScanDataStreamLib();
                                String strGroupID = parser.getAttributeValue(null, "ID");
                                scanDataStreamLib.setGroupId(strGroupID);
                                listScanDataStreamLib.add(scanDataStreamLib);
                            } else if ("scan_data_stream".equals(name)) {
                                // Stream lists seen before any scan_group are ignored. A second
                                // list of the same kind in one group replaces the first.
                                if (scanDataStreamLib != null) {
                                    String strScanDataStream = parser.nextText();
                                    // The text is split on commas without trimming, so "0001,0002"
                                    // gives ["0001", "0002"] while "0001, 0002" keeps the leading
                                    // space in " 0002". Arrays.asList returns a fixed-size list
                                    // backed by the split array.
                                    String[] arrScanDataStream = strScanDataStream.split(",");
                                    scanDataStreamLib.setScanDataIdList(Arrays
                                            .asList(arrScanDataStream));
                                }
                            }
                            // 拆解加密扫描数据流
                            else if ("secure_scan_data_stream".equals(name)) {
                                if (scanDataStreamLib != null) {
                                    String strScanDataStream = parser.nextText();
                                    String[] secureScanDataStream = strScanDataStream.split(",");
                                    scanDataStreamLib.setSecureScanDataIdList(Arrays
                                            .asList(secureScanDataStream));
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("scan_data_stream_lib".equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return listScanDataStreamLib;
                } catch (IOException e) {
                    e.printStackTrace();
                    return listScanDataStreamLib;
                }
            }
            return listScanDataStreamLib;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return listScanDataStreamLib;
    }

    /**
     * 处理树状结构的子结构组
     */
    public EcuInformationGroup parseSubECUInformationGroup(XmlPullParser parser,
            String strCaseName) {
        // Parses one nested ECU group, starting on its own group start tag and ending on the end
        // tag named strCaseName. Because deeper groups are consumed by recursive calls, the first
        // matching end tag this loop sees belongs to its own group. It returns null if the first
        // group start is never met.
        EcuInformationGroup group = null;
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            Map<String, EcuInformationGroup> mapSubGroup = null;
            Map<String, EcuInfo> mapEcuInfo = null;
            boolean bFindGroup = false; // 第二次嵌套组结束不保存，只保存首次嵌套的组，形成树状结构。
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("group".equals(name) && bFindGroup == false) {
                                group = new EcuInformationGroup();
                                mapSubGroup = new LinkedHashMap<String, EcuInformationGroup>();
                                mapEcuInfo = new LinkedHashMap<String, EcuInfo>();
                                group.setID(parser.getAttributeValue(null, "ID"));
                                group.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                bFindGroup = true;
                            } else if ("ECU_information".equals(name)) {
                                EcuInfo ecuInfo = new EcuInfo();
                                String strID = parser.getAttributeValue(null, "ID");
                                if (strID != null) {
                                    ecuInfo.setnID(strID);
                                    ecuInfo.setStrCaption(StrTableParse
                                            .getString(mapStrTable, parser.getAttributeValue(
                                                    null, "caption")));

                                    eventType = parser.nextTag();
                                    ecuInfo.setObjEcuInfoParam(parseDataStreamParam(parser,
                                            "ECU_information"));
                                    mapEcuInfo.put(strID, ecuInfo);
                                }
                            } else if ("group".equals(name) && bFindGroup != false) {
                                EcuInformationGroup subGroup = parseSubECUInformationGroup(parser,
                                        "group");
                                mapSubGroup.put(subGroup.getID(), subGroup);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // The maps are attached only when non-empty, and the loop stops
                            // without advancing so the caller continues from this end tag.
                            if (strCaseName.equals(name)) {
                                if (mapEcuInfo.size() != 0) {
                                    group.setMapEcuInfo(mapEcuInfo);
                                }
                                if (mapSubGroup.size() != 0) {
                                    group.setMapSubEcuInformationGroup(mapSubGroup);
                                }
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return group;
                } catch (IOException e) {
                    e.printStackTrace();
                    return group;
                }
            }
            return group;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return group;
    }

    /**
     * 处理树状结构的子结构组
     */
    private DataStreamGroup parseSubDataStreamGroup(XmlPullParser parser, String strCaseName) {
        // Data stream counterpart of parseSubECUInformationGroup. It applies the same
        // four-character ID padding and the same hidden-group filter to its own subgroups, but it
        // does not filter itself; the caller decides whether this group is kept.
        DataStreamGroup group = null;
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            Map<String, DataStreamGroup> mapSubGroup = null;
            Map<String, DataStream> mapDataStream = null;
            boolean bFindGroup = false; // 第二次嵌套组结束不保存，只保存首次嵌套的组，形成树状结构。
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("group".equals(name) && bFindGroup == false) {
                                group = new DataStreamGroup();
                                mapSubGroup = new LinkedHashMap<String, DataStreamGroup>();
                                mapDataStream = new LinkedHashMap<String, DataStream>();
                                group.setStrID(parser.getAttributeValue(null, "ID"));
                                group.setStrCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                group.setVisible(parser.getAttributeValue(null, "visible"));
                                bFindGroup = true;
                            } else if ("data_stream".equals(name)) {
                                DataStream dataStream = new DataStream();
                                String strId = parser.getAttributeValue(null, "ID");
                                if (strId != null) {
                                    // 数据流ID不足四位时补全0
                                    if (strId != null && (strId.length()) == 1) {
                                        strId = "000" + strId;
                                    } else if ((strId != null && (strId.length()) == 2)) {
                                        strId = "00" + strId;
                                    } else if ((strId != null && (strId.length()) == 3)) {
                                        strId = "0" + strId;
                                    }

                                    dataStream.setID(strId);
                                    dataStream.setCaption(StrTableParse.getString(mapStrTable,
                                            parser.getAttributeValue(null, "caption")));
                                    dataStream.setUnit(StrTableParse.getString(mapStrTable,
                                            parser.getAttributeValue(null, "unit")));
                                    dataStream.setMinValue(StrTableParse.getString(mapStrTable,
                                            parser.getAttributeValue(null, "min")));
                                    dataStream.setMaxValue(StrTableParse.getString(mapStrTable,
                                            parser.getAttributeValue(null, "max")));

                                    eventType = parser.next();
                                    dataStream.setObjDataStreamParam(parseDataStreamParam(parser,
                                            "data_stream"));
                                    mapDataStream.put(dataStream.getID(), dataStream);
                                }
                            } else if ("group".equals(name) && bFindGroup != false) {
                                DataStreamGroup subGroup = parseSubDataStreamGroup(parser, "group");
                                // visible为false的分组不保存
                                if (subGroup.getVisible() == null
                                        || subGroup.getVisible().equalsIgnoreCase("false") == false) {
                                    mapSubGroup.put(subGroup.getStrID(), subGroup);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                if (mapDataStream.size() != 0) {
                                    group.setMapDataStream(mapDataStream);
                                }
                                if (mapSubGroup.size() != 0) {
                                    group.setMapSubDataStreamGroup(mapSubGroup);
                                }
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        // nextTag is used as in parseDataStreamGroup, so only whitespace may
                        // appear between tags outside the data_stream entries.
                        eventType = parser.nextTag();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return group;
                } catch (IOException e) {
                    e.printStackTrace();
                    return group;
                }
            }
            return group;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return group;
    }

    /**
     * 解析DTC库
     */
    public Map<String, Dtc> parseDTCLib(XmlPullParser parser, String strCaseName) {
        // Reads DTC entries until the wrapper end tag and returns them keyed by ID in document
        // order. It also records the private and public library names and paths with
        // DtcLibXmlParse; a missing attribute records null.
        Map<String, Dtc> map = new LinkedHashMap<String, Dtc>();
        String strPrivateLibName = null;
        String strPrivateLibPath = null;
        String strPublicLibName = null;
        String strPublicLibPath = null;

        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            Dtc dtc = null;
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // The caption is resolved through the string table and stored as the
                            // fault code; link_file is stored unchanged.
                            if ("DTC".equals(name)) {
                                dtc = new Dtc();
                                dtc.setId(parser.getAttributeValue(null, "ID"));
                                dtc.setFaultCode(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                dtc.setStrLinkFile(parser.getAttributeValue(null, "link_file"));
                            } else if ("private_lib".equals(name)) {
                                strPrivateLibName = parser.getAttributeValue(null, "name");
                                strPrivateLibPath = parser.getAttributeValue(null, "path");
                            } else if ("public_lib".equals(name)) {
                                strPublicLibName = parser.getAttributeValue(null, "name");
                                strPublicLibPath = parser.getAttributeValue(null, "path");
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            } else if ("DTC".equals(name)) {
                                // A DTC is saved only when its end tag arrives, so one cut off by
                                // an error is not returned. A duplicate ID replaces the earlier
                                // entry.
                                map.put(dtc.getId(), dtc);// save
                                dtc = null;
                            }
                            break;
                        // Text containing a newline or tab is taken as indentation between tags
                        // and skipped, so a description must fit on one line without tabs. Text
                        // that passes this test is expected only inside a DTC element, where dtc
                        // has been set.
                        case XmlPullParser.TEXT:
                            String text = parser.getText();
                            if (text != null) {
                                if (text.indexOf('\n') < 0 && text.indexOf('\t') < 0) {
                                    dtc.setDescription(StrTableParse.getString(mapStrTable,
                                            text == null ? "" : text));
                                }
                            }
                            break;
                    }
                    if (!bEnd) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
            // The library settings are applied after the loop ends, whether it finished at the
            // wrapper end tag or stopped early, because the number and I/O catches break out of
            // the loop instead of returning.
            DtcLibXmlParse.getInstance().setLibConfig(strPrivateLibName, strPrivateLibPath,
                    strPublicLibName, strPublicLibPath);
            return map;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // This call runs only when the parser threw XmlPullParserException, so the library
        // settings read before the error are still recorded.
        DtcLibXmlParse.getInstance().setLibConfig(strPrivateLibName, strPrivateLibPath,
                strPublicLibName, strPublicLibPath);
        return map;
    }

    /**
     * 解析子菜单
     *
     * @param menu
     * @param parser
     */
    protected void parseMenu(MDSMenu menu, XmlPullParser parser) {
        // Fills the children of menu. It starts on the first event after the menu's start tag and
        // returns positioned on the menu's own end tag, recursing once for each child menu.
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型

            MDSMenu childMenu;
            List<MDSMenu> lstMenu = new ArrayList<MDSMenu>();
            // nCount tells an empty menu apart from one with children. With no child read yet, the
            // first menu end tag must be this menu's own, and it ends the call without setting a
            // child list.
            int nCount = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(name)) {
                                childMenu = new MDSMenu();
                                childMenu.setID(parser.getAttributeValue(null, "ID"));
                                childMenu.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                childMenu.setFunction(parser.getAttributeValue(null, "function"));
                                childMenu.setPermission(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "permission")));
                                // Moves to the child's first inner tag, or to the child's own end
                                // tag if it is empty, before recursing; the recursive call returns
                                // on that child's end tag.
                                eventType = parser.nextTag();
                                parseMenu(childMenu, parser);
                                lstMenu.add(childMenu);
                                nCount++;
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            if ("menu".equals(name)) {
                                if (nCount <= 0) {
                                    bEnd = true;
                                } else if (parser.getAttributeCount() <= 0) {
                                    menu.setChildrenList(lstMenu);
                                    bEnd = true;
                                }
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.nextTag();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析步骤
     *
     * @param parser
     */
    public FunctionUnit parseStep(XmlPullParser parser, String strCaseName) {
        // Turns the children of a function element into steps until the end tag named strCaseName.
        // Each recognised tag becomes a step object with a numeric step type, and tag names are
        // compared ignoring case.
        FunctionUnit func = new FunctionUnit();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            TreeMap<Integer, FunctionStep> mapStep = new TreeMap<Integer, FunctionStep>();
            Integer nStepNum = 0;// 与mapStep配合使用

            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Dialog steps have type 0. Their jump targets, the time value, the
                            // OK-button flag and the OK-button target step are stored as raw
                            // attribute strings.
                            if ("dlg".equalsIgnoreCase(name)) {
                                DlgStep dlgStep = new DlgStep();
                                dlgStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                dlgStep.setStepType(0);
                                dlgStep.setDlgType((Function.getDlgType(parser
                                        .getAttributeValue(null, "type"))));
                                dlgStep.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                String strNote = StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "note"));
                                // 将字面的\n转换为换行符
                                char[] charNote = strNote.toCharArray();
                                // Each literal backslash followed by n is turned into a space and
                                // a line break, which keeps the character array the same length.
                                // For example, the note text a\nb becomes "a", a space, a line
                                // break and "b".
                                for (int i = 0; i < strNote.length() - 1; i++) {
                                    if (charNote[i] == '\\' && charNote[i + 1] == 'n') {
                                        charNote[i] = ' ';
                                        charNote[i + 1] = '\n';
                                    }
                                }
                                dlgStep.setNote(new String(charNote));
                                dlgStep.setStrNoteAlign(parser.getAttributeValue(null,
                                        "note_align"));
                                dlgStep.setYesJump(parser.getAttributeValue(null, "yes_jump"));
                                dlgStep.setNoJump(parser.getAttributeValue(null, "no_jump"));
                                dlgStep.setStrYesBtnCaption(StrTableParse.getString(mapStrTable,
                                        parser.getAttributeValue(null, "yes_btn_caption")));
                                dlgStep.setStrNoBtnCaption(StrTableParse.getString(mapStrTable,
                                        parser.getAttributeValue(null, "no_btn_caption")));
                                if (parser.getAttributeValue(null, "time") != null) {
                                    dlgStep.setTimes(parser.getAttributeValue(null, "time"));
                                }
                                // UI扩展属性，是否显示OK按钮
                                dlgStep.setIsShowOkBtn(parser.getAttributeValue(null,
                                        "is_show_ok_btn"));

                                // UI扩展属性，点OK后直接执行某一步
                                dlgStep.setClickOkBtnGoStep(parser.getAttributeValue(null,
                                        "click_ok_to_step"));
                                mapStep.put(nStepNum, dlgStep);
                            } else if ("call_protocol".equalsIgnoreCase(name)) {
                                CallProtocolStep callProtocolStep = new CallProtocolStep();
                                callProtocolStep.setStepLabel(parser.getAttributeValue(null,
                                        "label"));
                                callProtocolStep.setStepType(1);
                                callProtocolStep.setFunction(parser.getAttributeValue(null,
                                        "function"));

                                // Step type 1. parseParam starts on this start tag and reads param
                                // children up to the call_protocol end tag, so the cursor ends on
                                // that end tag. Type-8 parameter values are still command IDs here
                                // and are converted later by initCommandIdToIndex.
                                callProtocolStep.setParamInfo(parseParam(parser, "call_protocol"));

                                mapStep.put(nStepNum, callProtocolStep);
                            } else if ("close".equalsIgnoreCase(name)) {
                                CloseStep closeStep = new CloseStep();
                                closeStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                closeStep.setStepType(2);
                                closeStep.setUseLabel(parser.getAttributeValue(null, "use_label"));
                                mapStep.put(nStepNum, closeStep);
                            } else if ("judge_tip_jump".equalsIgnoreCase(name)) {
                                // UI扩展通讯判断步
                                JudgeTipJumpStep jumpStep = new JudgeTipJumpStep();

                                jumpStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                jumpStep.setStepType(3);

                                jumpStep.setUseLabel(parser.getAttributeValue(null, "use_label"));
                                mapStep.put(nStepNum, jumpStep);
                            } else if ("show".equalsIgnoreCase(name)) {

                                ShowStep showStep = new ShowStep();
                                showStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                showStep.setStepType(4);
                                String strTmp = parser.getAttributeValue(null, "type");
                                showStep.setShowType((Function.getShowType(strTmp)));
                                showStep.setQuitFunction(parser.getAttributeValue(null,
                                        "quit_function"));
                                // Show steps have type 4 and read their param children the same
                                // way as call_protocol.
                                showStep.setParamList(parseParam(parser, "show"));
                                mapStep.put(nStepNum, showStep);
                            } else if ("return".equalsIgnoreCase(name)) {
                                ReturnStep returnStep = new ReturnStep();
                                returnStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                returnStep.setStepType(5);
                                mapStep.put(nStepNum, returnStep);
                            } else if ("end_read_ds".equalsIgnoreCase(name)) {
                                EndReadDsStep endReadDsStep = new EndReadDsStep();
                                endReadDsStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                endReadDsStep.setStepType(13);
                                mapStep.put(nStepNum, endReadDsStep);
                            } else if ("call_function".equalsIgnoreCase(name)) {
                                CallFunction callFunction = new CallFunction();
                                callFunction.setStepLabel(parser.getAttributeValue(null, "label"));
                                callFunction.setStepType(6);

                                callFunction.setFunctionID(parser.getAttributeValue(null,
                                        "function"));

                                mapStep.put(nStepNum, callFunction);
                            } else if ("begin_read_ds".equalsIgnoreCase(name)) {
                                BeginReadDs beginReadDs = new BeginReadDs();
                                beginReadDs.setStepLabel(parser.getAttributeValue(null, "label"));
                                beginReadDs.setStepType(12);

                                beginReadDs.setFunctionID(parser.getAttributeValue(null, "function"));

                                mapStep.put(nStepNum, beginReadDs);

                            } else if ("show_list".equalsIgnoreCase(name)) {
                                ShowListStep showListStep = new ShowListStep();
                                showListStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                showListStep.setStepType(7);
                                showListStep.setOperateType(parser.getAttributeValue(null, "type"));
                                showListStep.setTypeId(parser.getAttributeValue(null, "show_id"));
                                showListStep.setSaveLocal(parser.getAttributeValue(null, "save_local"));

                                // show_list steps have type 7. parseList consumes the whole row
                                // and column layout up to the show_list end tag.
                                showListStep.setRowList(parseList(parser, "show_list"));
                                mapStep.put(nStepNum, showListStep);
                            } else if ("update_ui".equalsIgnoreCase(name)) {
                                UpdateUIStep updateUIStep = new UpdateUIStep();
                                updateUIStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                updateUIStep.setStepType(8);
                                updateUIStep.setUpdateType((Function.GetUpdateUIType(parser
                                        .getAttributeValue(null, "type"))));
                                updateUIStep.setUseLabel(parser.getAttributeValue(null, "use_label"));
                                mapStep.put(nStepNum, updateUIStep);
                            }
                            // 设置界面控件是否可操作状态
                            else if ("SET_CONTROL_STATE".equalsIgnoreCase(name)) {
                                SetControlStateStep step = new SetControlStateStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                step.setStepType(10);
                                step.setEnableCtrlIds(parser
                                        .getAttributeValue(null, "enable_control_ids"));
                                step.setDisableCtrlIds(parser
                                        .getAttributeValue(null, "disable_control_ids"));
                                mapStep.put(nStepNum, step);
                            }

                            // update_vin标签按判断跳转步处理
                            else if ("update_vin".equalsIgnoreCase(name)) {
                                // update_vin reuses JudgeTipJumpStep but with step type 14, so the
                                // type number, not the class, separates it from judge_tip_jump
                                // (type 3).
                                JudgeTipJumpStep jumpStep = new JudgeTipJumpStep();
                                jumpStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                jumpStep.setStepType(14);
                                jumpStep.setUseLabel(parser.getAttributeValue(null, "use_label"));
                                mapStep.put(nStepNum, jumpStep);
                            } else if ("change_data_channel".equalsIgnoreCase(name)) {
                                ChangeDataChannelStep step = new ChangeDataChannelStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                // These attributes are looked up with an empty namespace string
                                // instead of null; with namespace processing off, attributes
                                // without a prefix still match.
                                step.setChannelType(parser.getAttributeValue("", "type"));
                                step.setChangeSuccessLabel(parser.getAttributeValue("", "success"));
                                step.setChangeFailedLabel(parser.getAttributeValue("", "failed"));
                                step.setStepType(15);
                                mapStep.put(nStepNum, step);
                            }
                            // The counter increases on every start tag that reaches this loop,
                            // recognised or not. An unknown tag therefore leaves a gap in the
                            // keys, but the TreeMap still keeps the steps in document order.
                            nStepNum++;
                            break;
                        case XmlPullParser.END_TAG:
                            // The steps are attached only when the closing tag is reached. If an
                            // exception ends the loop first, the unit is returned without the
                            // steps read so far.
                            if (strCaseName.equals(name)) {
                                // 由以上的Step组成一个功能单元
                                func.setMapSteps(mapStep);
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        // nextTag is used, so only whitespace may appear between step tags.
                        eventType = parser.nextTag();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return func;
                } catch (IOException e) {
                    e.printStackTrace();
                    return func;
                }
            }
            return func;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return func;
    }

    /**
     * 解析参数列表，label、值等
     *
     * @param parser
     * @return
     */
    protected List<ParamInfo> parseParam(XmlPullParser parser, String strCaseName) {
        // Reads param children in order until the end tag named strCaseName. It is started on the
        // owning step's start tag, and since that tag is not named param it is ignored.
        List<ParamInfo> lstParam = new ArrayList<ParamInfo>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("param".equals(name)) {
                                ParamInfo param = new ParamInfo();
                                param.setLabel(parser.getAttributeValue(null, "label"));
                                param.setType(Function.getParamTypeByStrType(parser
                                        .getAttributeValue(null, "type")));
                                // For parameter type 23, the value is also stored as the
                                // parameter's name. All types keep the raw value string, which
                                // initCommandIdToIndex may later replace.
                                if (param.getType() == 23) {
                                    param.setStrName(parser.getAttributeValue(null, "value"));
                                }
                                param.setValue(parser.getAttributeValue(null, "value"));
                                param.setMode(parser.getAttributeValue(null, "mode"));
                                lstParam.add(param);
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            // Param end tags are skipped explicitly, so a step whose strCaseName
                            // were "param" could not end this loop.
                            if ("param".equals(name)) {
                            } else if (strCaseName.equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.nextTag();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return lstParam;
                } catch (IOException e) {
                    e.printStackTrace();
                    return lstParam;
                }
            }
            return lstParam;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return lstParam;

    }

    /**
     * 解析List结构
     */
    protected List<RowInfo> parseList(XmlPullParser parser, String strCaseName) {
        // Builds the show_list layout: rows hold columns, and columns hold controls. Each level is
        // attached to its parent only at its own end tag, so controls are expected inside a column
        // and columns inside a row.
        List<RowInfo> lstRow = new ArrayList<RowInfo>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型

            RowInfo rowInfo = null;
            List<ColumnInfo> lstColumn = null;
            ColumnInfo columnInfo = null;
            List<CustomCtrl> lstCtrl = null;
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Row height, column width and height, and control sizes go through
                            // Function.stringParsetoInt, while align values go through
                            // Function.getCtrlAlign.
                            if ("row".equals(name)) {
                                rowInfo = new RowInfo();
                                rowInfo.setHeight(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "height")));
                                rowInfo.setAlign((Function.getCtrlAlign(parser.getAttributeValue(
                                        null, "vertical_align"))));
                                rowInfo.setRowId(parser.getAttributeValue(null, "ID"));
                                lstColumn = new ArrayList<ColumnInfo>();

                            } else if ("column".equals(name)) {
                                columnInfo = new ColumnInfo();
                                lstCtrl = new ArrayList<CustomCtrl>();

                                columnInfo.setWidth(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "width")));
                                columnInfo.setHeight(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "height")));
                                columnInfo.setAlign((Function.getCtrlAlign(parser
                                        .getAttributeValue(null, "align"))));

                            } else if ("lable".equals(name)) {
                                // The tag name "lable" is matched exactly as written here, and
                                // label controls get control type 0. Font and scrollbar settings
                                // are stored as raw strings.
                                LabelCtrl label = new LabelCtrl();
                                label.setID(parser.getAttributeValue(null, "ID"));
                                label.setWidth(Function.stringParsetoInt(parser.getAttributeValue(
                                        null, "width")));
                                label.setHeight(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "height")));
                                label.setEnable(Function.getBooleanDefaultTrue(parser
                                        .getAttributeValue(null, "enable")));
                                label.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                label.setValue(parser.getAttributeValue(null, "value"));
                                label.setAlign((Function.getCtrlAlign(parser.getAttributeValue(
                                        null, "align"))));

                                label.setFont(parser.getAttributeValue(null, "font"));
                                label.setHscrollbar(parser.getAttributeValue(null, "hscrollbar"));
                                label.setVscrollbar(parser.getAttributeValue(null, "vscrollbar"));
                                label.setCtrlType(0);
                                lstCtrl.add(label);

                            } else if ("button".equals(name)) {
                                ButtonCtrl button = new ButtonCtrl();
                                button.setID(parser.getAttributeValue(null, "ID"));
                                button.setWidth(Function.stringParsetoInt(parser.getAttributeValue(
                                        null, "width")));
                                button.setHeight(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "height")));
                                button.setEnable(Function.getBooleanDefaultTrue(parser
                                        .getAttributeValue(null, "enable")));
                                button.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                button.setFunctionID(parser.getAttributeValue(null, "function"));
                                button.setFont(parser.getAttributeValue(null, "font"));
                                button.setForceClose(parser.getAttributeValue(null, "force_close"));
                                button.setCtrlType(2);
                                lstCtrl.add(button);
                            } else if ("text".equals(name)) {
                                TextCtrl text = new TextCtrl();
                                text.setID(parser.getAttributeValue(null, "ID"));
                                text.setWidth(Function.stringParsetoInt(parser.getAttributeValue(
                                        null, "width")));
                                text.setHeight(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "height")));
                                text.setEnable(Function.getBooleanDefaultTrue(parser
                                        .getAttributeValue(null, "enable")));
                                text.setDefaultValue(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "default_value")));

                                // A missing or empty max_length becomes 0. Any other value must be
                                // a decimal integer; otherwise NumberFormatException ends the
                                // method and returns the rows completed so far.
                                String strUiNum = parser.getAttributeValue(null, "max_length");
                                if (strUiNum == null || strUiNum.isEmpty()) {
                                    text.setMaxLength(0);
                                } else {
                                    text.setMaxLength(Integer.valueOf(strUiNum));
                                }
                                text.setCtrlType(1);
                                lstCtrl.add(text);

                            } else if ("combo_box".equals(name)) {
                                ComboBoxCtrl comboBox = new ComboBoxCtrl();
                                comboBox.setID(parser.getAttributeValue(null, "ID"));
                                comboBox.setWidth(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "width")));
                                comboBox.setHeight(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "height")));
                                comboBox.setEnable(Function.getBooleanDefaultTrue(parser
                                        .getAttributeValue(null, "enable")));
                                // parseItem starts on this combo_box start tag and stops on its
                                // end tag, so the items are not seen again by this loop.
                                comboBox.setItemList(parseItem(parser, "combo_box"));
                                comboBox.setCtrlType(3);
                                lstCtrl.add(comboBox);
                            } else if ("data_stream_ctrl".equals(name)) {
                                DataStreamCtrl dataStreamCtrl = new DataStreamCtrl();
                                dataStreamCtrl.setID(parser.getAttributeValue(null, "ID"));
                                dataStreamCtrl.setWidth(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "width")));
                                dataStreamCtrl.setHeight(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "height")));
                                dataStreamCtrl.setEnable(Function.getBooleanDefaultTrue(parser
                                        .getAttributeValue(null, "enable")));
                                dataStreamCtrl.setDataStreamID(parser.getAttributeValue(null,
                                        "data_stream_ID"));
                                dataStreamCtrl.setFunctionID(parser.getAttributeValue(null,
                                        "function"));
                                dataStreamCtrl.setUIDataBufferLabel(parser.getAttributeValue(null, "ui_data_buffer_label"));
                                dataStreamCtrl.setCtrlType(4);
                                lstCtrl.add(dataStreamCtrl);
                            } else if ("vw_data_stream_ctrl".equals(name)) {
                                DataCtrl dataCtrl = new DataCtrl();
                                dataCtrl.setID(parser.getAttributeValue(null, "ID"));
                                dataCtrl.setWidth(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "width")));
                                dataCtrl.setHeight(Function.stringParsetoInt(parser
                                        .getAttributeValue(null, "height")));
                                dataCtrl.setCtrlType(8);
                                lstCtrl.add(dataCtrl);
                            } else if ("show_unit_change".equals(name)) {
                                ShowUnitChange showUnitChange = new ShowUnitChange();
                                showUnitChange.setID(parser.getAttributeValue(null, "ID"));
                                showUnitChange.setShowId(parser.getAttributeValue(null, "show_id"));
                                showUnitChange.setEnable(Function.getBooleanDefaultTrue(parser
                                        .getAttributeValue(null, "enable")));
                                // parseUnit reads the default and changed unit children up to the
                                // show_unit_change end tag.
                                showUnitChange.setUc(parseUnit(parser, "show_unit_change"));
                                showUnitChange.setCtrlType(5);
                                lstCtrl.add(showUnitChange);
                            } else if ("show_image".equals(name)) {
                                ShowImage showImage = new ShowImage();
                                showImage.setID(parser.getAttributeValue(null, "ID"));
                                showImage.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                showImage.setPath(parser.getAttributeValue(null, "path"));
                                showImage.setCtrlType(6);
                                lstCtrl.add(showImage);
                            } else if ("show_date".equals(name)) {
                                ShowDate showDate = new ShowDate();
                                showDate.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));
                                showDate.setID(parser.getAttributeValue(null, "ID"));
                                showDate.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                showDate.setCtrlType(7);
                                lstCtrl.add(showDate);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // The list end tag is checked first; row and column end tags attach
                            // the collected children and reset the holders for the next sibling.
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            } else if ("row".equals(name)) {
                                rowInfo.setColumnInfoList(lstColumn);
                                lstRow.add(rowInfo);
                                rowInfo = null;
                                lstColumn = null;
                            } else if ("column".equals(name)) {
                                columnInfo.setCustomCtrl(lstCtrl);
                                lstColumn.add(columnInfo);
                                columnInfo = null;
                            }
                            break;

                    }
                    if (!bEnd) {
                        // next() is used instead of nextTag, so text between layout tags is
                        // stepped over.
                        eventType = parser.next();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return lstRow;
                } catch (IOException e) {
                    e.printStackTrace();
                    return lstRow;
                }
            }
            return lstRow;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return lstRow;

    }

    /**
     * 解析选择列表的内容
     *
     * @param parser
     * @return
     */
    protected List<ComboBoxItem> parseItem(XmlPullParser parser, String strCaseName) {
        // Reads item children of a combo box until the end tag named strCaseName, keeping their
        // document order. The selected flag is parsed with Function.getBoolean.
        List<ComboBoxItem> lstItem = new ArrayList<ComboBoxItem>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("item".equals(name)) {
                                ComboBoxItem item = new ComboBoxItem();
                                item.setValue(parser.getAttributeValue(null, "value"));
                                item.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                item.setSelected(Function.getBoolean(parser.getAttributeValue(
                                        null, "selected")));

                                lstItem.add(item);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        // nextTag requires item elements to carry their data in attributes only;
                        // text content inside them would make the parser throw.
                        eventType = parser.nextTag();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return lstItem;
                } catch (IOException e) {
                    e.printStackTrace();
                    return lstItem;
                }
            }
            return lstItem;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return lstItem;
    }

    /**
     * 解析单位换算
     *
     * @param parser
     * @return
     */
    protected UnitChange parseUnit(XmlPullParser parser, String strCaseName) {
        // Reads the default and changed unit settings of a show_unit_change control. Captions are
        // resolved through the string table, while unit values are stored unchanged.
        UnitChange uc = new UnitChange();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("show_unit_default".equals(name)) {
                                uc.setUnit_default(parser.getAttributeValue(null, "unit_default"));
                                uc.setCaption_default(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption_default")));
                            }
                            // This is a separate if rather than an else-if, but a tag cannot match
                            // both names, so at most one branch runs for each tag.
                            if ("show_unit_changed".equals(name)) {
                                uc.setUnit_changed(parser
                                        .getAttributeValue(null, "unit_changed"));
                                uc.setCaption_changed(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption_changed")));
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            }
                            break;

                    }
                    if (!bEnd) {
                        eventType = parser.nextTag();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return uc;
                } catch (IOException e) {
                    e.printStackTrace();
                    return uc;
                }
            }
            return uc;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return uc;
    }

    /**
     * <p>
     * 保养期限
     * </p>
     *
     * @param parser
     * @param strCaseName
     * @return Map<String, MaintencePeriodGroup>
     */
    public Map<String, MaintencePeriodGroup> parseMaintence(XmlPullParser parser,
            String strCaseName) {
        // Reads maintenance period groups until the wrapper end tag and returns them keyed by
        // group ID in document order. Each group maps period IDs to their settings.
        Map<String, MaintencePeriodGroup> map = new LinkedHashMap<String, MaintencePeriodGroup>();
        try {
            boolean bEnd = false;
            int eventType;
            eventType = parser.getEventType();// 获取产生的事件类型
            MaintencePeriodGroup group = null;
            Map<String, MaintencePeriod> mapMaintencePeriod = null;
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd) {// 文档的结束事件类型
                String name = null;
                try {
                    name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Groups are not nested here; a group start simply begins a new group
                            // and period map, and maintence_period elements are expected inside a
                            // group.
                            if ("group".equals(name)) {
                                group = new MaintencePeriodGroup();
                                mapMaintencePeriod = new LinkedHashMap<String, MaintencePeriod>();
                                group.setStrID(parser.getAttributeValue(null, "ID"));
                                group.setStrCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));

                            } else if ("maintence_period".equals(name)) {
                                MaintencePeriod maintencePeriod = new MaintencePeriod();
                                String strId = parser.getAttributeValue(null, "ID");
                                maintencePeriod.setID(strId);
                                maintencePeriod.setCaption(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "caption")));
                                // The split value is read from the attribute spelled "splite", and
                                // rate is stored without string-table lookup. The other captions,
                                // units and values are resolved through mapStrTable.
                                maintencePeriod.setSplit(parser.getAttributeValue(null, "splite"));
                                maintencePeriod.setRate(parser.getAttributeValue(null, "rate"));
                                maintencePeriod.setChangedUnit(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "changedUnit")));
                                maintencePeriod.setValueFirst(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "value_first")));
                                maintencePeriod.setUnitFirst(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "unit_first")));
                                maintencePeriod.setValueSecond(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "value_second")));
                                maintencePeriod.setUnitSecond(StrTableParse.getString(mapStrTable, parser
                                        .getAttributeValue(null, "unit_second")));
                                mapMaintencePeriod.put(maintencePeriod.getID(), maintencePeriod);

                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (strCaseName.equals(name)) {
                                bEnd = true;
                            } else if ("group".equals(name)) {
                                // The period map is attached when the group closes, even if it is
                                // empty. A duplicate group ID replaces the earlier group.
                                group.setMapMaintencePeriod(mapMaintencePeriod);
                                map.put(group.getStrID(), group);// save
                                group = null;
                                mapMaintencePeriod = null;
                            }
                            break;

                    }
                    if (!bEnd) {
                        // nextTag is used, so group and period elements must be separated only by
                        // whitespace.
                        eventType = parser.nextTag();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return map;
                } catch (IOException e) {
                    e.printStackTrace();
                    return map;
                }
            }
            return map;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return map;
    }

}
