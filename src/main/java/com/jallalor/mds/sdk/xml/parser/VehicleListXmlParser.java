/*
 * Parses vehicle menu XML with an XmlPullParser into VehicleMenu objects, looking up caption and
 * active_note attributes in the string-table map given at construction. The file-based methods
 * read the file as plain XML, or first decrypt it with the configured key when the caller asks for
 * it and the file is detected as encrypted. They then walk the top-level menu tags and pass each
 * one to parseChildMenu, which recurses into nested menus and leaves the parser on each menu's
 * closing tag. parseChildMenu also fills mVwMenuMap, a vw_key-to-caption map that only the
 * three-argument parseMenuList creates, so parseUpdate adds to it only after such a call.
 * parseMenu and parseCaption read from an in-memory XML string instead.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Description：车系车型数据结构Xml格式解析
 */
public class VehicleListXmlParser  {
	
	/**
	 * Optional parent given to every top-level menu built by the three-argument parseMenuList;
	 * null when the single-argument constructor is used.
	 */
	private VehicleMenu mVehicleMenuParent;
	/**
	 * Lookup table handed to StrTableParse to turn caption and active_note attribute values into
	 * text or table entries.
	 */
	private Map<String, StrTable> mapStrTable;
	/**
	 * Maps each nested menu's vw_key to its resolved caption; null until the three-argument
	 * parseMenuList runs, which replaces it with a fresh map on every call.
	 */
	private Map<String, String> mVwMenuMap;

	public VehicleListXmlParser(Map<String, StrTable> mapStrTable){
		this.mapStrTable = mapStrTable;
	}
	public VehicleListXmlParser(Map<String, StrTable> mapStrTable,VehicleMenu vMenuParent){
		this.mapStrTable = mapStrTable;
		this.mVehicleMenuParent = vMenuParent;
	}

	/**
	 * Returns the map from the most recent three-argument parseMenuList, or null before any such
	 * call; it holds nested menus only, since top-level menus are never added to it.
	 */
	public Map<String, String> getVwMenuMap() {
		return mVwMenuMap;
	}

