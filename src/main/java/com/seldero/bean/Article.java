/*
 * A serializable record for one article: text, media paths, flags, counters and times, each held
 * in a plain getter and setter pair with no checks or conversions. Besides these it keeps isRead,
 * a boolean that starts false and is changed only through setRead. Being Serializable, a whole
 * Article can travel as one object, and SubscribeMain holds a list of them.
 */
package com.seldero.bean;

import java.io.Serializable;

/**
 * 文章详情
 * 
 * 
 */
public class Article implements Serializable {
	private String remark;// 文章简述
	private String id;// 文章库主键
	private String source;// 原始链接
	private int isTop;//是否置顶,1是；0否
	/**
	 * One String even though it names several addresses; this class never splits or parses it.
	 */
	private String filePaths;//文件地址数组
	private String fileVoid;//视频地址
	private String filePathMaps;//缩略图图片地址（一个）
	private String title;// 文章标题
	/**
	 * createDate, updateDate and sysTime are doubles, while pubtime is kept as a String, so the
	 * two kinds of time are not interchangeable without conversion.
	 */
	private double createDate;// 创建时间
	private int type;//类型 1文章 2（视频采用fileVoid属性）专题
	private String content;// 文章内容
	private String pubtime;//发布时间
	/**
	 * hits is an int with no range check; any value, negative included, is stored as given.
	 */
	private int hits;//点击量
	private String keywords;//关键字
	private int isLogin;//是否需要登录
	/**
	 * pubState, isTop, type and isLogin are plain ints; values other than those the field comments
	 * name are stored unchanged.
	 */
	private int pubState;//状态 1发布 0停用
	private String link;//链接
	private String titleflag;//大标题
	private String sourceflag;//大小标题
	private double updateDate;
	private double sysTime;
	//是否已读
	private boolean isRead = false;
	public String getContent() {
		return content;
	}
	
	public double getCreateDate() {
		return createDate;
	}
	
	public String getFilePathMaps() {
		return filePathMaps;
	}
	public String getFilePaths() {
		return filePaths;
	}
	public void setFilePaths(String filePaths) {
		this.filePaths = filePaths;
	}
	public String getFileVoid() {
		return fileVoid;
	}
	public void setFileVoid(String fileVoid) {
		this.fileVoid = fileVoid;
	}
	public int getHits() {
		return hits;
	}
	public String getId() {
		return id;
	}
	public int getIsLogin() {
		return isLogin;
	}
	public int getIsTop() {
		return isTop;
	}
	public String getKeywords() {
		return keywords;
	}
	public String getLink() {
		return link;
	}
	public int getPubState() {
		return pubState;
	}
	public String getPubtime() {
		return pubtime;
	}
	public String getRemark() {
		return remark;
	}
	public String getSource() {
		return source;
	}

	public String getSourceflag() {
		return sourceflag;
	}
	public void setSourceflag(String sourceflag) {
		this.sourceflag = sourceflag;
	}
	public double getSysTime() {
		return sysTime;
	}
	public String getTitle() {
		return title;
	}
	

	
	/**
	 * Returns the stored value as is, null when it was never set.
	 */
	public String getTitleflag() {
		
		return titleflag;
	}
	public void setTitleflag(String titleflag) {
		this.titleflag = titleflag;
	}
	public int getType() {
		return type;
	}
	
	public double getUpdateDate() {
		return updateDate;
	}
	public boolean isRead() {
		return isRead;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(double createDate) {
		this.createDate = createDate;
	}
	public void setFilePathMaps(String filePathMaps) {
		this.filePathMaps = filePathMaps;
	}
	public void setHits(int hits) {
		this.hits = hits;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}
	
	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setPubState(int pubState) {
		this.pubState = pubState;
	}
	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setSysTime(double sysTime) {
		this.sysTime = sysTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpdateDate(double updateDate) {
		this.updateDate = updateDate;
	}

	
}
