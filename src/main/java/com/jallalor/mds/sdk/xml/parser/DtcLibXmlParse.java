/*
 * Looks up diagnostic trouble codes in XML libraries with a pull parser. A file is read as plain
 * text, or decrypted first when DebugState reports encryption and the file is recognised as
 * encrypted. A lazily created single instance is configured through setLibConfig with a private
 * and a public library; getPrivateLibDtc and getPublicLibDtc each scan one file until the
 * requested code is found. parseDTCLib instead loads every code of the first included library file
 * into nested maps, resolving captions and descriptions through the table given to setMapStrTable.
 * Both parsers close their streams in finally, print parse and I/O errors, and return what was
 * built so far.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.IncludeBean;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DtcLibXmlParse {



	private String mFileName;
	private String mFilePath;
	private static Map<String, Dtc> mDtcs ;

	/**
	 * Used only by parseDTCLib; the single-code lookups return raw caption and description text
	 * without going through it.
	 */
	private Map<String, StrTable> mapStrTable;

	public static DtcLibXmlParse mInstance;

	private String mPrivateLibName = null;
	private String mPrivateLibPath = null;
	private String mPublicLibName = null;
	private String mPublicLibPath = null;
	
	private DtcLibXmlParse() {
		
	}
	/**
	 * 用于（故障码）帮助信息的获取
	 */
	public void setLibConfig(String privateLibNmae , String privateLibPath
			                 ,String publicLibName,String publicLibPath) {
		// An empty name leaves the earlier private settings untouched. The path is joined to
		// Config.BrandPath by plain concatenation, so any separator must already be part of one of
		// the two strings; parserDtcLibXml later adds File.separator before the file name.
		if (!TextUtils.isEmpty(privateLibNmae)) {
			mPrivateLibName = privateLibNmae;
			if (TextUtils.isEmpty(privateLibPath)) {
				mPrivateLibPath = Config.BrandPath;
			}else {
				mPrivateLibPath = Config.BrandPath + privateLibPath;
			}
		}
		if (!TextUtils.isEmpty(publicLibName)) {
			mPublicLibName = publicLibName ;
			if (TextUtils.isEmpty(publicLibPath)) {
				mPublicLibPath = Config.BrandPath;
			}else {
				mPublicLibPath = Config.BrandPath + publicLibPath;
			}
		}
	}
	
	public static DtcLibXmlParse getInstance() {
		if (mInstance == null) {
			mInstance = new DtcLibXmlParse();
		}
		return mInstance;
	}
	/**
	 * True only when both a name and a path are stored. setLibConfig always stores a path together
	 * with a name.
	 */
	public boolean usePrivateLibDtc() {
		if (TextUtils.isEmpty(mPrivateLibPath) || TextUtils.isEmpty(mPrivateLibName)) {
			return false;
		}else {
			return true;
		}
	}
	public boolean usePubicLibDtc() {
		if (TextUtils.isEmpty(mPublicLibPath) || TextUtils.isEmpty(mPublicLibName)) {
			return false;
		}else {
			return true;
		}
	}
	
	public Dtc getPrivateLibDtc(String faultcode, String descStr){
		return parserDtcLibXml(mPrivateLibPath, mPrivateLibName, faultcode, descStr);
	}

	public Dtc getPublicLibDtc(String faultcode, String descStr){
		return parserDtcLibXml(mPublicLibPath, mPublicLibName, faultcode, descStr);
	}

	/**
	 *  解析dtc_lib.xml
	 */
	private Dtc parserDtcLibXml(String filePath, String fileName, String faultcode, String descStr){
		XmlPullParser parser;
		FileInputStream fis = null;
		InputStream fisString = null;
		// A missing file gives null, the same result as a file that has no matching code.
		filePath = filePath + File.separator + fileName;
		if(!new File(filePath).exists()){
			return null;
		}
		FunctionList.getMapMenu();
		FunctionList.getMapFunction();
		Dtc dtc = null;
		String strInfo;
		try {
			parser = XmlPullParserFactory.newInstance().newPullParser();
			// Decryption failures and empty data both turn into an empty string, so parsing
			// continues on an empty stream instead of stopping here.
			if(DebugState.getInstance().isEncrypted()  && FunctionCrypto.isEncryptedFile(filePath)){
				byte[] btData =  ImportDataFile.readFromFileByte(filePath, "");
				if(btData != null && !btData.equals("")){
					try{
						strInfo = FunctionCrypto.Decrypt(btData, Config.SECRETKEY);
					}catch(Exception ex){
						strInfo = "";
						ex.printStackTrace();
					}
				}else{
					strInfo = "";
				}
				if(strInfo != null) {
					fisString = new StringInputStream(strInfo);
				}
			}else{
				fis = new FileInputStream(filePath);
			}

			// Reached only when the decrypted text is null; no stream was opened, so the result is
			// null.
			if(fisString == null && fis == null){
				if (null != fis) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					fis = null;
				}
				return dtc;
			}
			// getDtcFlag ends the scan, and isDtcTag marks that the wanted DTC start tag has been
			// seen. linkFile keeps the text of the last link_file element read so far.
			boolean getDtcFlag = false;
			boolean isDtcTag = false;
			String dtcId = "";
			String linkFile = null;
			String needDescTag = "";
			if(fisString != null){
				parser.setInput(fisString,"UTF-8");
			}else{
				parser.setInput(fis, "UTF-8");
			}
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT && !getDtcFlag) {
				String name = parser.getName();
				try {
					switch (eventType) {
						case XmlPullParser.START_TAG:
							if ("DTC".equals(name)) {
								dtcId = parser.getAttributeValue(null, "ID");
								// The ID must equal faultcode exactly, and the first match wins.
								// Its link file is the last link_file seen before this tag, so a
								// link_file placed after the DTC start is not attached.
								// needDescTag is the attribute whose name is descStr; for descStr
								// "en" it reads the en attribute.
								if (dtcId != null && dtcId.equals(faultcode)) {

									dtc = new Dtc();
									isDtcTag = true;
									dtc.setId(dtcId);
									String faultCode = parser.getAttributeValue(null, "caption");
									dtc.setFaultCode(faultCode);
									needDescTag = parser.getAttributeValue(null, descStr);
									dtc.setStrLinkFile(linkFile);
								}

							} else if ("link_file".equals(name)) {
								linkFile = parser.nextText();
							}
							break;
						case XmlPullParser.TEXT:
							// The first text event after the match ends the scan, whatever it
							// holds. A non-empty descStr attribute becomes the description;
							// otherwise the text is used only if it has no newline or tab. For a
							// DTC start tag followed by a newline and indentation, the scan stops
							// and the description stays unset.
							if (isDtcTag) {

								if (TextUtils.isEmpty(needDescTag)) {
									String dtcDesc = parser.getText();
									if ((dtcDesc != null && dtcDesc.indexOf('\n') < 0 && dtcDesc.indexOf('\t') < 0)) {
										dtc.setDescription(dtcDesc);
									}
								}else {
									dtc.setDescription(needDescTag);
								}
								getDtcFlag = true;
								break;
							}
							break;
						case XmlPullParser.END_TAG:
							// Closing the first DTC_lib stops the search, so codes in later
							// libraries of the same file are never matched.
							if ("DTC_lib".equals(name)) {
								getDtcFlag = true;
							}
							break;
						default:
							break;
					}

					// Skipping next() once the flag is set lets the while test end the loop on the
					// current event.
					if (!getDtcFlag) {
						eventType = parser.next();
					}

				} catch (NumberFormatException e) {
					// A number or I/O error stops the scan and returns whatever Dtc was built,
					// possibly without a description.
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
		}finally {
			if (null != fis) {
				try {
					fis.close();
					fis = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != fisString) {
				try {
					fisString.close();
					fisString = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return dtc;
	}

	public Map<String, StrTable> getMapStrTable() {
		return mapStrTable;
	}

	public void setMapStrTable(Map<String, StrTable> mapStrTable) {
		this.mapStrTable = mapStrTable;
	}
	public Map<String,Map<String,Dtc>> parseDTCLib(String strFilePath) {
		// Only the first include entry is read. An empty or missing include list gives an empty
		// map, while a listed file that does not exist gives null.
		List<IncludeBean> includeBeans = IncludeParse.getInstance().parseDTCLib(strFilePath);
		if (includeBeans == null || includeBeans.size() == 0) {
			return new HashMap<String, Map<String, Dtc>>();
		}
		String filePath = strFilePath + File.separator + includeBeans.get(0).getFileName();
		Map<String,Map<String,Dtc>> mapDtcLibGroup = new HashMap<>();
		FileInputStream fis = null;
		InputStream fisString = null;
		XmlPullParser parser;
		java.io.File ele = new java.io.File(filePath);
		if(!ele.exists()){
			return null;
		}
		Dtc dtc = null;
		Map<String,Dtc> mapDtc = null;
		String dtcId = "";
		String strDTCLibID = "";
		String strInfo;
		try {
			parser = XmlPullParserFactory.newInstance().newPullParser();
			if(DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(filePath)){
				byte[] btData =  ImportDataFile.readFromFileByte(filePath, "");
				if(btData != null && btData.length != 0){
					try{
						strInfo = FunctionCrypto.Decrypt(btData, Config.SECRETKEY);
					}catch(Exception ex){
						strInfo = "";
						ex.printStackTrace();
					}
				}else{
					strInfo = "";
				}
				if(strInfo != null) {
					fisString = new StringInputStream(strInfo);
				}
			}else{
				fis = new FileInputStream(filePath);
			}

			if(fisString != null){
				parser.setInput(fisString,"UTF-8");
			}else{
				parser.setInput(fis, "UTF-8");
			}
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				try {
					switch (eventType) {
					case XmlPullParser.START_TAG:

						// Each DTC start begins a fresh Dtc, and its caption attribute is used as
						// a key for StrTableParse.getString with mapStrTable.
						if ("DTC".equals(name)) {
							dtc = new Dtc();
							dtcId = parser.getAttributeValue(null,
									"ID");
							dtc.setId(dtcId);

							String faultCode = parser.getAttributeValue(null,
									"caption");
							String strFaultCode = StrTableParse.getString(mapStrTable,
									faultCode);
							dtc.setFaultCode(strFaultCode);
						} else if ("DTC_lib".equals(name)) {
							// LinkedHashMap keeps codes in document order; a repeated DTC ID
							// replaces the earlier Dtc but keeps its first position.
							mapDtc =  new LinkedHashMap<String,Dtc>();
							strDTCLibID = parser.getAttributeValue(null,
									"ID");
						}
						break;
					case XmlPullParser.END_TAG:
						if ("DTC".equals(name)) {

							// A DTC seen before any DTC_lib start has no map to go into and is
							// dropped.
							if (dtc != null && mapDtc != null) {
								mapDtc.put(dtc.getId(),dtc);
								dtc = null;

							}
						} else if ("DTC_lib".equals(name)) {

							// A library with an empty or missing ID is not added. A repeated library ID
							// replaces the earlier one.
							if (!TextUtils.isEmpty(strDTCLibID)) {
								mapDtcLibGroup.put(strDTCLibID, mapDtc);
							}
						}
						break;
					case XmlPullParser.TEXT:
						// Every text event without a newline or tab while a Dtc is open overwrites
						// its description, so the last such text wins, and whitespace that spans
						// lines is skipped. For a DTC element whose text is key_a, the description
						// is StrTableParse.getString(mapStrTable, "key_a").
						String dtcDesc = parser.getText();
						if (dtcDesc != null && dtcDesc.indexOf('\n') < 0
								&& dtcDesc.indexOf('\t') < 0) {
							String strDtcDesc = "";
							if (dtc != null) {
								if (dtcDesc.isEmpty()) {
									dtcDesc = "";
								}
								strDtcDesc = StrTableParse.getString(mapStrTable,
										dtcDesc);

								dtc.setDescription(strDtcDesc);

							}
						}
						break;
					}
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
		}finally {
			if (null != fis) {
				try {
					fis.close();
					fis = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != fisString) {
				try {
					fisString.close();
					fisString = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// A library is stored only when its closing tag is reached, so one cut short by an error
		// is missing from the result.
		return mapDtcLibGroup;
	}
}
