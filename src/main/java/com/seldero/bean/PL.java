/*
 * A comment list held as two lists, commenter names and PLBean comments, both starting empty;
 * nothing here ties their lengths or order together.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 * 
 * 
 */

public class PL implements Serializable {
	private List<String> commentName= new ArrayList<String>();//评论用户名
	private List<PLBean> comments= new ArrayList<PLBean>();//评论

	public List<String> getCommentName() {
		return commentName;
	}

	public List<PLBean> getComments() {
		return comments;
	}

	public void setCommentName(List<String> commentName) {
		this.commentName = commentName;
	}

	/**
	 * Stores the caller's list itself, so later changes to it show through getComments.
	 */
	public void setComments(List<PLBean> comments) {
		this.comments = comments;
	}

}
