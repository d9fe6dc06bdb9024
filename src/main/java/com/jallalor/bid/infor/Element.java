package com.jallalor.bid.infor;

/**
 * 树形列表（检测报告）中的一个节点：层级决定缩进与字号，contentText2 为可选的第二行说明
 */
public class Element {
	private String contentText;
	private String contentText2;
	private int level;
	private int id;

	public Element(String contentText, String contentText2, int level, int id) {
		this.contentText = contentText;
		this.contentText2 = contentText2;
		this.level = level;
		this.id = id;
	}

	public String getContentText() {
		return contentText;
	}

	public String getContentText2() {
		return contentText2;
	}

	public int getLevel() {
		return level;
	}

	public int getId() {
		return id;
	}
}
