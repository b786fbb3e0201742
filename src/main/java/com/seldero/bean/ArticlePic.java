/*
 * One picture of an article detail: its path and a position code wz.
 */
package com.seldero.bean;

import java.io.Serializable;

/**
 * @Description: 文章详情图片
 * 
 */
public class ArticlePic implements Serializable{
	private String path;// 图片
	/**
	 * Defaults to "1" when setWz is never called.
	 */
	private String wz = "1";// 位置

	public String getPath() {
		return path;
	}

	public String getWz() {
		return wz;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setWz(String wz) {
		this.wz = wz;
	}

}
