/*
 * Serializable comment with its text and a creation time held as a long; Comments extends it with
 * an id.
 */
package com.seldero.bean;

import java.io.Serializable;

/**
 * 文章的一条评论
 */
public class PLBean implements Serializable {
	private String content;//评论内容
	private long createDate;//评论时间
	public String getContent() {
		return content;
	}
	public long getCreateDate() {
		return createDate;
	}
}
