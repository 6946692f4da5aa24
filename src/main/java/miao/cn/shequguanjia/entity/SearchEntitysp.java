/*
 * Holds four String fields for one search result, filled through the all-argument constructor or
 * setters and printed by toString; xianjia is stored as text, so any arithmetic on it needs
 * parsing first.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

public class SearchEntitysp implements Serializable {

	private String shangpinid;
	private String mingcheng;
	private String xianjia;
	private String status;
	public SearchEntitysp() {
		super();
	}
	/**
	 * Arguments map to fields in declaration order, and since all four are String a swapped pair
	 * compiles unnoticed.
	 */
	public SearchEntitysp(String shangpinid, String mingcheng, String xianjia,
			String status) {
		super();
		this.shangpinid = shangpinid;
		this.mingcheng = mingcheng;
		this.xianjia = xianjia;
		this.status = status;
	}
	public String getShangpinid() {
		return shangpinid;
	}
	public void setShangpinid(String shangpinid) {
		this.shangpinid = shangpinid;
	}
	public String getMingcheng() {
		return mingcheng;
	}
	public void setMingcheng(String mingcheng) {
		this.mingcheng = mingcheng;
	}
	public String getXianjia() {
		return xianjia;
	}
	public void setXianjia(String xianjia) {
		this.xianjia = xianjia;
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public String toString() {
		return "SearchEntitysp [shangpinid=" + shangpinid + ", mingcheng="
				+ mingcheng + ", xianjia=" + xianjia + ", status=" + status
				+ "]";
	}
	

}
