package com.jallalor.mds.sdk.xml.parser;

public class VCICfgXmlParse {
}
