/*
 * A serializable column record: id, title, remark, four counters, owner and audience strings,
 * cover path, sort order, a read flag that starts false and three times. Every member is an
 * unchecked getter and setter pair. Unlike the advert and article beans, its seq is an int and its
 * times are longs.
 */
package com.seldero.bean;

import java.io.Serializable;

/**
 * 专栏
 * 
 * 
 */
public class SpecialColumn implements Serializable {
	/**
	 * Starts as an empty string rather than null, so getId returns non-null until setId(null) is
	 * called.
	 */
	private String id = "";//主键
	private String title;//专栏标题
	private String remark;//备注
	/**
	 * counta to countd are plain ints with no range check; negative or overflowed values are
	 * stored as given.
	 */
	private int counta;//a浏览频率
	private int countb;//b
	private int countc;//c
	private int countd;//d
	private String loginId;//用户
	private String source;//使用对象
	private String filePath;
	/**
	 * An int here, so ordering by it is numeric, whereas the advert beans keep seq as a String.
	 */
	private int seq;
	private boolean isRead = false;//是否已读
	/**
	 * Each long time is 0 until its setter runs; nothing here converts or checks the unit.
	 */
	private long cludeDate;//归档时间
	private long createDate;//创建时间
	private long updateDate;//修改时间
	public long getCludeDate() {
		return cludeDate;
	}
	public void setCludeDate(long cludeDate) {
		this.cludeDate = cludeDate;
	}
	public int getCounta() {
		return counta;
	}
	public void setCounta(int counta) {
		this.counta = counta;
	}
	public int getCountb() {
		return countb;
	}
	public void setCountb(int countb) {
		this.countb = countb;
	}
	public int getCountc() {
		return countc;
	}
	public void setCountc(int countc) {
		this.countc = countc;
	}
	public int getCountd() {
		return countd;
	}
	public void setCountd(int countd) {
		this.countd = countd;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public long getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	public boolean isRead() {
		return isRead;
	}
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
}
