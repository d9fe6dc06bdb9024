/*
 * Loads a tab-separated string table (ID, Chinese text, English text per line) into a map keyed by
 * ID. Encrypted files are first decrypted into a temporary file, which is read by the same line
 * parser and then deleted. The lookup helpers then return the text for the static strLanguage
 * setting, or fall back to the ID or an empty StrTable. Missing files and read errors give an
 * empty or partial map rather than an exception.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class StrTableParse {
	/**
	 * Global for all lookups: "zh_CN" selects the Chinese column and "en_US" the English one. Any
	 * other value makes getString return the ID itself.
	 */
	public static String strLanguage = "zh_CN";

	/**
	 * 解析StrTable.txt，支持加密文件
	 * @param strtablefirstpath 目录，或未指定文件名时为文件完整路径
	 * @param strtablepath 文件名，可为空
	 * @param isencrypt 是否按加密文件处理
	 * @return 字符串表
	 */
	public static Map<String, StrTable> parse(String strtablefirstpath, String strtablepath, boolean isencrypt) {
		
		File StrTableFile = null;
		Map<String, StrTable> mapTempstrTable = new HashMap<String, StrTable>();
		String tempFileDir = strtablefirstpath;
		// With no file name, the first argument is the full file path, and its directory is the
		// part before the last separator. For example, "/data/car/StrTable.txt" gives "/data/car".
		if (strtablepath == null || strtablepath.equals("")) {
			tempFileDir = strtablefirstpath.substring(0, strtablefirstpath.lastIndexOf(File.separator));
			StrTableFile = new File(strtablefirstpath);
		} else {
			StrTableFile = new File(strtablefirstpath, strtablepath);
		}
		if (!StrTableFile.isFile() || (!StrTableFile.exists())) {
			System.out.println("找不到指定的文件");
			return mapTempstrTable;
		}

		// Decrypts only when asked to and the file is detected as encrypted. Otherwise the file is
		// read as plain text even if isencrypt is true.
		if ((isencrypt == true) && (FunctionCrypto.isEncryptedFile(StrTableFile.getPath()))) {
			try {
				byte[] encryptContent = ImportDataFile.readFromFileByte(strtablefirstpath, strtablepath);
				String strStrTable = FunctionCrypto.Decrypt(encryptContent, Config.SECRETKEY);
				
				if (strStrTable == null) {
					return mapTempstrTable;
				} else {
					// The decrypted text goes to StrTable.tmp in the table's directory, so
					// getStrTableContent can read it like a normal file. It is deleted right after
					// reading.
					boolean isContine = ImportDataFile.writeToFile(strStrTable, "StrTable.tmp", tempFileDir);
					if (isContine) {
						File strtablefile = new File(tempFileDir, "StrTable.tmp");
						mapTempstrTable = getStrTableContent(strtablefile);
						strtablefile.delete();
					} else {
						return mapTempstrTable;
					}
				}
			} catch (Exception e) {
				System.out.println("StrTable.txt 文件加密失败");
				e.printStackTrace();
			}
		} else {
			mapTempstrTable = getStrTableContent(StrTableFile);
		}
		return mapTempstrTable;
	}

	@Deprecated
	public static Map<String, StrTable> parse(String strTableLocation) {
		Map<String, StrTable> mapTempstrTable = new HashMap<String, StrTable>();
		File StrTableFile = new File(strTableLocation);
		if (!StrTableFile.isFile() || (!StrTableFile.exists())) {
			System.out.println("找不到指定的文件");
		} else {
			mapTempstrTable = getStrTableContent(StrTableFile);
		}
		return mapTempstrTable;
	}

	public static Map<String, StrTable> parse_unencrypted(String path) {
		Map<String, StrTable> mapTempStrTable = new HashMap<String, StrTable>();
		File StrTableFile = new File(path);
		if (!StrTableFile.isFile() || !StrTableFile.exists()) {
			System.out.println("找不到指定的文件");
		} else {
			mapTempStrTable = getStrTableContent(StrTableFile);
		}
		return mapTempStrTable;
	}

	/**
	 * Partial results are kept if reading fails midway, because entries are put into the map line
	 * by line.
	 */
	private static Map<String, StrTable> getStrTableContent(File StrTableFile) {
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		Map<String, StrTable> mapTempstrTable = new HashMap<String, StrTable>();
		try {
			inputStreamReader = new InputStreamReader(new FileInputStream(StrTableFile), "UTF-8");
			bufferedReader = new BufferedReader(inputStreamReader);
			String strTableContent = null;
			boolean ismark = true;
			while ((strTableContent = bufferedReader.readLine()) != null) {
				// 仅在首行检查并去掉UTF-8 BOM
				if (ismark) {
					// The BOM decodes to one character, which re-encodes to three bytes under a
					// UTF-8 default charset, so dropping one character removes it. A first line of
					// three bytes or fewer is left unchanged.
					byte[] bytes = strTableContent.getBytes();
					if (bytes.length > 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF) {
						strTableContent = strTableContent.substring(1);
					}
					ismark = false;
				}
				StrTable strTable = new StrTable();
				// A line such as "S1\tA\tB" maps S1 to Chinese "A" and English "B". Lines with
				// fewer than three fields are skipped, extra fields are ignored, and a repeated ID
				// keeps the last line.
				String[] strTableArray = strTableContent.split("\t");
				if (strTableArray.length >= 3) {
					strTable.setStrChinese(strTableArray[1]);
					strTable.setStrEnglish(strTableArray[2]);
					mapTempstrTable.put(strTableArray[0], strTable);
				}
			}
			inputStreamReader.close();
			bufferedReader.close();
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
		return mapTempstrTable;
	}

	/**
	 * A null ID gives an empty string, and a null map or unknown ID gives the ID back. Literal
	 * backslash-n sequences in the chosen text become real newlines, and a null text entry stays
	 * null.
	 */
	public static String getString(Map<String, StrTable> mapStrTable, String StrID) {
		if (StrID == null) {
			return "";
		}
		if (mapStrTable == null) {
			return StrID;
		}
		StrTable strTable = mapStrTable.get(StrID);
		if (strTable == null) {
			return StrID;
		}

		if ("zh_CN".equals(strLanguage)) {
			StrID = strTable.getStrChinese();
		} else if ("en_US".equals(strLanguage)) {
			StrID = strTable.getStrEnglish();
		}

		if (StrID != null) {
			StrID = StrID.replace("\\n", "\n");
		}

		return StrID;
	}

	/**
	 * Never returns null. A null ID or map gives a blank StrTable, and an unknown ID gives a new
	 * StrTable with only that ID set.
	 */
	public static StrTable getStrTableContent(Map<String, StrTable> mapStrTable, String StrID) {
		StrTable strTable;
		if (StrID == null) {
			strTable = new StrTable();
			return strTable;
		}
		if (mapStrTable == null) {
			strTable = new StrTable();
			return strTable;
		}
		strTable = mapStrTable.get(StrID);
		if (strTable == null) {
			strTable = new StrTable();
			strTable.setId(StrID);
		}

		return strTable;
	}

}
