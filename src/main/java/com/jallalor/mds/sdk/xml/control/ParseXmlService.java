/*
 * Turns server replies into string maps. parseResult splits a flat reply on "><" and keeps the
 * text after the first "=" of each piece. parseXml walks an XML document with a pull parser and
 * keeps the text of three tags under fixed keys. The two methods share no state.
 */
package com.jallalor.mds.sdk.xml.control;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseXmlService {

	/**
	 * 解析服务器返回的结果
	 * 
	 * @param str
	 */

	public HashMap<String, String> parseResult(String str) {
		HashMap<String, String> hashMap = new HashMap<String, String>();

		// The reply must split into at least three pieces, or the index access throws; the third
		// value also drops its last character. For example, "A=1><B=2><C=x/>" gives RESULT "1",
		// VERSION "2" and PATH "x/".
		String[] strs = str.split("><");

		hashMap.put("RESULT",
				strs[0].substring(strs[0].indexOf("=") + 1));
		hashMap.put("VERSION",
				strs[1].substring(strs[1].indexOf("=") + 1));
		hashMap.put("PATH", strs[2].substring(strs[2].indexOf("=") + 1,
				strs[2].length() - 1));
		return hashMap;
	}

	public HashMap<String, String> parseXml(String xml) {
		// The map is created only at START_DOCUMENT, so it stays null until then. On a parser or
		// IO error, whatever was collected so far is returned, or null. Tag names match
		// case-insensitively, and a repeated tag overwrites the earlier value.
		HashMap<String, String> map = null;
		try {
			XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
			if (xml != null) {
				parser.setInput(new StringReader(xml)); // 设置输入
			}
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					map = new HashMap<String, String>();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("VERSIONCODE".equalsIgnoreCase(name))
					{
						String id = parser.nextText().trim(); // 获得元素的文本
						map.put("versionCode", id);
					} else if ("FILENAME".equalsIgnoreCase(name)) {
						String name_t = parser.nextText().trim();
						map.put("fileName", name_t);
					} else if ("LOADURL".equalsIgnoreCase(name)) {
						String url = parser.nextText().trim();
						map.put("loadUrl", url);
					}
					break;

				}
				eventType = parser.next(); // 获得下一个EVENT TYPE的类型
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;

	}

}
