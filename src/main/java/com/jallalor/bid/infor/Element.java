/*
 * Immutable node for a tree-shaped report list, holding text, an optional detail line, a depth
 * level and an id. All are fixed in the constructor.
 */
package com.jallalor.bid.infor;

/**
 * 树形列表（检测报告）中的一个节点：层级决定缩进与字号，detailText 为可选的第二行说明
 */
public class Element {
	private String contentText;
	private String detailText;
	private int level;
	private int id;

	public Element(String contentText, String detailText, int level, int id) {
		this.contentText = contentText;
		this.detailText = detailText;
		this.level = level;
		this.id = id;
	}

	public String getContentText() {
		return contentText;
	}

	public String getDetailText() {
		return detailText;
	}

	public int getLevel() {
		return level;
	}

	public int getId() {
		return id;
	}
}
