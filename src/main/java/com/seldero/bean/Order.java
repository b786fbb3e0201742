/*
 * Read-only Serializable subscription record; with no setters, its fields arrive filled in
 * directly, as in deserialization.
 */
package com.seldero.bean;

import java.io.Serializable;

/**
 * 订阅：type "0" 栏目，"1" 专栏
 */
public class Order implements Serializable {
	private String type;
	private String menuId;
	public String getMenuId() {
		return menuId;
	}
	public String getType() {
		return type;
	}
}
