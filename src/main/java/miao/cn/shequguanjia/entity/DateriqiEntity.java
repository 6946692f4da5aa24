/*
 * Serializable bean of eleven string fields, built either at once through the eleven-argument
 * constructor or empty and filled by setters; it only stores and returns values and builds a debug
 * string.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

public class DateriqiEntity implements Serializable{
	private String yue;
	/**
	 * Ids, amounts and dates are all kept as strings here, so any arithmetic or date comparison
	 * has to parse them at the call site.
	 */
	private String zhangdanid;
	private String jine;
	private String leimu;
	private String shuoming;
	private String status;
	private String type;
	private String date;
	private String danhao;
	private String quanxian;
	private String money;
	/**
	 * Every parameter is a String and each is assigned in declaration order, so the compiler
	 * cannot catch two arguments passed in swapped positions.
	 */
	public DateriqiEntity(String yue, String zhangdanid, String jine, String leimu, String shuoming, String status,
						  String type, String date, String danhao, String quanxian, String money) {
		super();
		this.yue = yue;
		this.zhangdanid = zhangdanid;
		this.jine = jine;
		this.leimu = leimu;
		this.shuoming = shuoming;
		this.status = status;
		this.type = type;
		this.date = date;
		this.danhao = danhao;
		this.quanxian = quanxian;
		this.money = money;
	}

	/**
	 * Leaves every field null until its setter is called.
	 */
	public DateriqiEntity() {
		super();
	}

	public String getYue() {
		return yue;
	}
	public void setYue(String yue) {
		this.yue = yue;
	}
	public String getZhangdanid() {
		return zhangdanid;
	}
	public void setZhangdanid(String zhangdanid) {
		this.zhangdanid = zhangdanid;
	}
	public String getJine() {
		return jine;
	}
	public void setJine(String jine) {
		this.jine = jine;
	}
	public String getLeimu() {
		return leimu;
	}
	public void setLeimu(String leimu) {
		this.leimu = leimu;
	}
	public String getShuoming() {
		return shuoming;
	}
	public void setShuoming(String shuoming) {
		this.shuoming = shuoming;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDanhao() {
		return danhao;
	}
	public void setDanhao(String danhao) {
		this.danhao = danhao;
	}
	public String getQuanxian() {
		return quanxian;
	}
	public void setQuanxian(String quanxian) {
		this.quanxian = quanxian;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	@Override
	public String toString() {
		// The text starts with the label ZhanghuJiluEntity rather than this class's name, so a log
		// search for DateriqiEntity will not match it; all eleven fields are listed.
		return "ZhanghuJiluEntity [yue=" + yue + ", zhangdanid=" + zhangdanid
				+ ", jine=" + jine + ", leimu=" + leimu + ", shuoming="
				+ shuoming + ", status=" + status + ", type=" + type
				+ ", date=" + date + ", danhao=" + danhao + ", quanxian="
				+ quanxian + ", money=" + money + "]";
	}

}
