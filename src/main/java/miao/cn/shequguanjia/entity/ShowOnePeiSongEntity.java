/*
 * Holds the same five String fields as ShowOneCaiGouEntity in a separate Serializable type. They
 * are set through the five-argument constructor or through setters, and toString prints them in
 * declaration order.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the identifier is computed from the class, and changing its
 * members stops data written under the old shape from being read back.
 */
public class ShowOnePeiSongEntity implements Serializable{

	private String date;
	private String jine;
	private String quxiao;
	private String weipingjia;
	private String yipingjia;
	
	public ShowOnePeiSongEntity() {
		super();
	}

	/**
	 * All parameters are String and are matched only by position (date, jine, quxiao, weipingjia,
	 * yipingjia), so a swapped pair is stored crosswise without any error.
	 */
	public ShowOnePeiSongEntity(String date, String jine, String quxiao,
			String weipingjia, String yipingjia) {
		super();
		this.date = date;
		this.jine = jine;
		this.quxiao = quxiao;
		this.weipingjia = weipingjia;
		this.yipingjia = yipingjia;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getJine() {
		return jine;
	}

	public void setJine(String jine) {
		this.jine = jine;
	}

	public String getQuxiao() {
		return quxiao;
	}

	public void setQuxiao(String quxiao) {
		this.quxiao = quxiao;
	}

	public String getWeipingjia() {
		return weipingjia;
	}

	public void setWeipingjia(String weipingjia) {
		this.weipingjia = weipingjia;
	}

	public String getYipingjia() {
		return yipingjia;
	}

	public void setYipingjia(String yipingjia) {
		this.yipingjia = yipingjia;
	}

	@Override
	public String toString() {
		return "ShowOneCaiGouEntity [date=" + date + ", jine=" + jine
				+ ", quxiao=" + quxiao + ", weipingjia=" + weipingjia
				+ ", yipingjia=" + yipingjia + "]";
	}
	
	
	
}
