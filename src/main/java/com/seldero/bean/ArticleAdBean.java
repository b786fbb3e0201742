/*
 * One advert shown on the article detail page: id, link, title, summary, cover path, sort key and
 * create and update times. It mirrors AdBean but adds remark and has no state field;
 * ArticleAdverts holds a list of these.
 */
package com.seldero.bean;

import java.io.Serializable;

/**
 * @Description: 文章详情广告
 * 
 */
public class ArticleAdBean implements Serializable{
	private String remark;//简述
	private String id;//主键
	private String url;//连接地址
	private String title;//标题
	private String filePath;//封面
	/**
	 * Starts as an empty string, not null, so getSeq stays non-null until setSeq(null) is called.
	 */
	private String seq = "";//排序
	/**
	 * Times are doubles, matching AdBean; each is 0 until its setter runs.
	 */
	private double createDate;//创建时间
	private double updateDate;//修改时间
	public double getCreateDate() {
		return createDate;
	}
	public String getFilePath() {
		return filePath;
	}
	public String getId() {
		return id;
	}
	public String getRemark() {
		return remark;
	}
	public String getSeq() {
		return seq;
	}
	public String getTitle() {
		return title;
	}
	public double getUpdateDate() {
		return updateDate;
	}
	public String getUrl() {
		return url;
	}
	public void setCreateDate(double createDate) {
		this.createDate = createDate;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpdateDate(double updateDate) {
		this.updateDate = updateDate;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	
}
