/*
 * Comment from the user's own list, adding an id to PLBean's content and time.
 */
package com.seldero.bean;

/**
 * 我的评论中的一条评论
 */
public class Comments extends PLBean {
	private String id;
	public String getId() {
		return id;
	}
}
