/*
 * Holds two independent lists of Menu, menus and zlmenus, each starting empty; the setters replace
 * a list with the caller's own, null included.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 便民服务列表
 * 
 * 
 */

public class Menus implements Serializable {

	private List<Menu> menus = new ArrayList<Menu>();
	private List<Menu> zlmenus = new ArrayList<Menu>();

	public List<Menu> getMenus() {
		return menus;
	}
	public List<Menu> getZlmenus() {
		return zlmenus;
	}
	
	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}
	public void setZlmenus(List<Menu> zlmenus) {
		this.zlmenus = zlmenus;
	}
	
}
