/*
 * Bundles an article list with two toolbar lists, ids and names, for an article list screen. All
 * three fields start null, unlike the other list holders here, so each getter returns null until
 * its setter is called; the id and name lists are separate and nothing here keeps them aligned.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文章列表  专用
 *
 */

public class SubscribeMain implements Serializable {
	
	private ArrayList<String> toolOrdersId;//工具栏id
	private ArrayList<String> toolOrdersName;//工具栏名称
	private ArrayList<Article> articleList;
	public ArrayList<Article> getArticleList() {
		return articleList;
	}
	public ArrayList<String> getToolOrdersId() {
		return toolOrdersId;
	}
	public ArrayList<String> getToolOrdersName() {
		return toolOrdersName;
	}
	public void setArticleList(ArrayList<Article> articleList) {
		this.articleList = articleList;
	}
	public void setToolOrdersId(ArrayList<String> toolOrdersId) {
		this.toolOrdersId = toolOrdersId;
	}
	public void setToolOrdersName(ArrayList<String> toolOrdersName) {
		this.toolOrdersName = toolOrdersName;
	}
	
	
}
