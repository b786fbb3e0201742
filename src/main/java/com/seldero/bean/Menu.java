/*
 * Serializable column entry with id, display text and parent id; parentId has no setter, so it is
 * filled only when fields are set directly, as in deserialization.
 */
package com.seldero.bean;

import java.io.Serializable;

/**
 * 栏目菜单
 */
public class Menu implements Serializable {
	private String id;
	private String text;//栏目名称
	private String parentId;//上级栏目id
	public String getId() {
		return id;
	}
	public String getParentId() {
		return parentId;
	}
	public String getText() {
		return text;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setText(String text) {
		this.text = text;
	}
}
