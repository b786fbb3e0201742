/*
 * Wraps the list of AdBean for the scrolling advert strip; it starts empty rather than null.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 滚动广告条产品组
 * 
 * 
 */
public class PageAdverts implements Serializable{

	private List<AdBean> pageAdverts = new ArrayList<AdBean>();

	public List<AdBean> getPageAdverts() {
		return pageAdverts;
	}

	/**
	 * Takes an ArrayList while the getter returns List, so a plain List must be copied into an
	 * ArrayList before it can be set.
	 */
	public void setPageAdverts(ArrayList<AdBean> pageAdverts) {
		this.pageAdverts = pageAdverts;
	}

}
