/*
 * Reads INCLUDE.xml from a given directory and collects the file attribute of each include element
 * into a list of IncludeBean objects. The file is decrypted first only when encryption is enabled
 * globally and the file itself is detected as encrypted. Otherwise it is read as plain XML. Parse
 * and read errors are logged and end the walk early, so the caller gets whatever was collected
 * before the error. Null is returned only when INCLUDE.xml does not exist.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.IncludeBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IncludeParse {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static IncludeParse mIncludeParse;

	private IncludeParse() {

	}

	/**
	 * 单例模式
	 * @return 唯一实例
	 */
	public static IncludeParse getInstance() {
		// Built on the first call. Every later call returns that same object.
		if (mIncludeParse == null) {
			mIncludeParse = new IncludeParse();
		}
		return mIncludeParse;
	}

	/**
	 * 解析目录下INCLUDE.xml中的include项
	 * @param filePath INCLUDE.xml所在目录
	 * @return include项列表，文件不存在时返回null
	 */
	public List<IncludeBean> parseDTCLib(String filePath) {
		//获取INCLUDE.xml的实际路经
		String fullPath = filePath + File.separator + "INCLUDE.xml";
		// Created before the existence check so that, once the file exists, the method always
		// returns a list, even an empty one when parsing fails.
		List<IncludeBean> listIncludeBean = new ArrayList<IncludeBean>();
		File file = new File(fullPath);
		if (!file.exists()) {
			return null;
		}

		InputStream inputStream = null;

		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();

			// Both checks must pass before decrypting, so a plain INCLUDE.xml is still read
			// directly when encryption is switched on.
			if (DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(fullPath)) {
				String sContent = "";

				byte[] encryptContent = ImportDataFile.readFromFileByte(fullPath, "");
				if (encryptContent != null && encryptContent.length != 0) {
					try {
						// If decryption throws, sContent stays the empty string and the parser
						// gets empty input, so no include is collected.
						sContent = FunctionCrypto.Decrypt(encryptContent, Config.SECRETKEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (sContent != null) {
					inputStream = new StringInputStream(sContent);
				}
			} else {
				inputStream = new FileInputStream(fullPath);
			}

			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();
			IncludeBean include = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for non-tag events, but only the tag cases below use nodeName.
				String nodeName = parser.getName();
				try {
					switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							if (nodeName.equals("include")) {
								include = new IncludeBean();
								// The attribute is read without a namespace and is null when the
								// element has no file attribute.
								include.setFileName(parser.getAttributeValue(null, "file"));
							}
							break;
						case XmlPullParser.END_TAG:
							// Each include end tag adds the bean built at its start tag.
							if (nodeName.equals("include")) {
								listIncludeBean.add(include);
							}

							break;
						default:
							break;
					}
					// next() steps through every event type, including text, so content between
					// tags does not stop the loop.
					eventType = parser.next();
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
			// Runs on every path after the stream was opened, including when an exception ended
			// the parsing.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return listIncludeBean;
	}
}
