package com.seldero.bean;

import java.io.Serializable;

/**
 * 我的评论中的一条评论
 */
public class Comments implements Serializable {
	private String id;
	private String content;//评论内容
	private long createDate;//评论时间
	public String getContent() {
		return content;
	}
	public long getCreateDate() {
		return createDate;
	}
	public String getId() {
		return id;
	}
}
