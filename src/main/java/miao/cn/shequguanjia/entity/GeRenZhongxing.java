/*
 * Serializable bean for one user's profile: role, reserve funds, phone, name, picture and several
 * yes/no flags kept as strings. The nine-argument constructor fills everything except yaoqingma,
 * which keeps its "0" default unless setYaoqingma is called.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

public class GeRenZhongxing implements Serializable{
	private String  zhiwus;		//用户职务
	private String  beiyongjins;		//用户备用金
	private String  tels;		//用户电话
	private String  names;		//用户姓名
	private String  imgagetupians;		//用户图片
	private String  shows;		//是否显示接单按钮
	private String  jiedans;		//是否接单
	private String	shangPinguanLi;	//是否可以上品
	/**
	 * The only field with a starting value, so it reads "0" rather than null, even after either
	 * constructor.
	 */
	private String	yaoqingma = "0";	//邀请码
	/**
	 * Like shows and jiedans this flag is a string, so callers compare text values instead of
	 * testing a boolean.
	 */
	private String  flag;///用于标识此用户是否是存在账本
	public GeRenZhongxing(){
		
	}
	/**
	 * Arguments follow field order, with yaoqingma skipped because it is not a parameter; all nine
	 * are strings, so swapped arguments compile without error.
	 */
	public GeRenZhongxing(String zhiwus, String beiyongjins, String tels,
			String names, String imgagetupians, String shows,
			String jiedans, String shangPinguanLi, String flag) {
		super();
		this.zhiwus = zhiwus;
		this.beiyongjins = beiyongjins;
		this.tels = tels;
		this.names = names;
		this.imgagetupians = imgagetupians;
		this.shows = shows;
		this.jiedans = jiedans;
		this.shangPinguanLi = shangPinguanLi;
		this.flag = flag;
	}
	public String getYaoqingma() {
		return yaoqingma;
	}

	public void setYaoqingma(String yaoqingma) {
		this.yaoqingma = yaoqingma;
	}
	
	public String getShangPinguanLi() {
		return shangPinguanLi;
	}

	public void setShangPinguanLi(String shangPinguanLi) {
		this.shangPinguanLi = shangPinguanLi;
	}

	public String getZhiwus() {
		return zhiwus;
	}

	public void setZhiwus(String zhiwus) {
		this.zhiwus = zhiwus;
	}

	public String getBeiyongjins() {
		return beiyongjins;
	}

	public void setBeiyongjins(String beiyongjins) {
		this.beiyongjins = beiyongjins;
	}

	public String getTels() {
		return tels;
	}

	public void setTels(String tels) {
		this.tels = tels;
	}

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}

	public String getImgagetupians() {
		return imgagetupians;
	}

	public void setImgagetupians(String imgagetupians) {
		this.imgagetupians = imgagetupians;
	}

	public String getShows() {
		return shows;
	}

	public void setShows(String shows) {
		this.shows = shows;
	}

	public String getJiedans() {
		return jiedans;
	}

	public void setJiedans(String jiedans) {
		this.jiedans = jiedans;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		// Leaves out yaoqingma, so a printed profile does not show it.
		return "GeRenZhongxing [zhiwus=" + zhiwus + ", beiyongjins="
				+ beiyongjins + ", tels=" + tels + ", names=" + names
				+ ", imgagetupians=" + imgagetupians + ", shows=" + shows
				+ ", jiedans=" + jiedans + ", shangPinguanLi="
				+ shangPinguanLi + ", flag=" + flag + "]";
	}
	
	
}
