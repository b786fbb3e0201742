/*
 * Groups one user's comments: the user's name and photo plus three lists holding article titles,
 * Comments and article ids. The lists are independent, and this class does nothing to keep them
 * the same length or aligned by index.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 * 
 * 
 */

public class CardS implements Serializable {
	/**
	 * userName and userPhoto are package-private, so classes in com.seldero.bean can read them
	 * without the getters.
	 */
	String userName;//用户昵称
	String userPhoto;//用户头像
	/**
	 * Each list starts empty, so its getter returns non-null until a setter passes null.
	 */
	private List<String> title= new ArrayList<String>();//文章标题
	private List<Comments> comments= new ArrayList<Comments>();//评论信息
	private List<String> articleId= new ArrayList<String>();//文章id
	public List<String> getArticleId() {
		return articleId;
	}
	public List<Comments> getComments() {
		return comments;
	}
	public List<String> getTitle() {
		return title;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to it show through
	 * getArticleId.
	 */
	public void setArticleId(List<String> articleId) {
		this.articleId = articleId;
	}
	public void setComments(List<Comments> comments) {
		this.comments = comments;
	}
	public void setTitle(List<String> title) {
		this.title = title;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
}
