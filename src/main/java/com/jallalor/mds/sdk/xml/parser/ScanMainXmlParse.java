/*
 * Loads Main.xml from a directory, decrypting it whenever encryption is enabled, and stores its
 * results in the static maps held by FunctionList. Each include element either reloads the string
 * table, when it is a "./" path to StrTable.txt, or is handed to parseIncludeXml. Each function
 * element is turned into a FunctionUnit by parseStep and stored under its ID. After parsing,
 * filerDataStreamLib trims each data-stream group to the IDs listed for it. parseEcuInfoMain then
 * narrows every ECU information group to a single entry. setStrTable and setBuildConfigFlavor must
 * be called before parsing for their values to take effect.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ScanMainXmlParse extends MainXmlParse {
	private static final String TAG = "==ScanMainXmlParse";
	/**
	 * Decides which data-stream ID list filerDataStreamLib keeps: the secure list for
	 * "IMS_SECURE", the normal list otherwise, including when the flavor is null.
	 */
	private String buildConfigFlavor;
	
	/**
	 * The map passed here is cleared in place when Main.xml includes a StrTable.txt, because
	 * parseScanMain calls clear on it before replacing it.
	 */
	public void setStrTable(Map<String, StrTable> mapStrTable) {
		this.mapStrTable = mapStrTable;
	}

	public void setBuildConfigFlavor(String BuildConfigFlavor) {
		this.buildConfigFlavor = BuildConfigFlavor;
	}

	/**
	 * Parsing must come first so the ECU information maps are filled before they are filtered.
	 */
	public void parseEcuInfoMain(String Filepath, String ecuflag) {
		parseScanMain(Filepath);
		filterEcuInfoID(ecuflag);
	}

	public void parseScanMain(String Filepath) {
		InputStream inputStream = null;
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();

			/*
			 * 兼容加解密 
			 */
			if (DebugState.getInstance().isEncrypted() ) {
				
				// Here the content is decrypted whenever encryption is enabled, without checking
				// whether Main.xml itself is encrypted.
				String sContent = null;
				
				byte[] encryptContent = ImportDataFile.readFromFileByte(Filepath, "Main.xml");
				if (encryptContent != null && encryptContent.length > 0) {
					
				
					try {
						 sContent = FunctionCrypto.Decrypt(encryptContent, Config.SECRETKEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (sContent != null) {
						inputStream = new StringInputStream(sContent);
					}
				}
			} else {
				inputStream = new FileInputStream(Filepath + "/Main.xml");
			}
			
			// The stream is null when the file bytes are empty or decryption failed. Returning
			// here still runs the finally block but skips the data-stream filter at the end.
			if (inputStream == null) {
				return;
			}
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				try {
					switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							if (nodeName.equals("include")) {
								try {
									String includefile = parser.getAttributeValue(null, "file");
									// The first two characters separate "./" relative names from
									// the rest. For example, "./StrTable.txt" reloads the string
									// table, while "sub/a.xml" goes to parseIncludeXml as Filepath
									// + "/sub/a.xml". A name shorter than two characters throws,
									// and the catch below skips that include.
									String fileflag = includefile.substring(0, 2);
									String standPath = parsePath(Filepath + "/" + includefile);
				
									if (fileflag.equals("./")) {
										if (includefile.contains("StrTable.txt")) {
											// The current global table is copied before
											// mapStrTable is cleared, because both may be the same
											// map object. Copying it back after the new file is
											// loaded means old entries win on duplicate keys. For
											// example, an ID "S1" in both keeps its old text.
											Map<String, StrTable> mapTempStrTable = new HashMap<String, StrTable>();
											mapTempStrTable.putAll(FunctionList.getMapStrTable());
				
											mapStrTable.clear();
											mapStrTable = StrTableParse.parse(standPath, null, DebugState.getInstance().isEncrypted());
											mapStrTable.putAll(mapTempStrTable);
											FunctionList.setMapStrTable(mapStrTable);
				
											mapTempStrTable.clear();
										} else {
											parseIncludeXml(standPath);
										}
									} else {
										parseIncludeXml(Filepath + "/" + parser.getAttributeValue(null, "file"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							} else if (nodeName.equals("function")) {
								Map<String, FunctionUnit> mapFunction = FunctionList.getMapFunction();
								String functionId = parser.getAttributeValue(null, "ID");
								// Moves the parser to the first child tag before handing it to
								// parseStep.
								parser.nextTag();
								FunctionUnit function = parseStep(parser, "function");
								// Every function read from Main.xml gets this same fixed string
								// ID.
								function.setStrId("__QUIT_ECU_FUNCTION_NAME__");
								initCommandIdToIndex(function);
								// A later function with the same ID replaces the earlier one in
								// the shared map.
								mapFunction.put(functionId, function);
							}
							break;
						case XmlPullParser.END_TAG:
				
							break;
						default:
							break;
					}
					// nextTag skips whitespace only. Any other non-tag event, such as text
					// content, raises XmlPullParserException, which the outer catch logs before
					// ending the loop.
					eventType = parser.nextTag();
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
					break;
				} catch (IOException e1) {
					e1.printStackTrace();
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Runs after parsing has finished or been stopped by a caught exception, so the groups are
		// trimmed even when Main.xml was only partly read.
		filerDataStreamLib();
	}

	/**
	 * 过滤主扫描菜单项，只保留列表中的功能
	 * @param datalist 需保留的功能ID列表
	 */
	public void filterFunctionID(List<String> datalist) {
		// A null datalist empties the menu. For example, IDs [A, C] against menu items A, B, C
		// keeps A and C in their menu order.
		List<MainScanMenu> listfunction = FunctionList.getMainScanMenuList();
		List<MainScanMenu> listfunondata = new ArrayList<MainScanMenu>();
		for (MainScanMenu funinfo : listfunction) {
			if (funinfo != null) {
				if ((datalist != null) && (datalist.contains(funinfo.getId()))) {
					listfunondata.add(funinfo);
				}
			}
		}
		FunctionList.setMainScanMenuList(listfunondata);
	}

	/**
	 * 检测车源的数据流库
	 */
	private void filerDataStreamLib() {
		// For each library whose group exists, the group's map is rebuilt with only the listed
		// IDs, in list order. For example, list [B, A] over streams {A, B, C} gives {B, A}. Listed
		// IDs missing from the group are dropped. An empty or null list leaves the group
		// unchanged.
		List<ScanDataStreamLib> scanDataStreamLibs = FunctionList.getScanDataStreamLibs();

		if (scanDataStreamLibs != null && scanDataStreamLibs.size() != 0) {
			Map<String, DataStreamGroup> mapDataStreamGroup = FunctionList.getMapDataStreamGroup();
			DataStreamGroup dataStreamGroup = null;
			String groupId = "";
			for (ScanDataStreamLib scanDataStreamLib : scanDataStreamLibs) {
				groupId = scanDataStreamLib.getGroupId();
				if (mapDataStreamGroup.containsKey(groupId)) {
					dataStreamGroup = mapDataStreamGroup.get(groupId);
					Map mapDataStream = dataStreamGroup.getMapDataStream();
					List<String> scanDataList = null;
					if (buildConfigFlavor != null && buildConfigFlavor.equals("IMS_SECURE")) {
						scanDataList = scanDataStreamLib.getSecureScanDataIdList();
					} else {
						scanDataList = scanDataStreamLib.getScanDataIdList();
					}
					if (scanDataList == null || scanDataList.size() == 0) {
						mapDataStreamGroup.put(groupId, dataStreamGroup);
						continue;
					}
					Map mapTempDataStream = new LinkedHashMap<>();
					for (String string : scanDataList) {
						if (mapDataStream.containsKey(string)) {
							mapTempDataStream.put(string, mapDataStream.get(string));
						}
					}

					// The group object is changed in place, so the put below stores the same
					// object under the same key.
					dataStreamGroup.setMapDataStream(mapTempDataStream);
					mapDataStreamGroup.put(groupId, dataStreamGroup);
				}
			}
		}
	}

	/**
	 * An empty or null ecuflag is replaced by the VIN config ID once, at the first group, and that
	 * value is reused for the rest. Groups that have no entry for the flag keep all their entries.
	 */
	private void filterEcuInfoID(String ecuflag) {
		Map<String, EcuInformationGroup> mapEcuInformationGroup = FunctionList.getMapECUInformation();
		for (String nodeId : mapEcuInformationGroup.keySet()) {
			EcuInformationGroup ecuInformationGroup = mapEcuInformationGroup.get(nodeId);
			Map<String, EcuInfo> mapEcuInfo = ecuInformationGroup.getMapEcuInfo();
			EcuInfo EcuInfo = new EcuInfo();
			if (ecuflag == null || ecuflag.equals("")) {
				ecuflag = FunctionList.getVinCfgId();
			}

			EcuInfo = mapEcuInfo.get(ecuflag);
			if (EcuInfo != null) {
				mapEcuInfo.clear();
				mapEcuInfo.put(ecuflag, EcuInfo);
			}
		}
	}
}
