/*
 * Holds one home-page advert record: id, link, title, state, cover path, sort key and create and
 * update times, exposed through plain getters and setters with no checks.
 */
package com.seldero.bean;

/**
 * @Description: 首页广告
 * 
 */
public class AdBean {
	private String id;//主键
	private String url;//连接地址
	private String title;//标题
	private int state;//状态
	private String filePath;//封面
	/**
	 * Starts as an empty string rather than null, so getSeq returns non-null unless setSeq(null)
	 * is called.
	 */
	private String seq = "";//排序
	/**
	 * Both times are doubles here, while SpecialColumn keeps its times as longs.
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
	public String getSeq() {
		return seq;
	}
	public int getState() {
		return state;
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
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setState(int state) {
		this.state = state;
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
