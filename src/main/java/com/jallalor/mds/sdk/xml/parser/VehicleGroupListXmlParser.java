/*
 * Reads an XML menu file with an XmlPull parser and turns each "menu" element into a VehicleGroup,
 * returned in document order. Captions are looked up in the string-table map given to the
 * constructor. Both methods run the same event loop: START_DOCUMENT creates the list, a menu
 * START_TAG builds and numbers a group from its attributes, and the matching END_TAG appends it.
 * sideParse differs only in also reading the "type" attribute. Parse and I/O errors are printed,
 * and whatever list was built so far is returned.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleGroup;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VehicleGroupListXmlParser {
    /**
     * String-table entries keyed by the caption attribute value; shared by both methods and only
     * read here.
     */
    private Map<String, StrTable> mapStrTable;

    public VehicleGroupListXmlParser(Map<String, StrTable> mapStrTable) {
        this.mapStrTable = mapStrTable;
    }

    /**
     * Each call opens the file and numbers its groups from zero, so the third menu element gets
     * the name "2".
     */
    public List<VehicleGroup> parse(String path) {
        List<VehicleGroup> vehicleGroupList = null;
        VehicleGroup vehicleGroup = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPull = factory.newPullParser();
            FileInputStream fileInput = new FileInputStream(path);
            xmlPull.setInput(fileInput, "UTF-8");
            // A fresh parser sits on START_DOCUMENT, so the first pass through the loop creates
            // the list before any tag is handled.
            int eventType = xmlPull.getEventType();
            int index = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events; calling equals on the literal keeps those
                // events from throwing.
                String tagName = xmlPull.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        vehicleGroupList = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("menu".equals(tagName)) {
                            vehicleGroup = new VehicleGroup();
                            // The counter is a local and counts only menu elements, so names are
                            // unique within one call.
                            vehicleGroup.setName(String.valueOf(index));
                            // The same caption key is resolved twice through the string table,
                            // once for the caption and once for the caption string.
                            vehicleGroup.setCaption(StrTableParse.getString(mapStrTable, xmlPull.getAttributeValue(null, "caption")));
                            vehicleGroup.setCaptionStr(StrTableParse.getStrTableContent(mapStrTable, xmlPull.getAttributeValue(null, "caption")));
                            vehicleGroup.setIcon(xmlPull.getAttributeValue(null, "icon"));
                            vehicleGroup.setPath(xmlPull.getAttributeValue(null, "path"));
                            index++;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("menu".equals(tagName)) {
                            // The group is added on its closing tag, after every attribute was set
                            // on the opening tag.
                            vehicleGroupList.add(vehicleGroup);
                            vehicleGroup = null;
                        }
                        break;
                }
                eventType = xmlPull.next();
            }
        } catch (XmlPullParserException | FileNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException | IOException e) {
            e.printStackTrace();
        }
        return vehicleGroupList;
    }

    /**
     * Same walk as parse, with a counter that restarts at zero for each call.
     */
    public List<VehicleGroup> sideParse(String path) {
        List<VehicleGroup> vehicleGroupList = null;
        VehicleGroup vehicleGroup = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPull = factory.newPullParser();
            FileInputStream fileInput = new FileInputStream(path);
            xmlPull.setInput(fileInput, "UTF-8");
            int eventType = xmlPull.getEventType();
            int index = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = xmlPull.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        vehicleGroupList = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("menu".equals(tagName)) {
                            vehicleGroup = new VehicleGroup();
                            vehicleGroup.setName(String.valueOf(index));
                            vehicleGroup.setCaption(StrTableParse.getString(mapStrTable, xmlPull.getAttributeValue(null, "caption")));
                            vehicleGroup.setCaptionStr(StrTableParse.getStrTableContent(mapStrTable, xmlPull.getAttributeValue(null, "caption")));
                            vehicleGroup.setIcon(xmlPull.getAttributeValue(null, "icon"));
                            vehicleGroup.setPath(xmlPull.getAttributeValue(null, "path"));
                            // getAttributeValue yields null when a menu has no "type" attribute,
                            // so the group's type is then null.
                            vehicleGroup.setType(xmlPull.getAttributeValue(null, "type"));
                            index++;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("menu".equals(tagName)) {
                            vehicleGroupList.add(vehicleGroup);
                            vehicleGroup = null;
                        }
                        break;
                }
                eventType = xmlPull.next();
            }
        } catch (XmlPullParserException | FileNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException | IOException e) {
            e.printStackTrace();
        }
        return vehicleGroupList;
    }


}