	/**
	 * Flat reader: each menu element is named by its order in the file, so the first is "0" and
	 * the second "1", and it keeps caption, icon, path and special but no id or nesting. The list
	 * is created only on START_DOCUMENT, so a failure before that event returns null, and a
	 * closing menu tag appends the menu currently being built.
	 */
	@Deprecated
	public List<VehicleMenu> parseMenuList(String fileName){
		FileInputStream is = null;
		
		List<VehicleMenu> menuList = null;
		VehicleMenu vMenu = null;
		
		try {  
			XmlPullParser parser = XmlPullParserFactory.newInstance()  
					.newPullParser();
			int idCnt = 0;
			is =  new FileInputStream(fileName);
			
			parser.setInput(is, "UTF-8");  
			int event = parser.getEventType(); // 获取第一个元素

			while (event != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();
				
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					menuList = new ArrayList<VehicleMenu>();
					break;
				case XmlPullParser.START_TAG:
					if ("menu".equals(tag)) {
						vMenu = new VehicleMenu();
						vMenu.setName(idCnt+"");
						vMenu.setCaptionStrTable(StrTableParse.getStrTableContent(
								this.mapStrTable, parser.getAttributeValue(null, "caption")));
						vMenu.setIcon(parser.getAttributeValue(null, "icon"));
						vMenu.setPath(parser.getAttributeValue(null,"path"));
						vMenu.setspecial(parser.getAttributeValue(null,"special"));
						
						idCnt++;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("menu".equals(tag)) {
						menuList.add(vMenu);
						vMenu = null;
					}
					break;
				}
				event = parser.next(); // 解析下一个元素
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(is!=null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}	
		}
      
        return menuList;
	}

	public  List<VehicleMenu> parseMenuList(String filePath,String fileName,boolean isCoded){

		// A null or empty path returns null, while every later failure returns the list built so
		// far, possibly empty, so callers must handle both results.
		if(TextUtils.isEmpty(filePath)) return null;

		// Reset before parsing so that getVwMenuMap reflects only this file; parseChildMenu fills
		// it.
		mVwMenuMap = new HashMap<String, String>();
		
		InputStream is = null;
		List<VehicleMenu> menuList = new ArrayList<VehicleMenu>();
		VehicleMenu vMenu = null;
		
		try {  
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			if(isCoded && FunctionCrypto.isEncryptedFile(filePath + File.separator + fileName)){
				String pageStr = null;
                byte[] bytes = ImportDataFile.readFromFileByte(filePath,fileName);
				if (bytes != null && !bytes.equals("")) {
					try {
						pageStr = FunctionCrypto.Decrypt(bytes, Config.SECRETKEY);
						// A null decrypt result, a decrypt exception or unread bytes all leave no
						// stream, and the method then returns an empty list at the null check
						// below.
						if (pageStr == null) {
							return menuList;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// xml串转为InputStream输入流
				if (pageStr != null) {
					is = new StringInputStream(pageStr);
				}
			}else{
				is = new FileInputStream(filePath + File.separator + fileName);
			}

			if(is==null) return menuList;

			parser.setInput(is, "UTF-8");
			
			int event = parser.getEventType(); // 获取第一个元素
			
			while (event != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();
				
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("menu".equals(tag)) {
						vMenu = new VehicleMenu();
						
						// Only top-level menus get the configured parent; nested ones get their
						// enclosing menu inside parseChildMenu.
						if(this.mVehicleMenuParent!=null){
							vMenu.setParent(mVehicleMenuParent);
						}
						
						vMenu.setMunuId(parser.getAttributeValue(null, "id"));
						vMenu.setCaptionStrTable(StrTableParse.getStrTableContent(
								this.mapStrTable, parser.getAttributeValue(null, "caption")));
						vMenu.setFlag(parser.getAttributeValue(null,"flag"));
						vMenu.setPath(parser.getAttributeValue(null,"path"));
						vMenu.setIcon(parser.getAttributeValue(null,"icon"));
						vMenu.setScanVin(parser.getAttributeValue("","scan_vin"));
						vMenu.setVw_key(parser.getAttributeValue(null,"vw_key"));
						vMenu.setClearAllDtc(parser.getAttributeValue(null,"clear_all_dtc"));
						vMenu.setDisplay(parser.getAttributeValue(null,"display"));
						vMenu.setActiveNote(StrTableParse.getString(
								this.mapStrTable, parser.getAttributeValue(null, "active_note")));
						
						// Moves past the start tag so that parseChildMenu begins on the first
						// child tag, or on this menu's own closing tag when it has none; nextTag
						// throws if non-whitespace text sits in between, and that ends parsing
						// with the menus collected so far.
						parser.nextTag();//转向下一标签
						parseChildMenu(vMenu,parser);
						
						menuList.add(vMenu);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				
				// After parseChildMenu the parser sits on this menu's closing tag, so this step
				// moves to the next sibling. When the document ends, nextTag throws
				// XmlPullParserException instead of returning END_DOCUMENT, so the loop normally
				// finishes in the catch below with the list already complete.
				event = parser.nextTag(); // 解析下一个元素
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(is!=null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}	
		}
      
        return menuList;
	}
	
	/**
	 * Recursively collects the menu elements nested under vMenuParent. It expects the parser to
	 * sit just past the parent's start tag, and it records each child's vw_key and caption in
	 * mVwMenuMap when that map exists. It stops at the parent's closing menu tag,
	 * leaving the parser on that tag for the caller's next nextTag().
	 */
	protected void parseChildMenu(VehicleMenu vMenuParent,XmlPullParser parser) {
		// Counts the children found at this level, which tells a leaf's closing tag apart from the
		// end of a menu that has children.
		int count = 0;
		
		List<VehicleMenu> childs = new ArrayList<VehicleMenu>();
		VehicleMenu vMenu;
		
		try {
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();
				
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("menu".equals(tag)) {
						vMenu = new VehicleMenu();
						vMenu.setParent(vMenuParent);
						
						vMenu.setMunuId(parser.getAttributeValue(null, "id"));
						// The resolved text goes into mVwMenuMap, while the menu itself keeps the
						// string-table entry.
						String _caption = StrTableParse.getString(
								this.mapStrTable,parser.getAttributeValue(null, "caption"));
						vMenu.setCaptionStrTable(StrTableParse.getStrTableContent(
								this.mapStrTable, parser.getAttributeValue(null, "caption")));
						vMenu.setPath(parser.getAttributeValue(null,"path"));
						vMenu.setIcon(parser.getAttributeValue(null,"icon"));
						vMenu.setScanVin(parser.getAttributeValue("","scan_vin"));
						String vwKey= parser.getAttributeValue(null,"vw_key");
						vMenu.setVw_key(vwKey);
						vMenu.setClearAllDtc(parser.getAttributeValue(null,"clear_all_dtc"));
						vMenu.setActiveNote(StrTableParse.getString(
								this.mapStrTable, parser.getAttributeValue(null, "active_note")));
						parser.nextTag();
						// A duplicate vw_key overwrites the earlier entry, and a menu without
						// vw_key is stored under a null key, which HashMap permits.
						if(mVwMenuMap!=null) mVwMenuMap.put(vwKey,_caption);
						parseChildMenu(vMenu,parser);
						
						childs.add(vMenu);
						
						count++;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("menu".equals(tag)) {
						// Any closing menu tag reached in this loop belongs to this level, because
						// each child's closing tag is consumed by its own recursive call. With no
						// children counted, the parent's childs are left untouched. Otherwise the
						// attribute check below holds on every end tag, since getAttributeCount
						// returns -1 outside START_TAG.
						if(count<=0){
							return;
						}
						// closing tag of this level: hand the collected children to the parent
						if(parser.getAttributeCount()<=0){
							vMenuParent.setChilds(childs);
							return;
						}
					}
					break;
				}
				// As in the top-level loop, reaching the document end here makes nextTag throw.
				// The exception is caught below, and this level's children are then never attached
				// to the parent.
				event = parser.nextTag(); // 解析下一个元素
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    /**解析xml*/
    public VehicleMenu parseMenu(String xml) {

        InputStream is = null;
        // One menu is filled from each menu start tag in turn, so the last menu's attributes win,
        // and an absent attribute passes null to its setter.
        VehicleMenu vMenu = new VehicleMenu();

        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();

            is = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType(); // 获取第一个元素

            while (event != XmlPullParser.END_DOCUMENT) {
                try {
                    String tag = parser.getName();
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(tag)) {
                                vMenu.setCaptionStrTable(StrTableParse.getStrTableContent(
                                        this.mapStrTable, parser.getAttributeValue(null, "caption")));
                                vMenu.setFlag(parser.getAttributeValue(null, "flag"));
                                vMenu.setPath(parser.getAttributeValue(null, "path"));
                                vMenu.setIcon(parser.getAttributeValue(null, "icon"));
                                vMenu.setVw_key(parser.getAttributeValue(null, "vw_key"));
                                vMenu.setDisplay(parser.getAttributeValue(null, "display"));
                                vMenu.setActiveNote(StrTableParse.getString(
                                        this.mapStrTable, parser.getAttributeValue(null, "active_note")));
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    // At the document end nextTag throws XmlPullParserException, which escapes
                    // this inner try and is handled by the outer catch. IO and number errors only
                    // stop the loop. Either way, the menu built so far is returned.
                    event = parser.nextTag(); // 解析下一个元素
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
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return vMenu;
    }

    /**解析xml*/
    public String parseCaption(String xml) {

        InputStream is = null;
        // Holds the raw caption attribute of the last menu tag, not the string-table text. It
        // stays empty if no menu appears and becomes null if the last menu has no caption.
        String caption = "";

        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            is = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType(); // 获取第一个元素

            while (event != XmlPullParser.END_DOCUMENT) {
                try {
                    String tag = parser.getName();
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(tag)) {
                                caption = parser.getAttributeValue(null, "caption");
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    event = parser.nextTag(); // 解析下一个元素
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
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return caption;
    }


    public Map<String,VehicleMenu> parseUpdate(String filePath, String fileName, boolean isCoded){

	    // An empty path returns null; every later failure returns the map built so far.
	    if( filePath=="" || filePath.length() <= 0){
	        return null;
        }

	    // Keyed by each top-level menu's raw caption attribute; a later menu with the same caption
	    // replaces the earlier one.
	    Map<String,VehicleMenu> menuMap = new HashMap<String, VehicleMenu>();
		InputStream is = null;
		
		try {  
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();

            // Decryption is tried only when requested and the file is detected as encrypted; a
            // failed decryption leaves no stream and yields an empty map.
            if(isCoded && FunctionCrypto.isEncryptedFile(filePath + File.separator + fileName)){
                String pageStr = null;
                byte[] bytes = ImportDataFile.readFromFileByte(filePath,fileName);
                if (bytes != null && !bytes.equals("")) {
                    try {
                        pageStr = FunctionCrypto.Decrypt(bytes, Config.SECRETKEY);
                        if (pageStr == null) {
                            return menuMap;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // xml串转为InputStream输入流
                if (pageStr != null) {
                    is = new StringInputStream(pageStr);
                }
            }else{
                is = new FileInputStream(filePath + File.separator + fileName);
            }
			
			if(is==null) return menuMap;
			
			parser.setInput(is, "UTF-8");
			
			int event = parser.getEventType(); // 获取第一个元素
			
			while (event != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();
				
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("menu".equals(tag)) {

						VehicleMenu vMenu = new VehicleMenu();
						String caption = parser.getAttributeValue(null, "caption");

                        vMenu.setCaptionStrTable(StrTableParse.getStrTableContent(
								this.mapStrTable, parser.getAttributeValue(null, "caption")));
						vMenu.setFlag(parser.getAttributeValue(null,"flag"));
						vMenu.setPath(parser.getAttributeValue(null,"path"));
						vMenu.setIcon(parser.getAttributeValue(null,"icon"));
						vMenu.setVw_key(parser.getAttributeValue(null,"vw_key"));
						vMenu.setDisplay(parser.getAttributeValue(null,"display"));
						vMenu.setActiveNote(StrTableParse.getString(
								this.mapStrTable, parser.getAttributeValue(null, "active_note")));
						
						// Nested menus are not put into menuMap; they hang off their top-level
						// menu's childs. Their vw_key entries reach mVwMenuMap only if
						// parseMenuList created it earlier.
						parser.nextTag();//转向下一标签
						
						parseChildMenu(vMenu,parser);

                        // The key was read on this menu's start tag, before parseChildMenu moved
                        // the parser on.
                        menuMap.put(caption, vMenu);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				
				// Like parseMenuList, nextTag throws at the document end, so the loop usually
				// finishes in the catch with the map already complete.
				event = parser.nextTag(); // 解析下一个元素
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(is!=null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}	
		}
      
        return menuMap;
	}
	
}
