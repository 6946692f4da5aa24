/*
 * Holds seven string values behind plain getters and setters; no constructor is declared, so all
 * start null, and it does not implement Serializable.
 */
package miao.cn.shequguanjia.entity;

public class FenHongEntitiy {
	 /**
	  * Starts with a capital letter, so its setter can assign it without this; the parameter
	  * imagesurl differs only in case.
	  */
	 private String Imagesurl;
	 private String fensisum;
	 private String fensinew;
	 private String honglinowm;
	 private String hongliday;
	 private String honglilastm;
	 /**
	  * Like the other six values it is a string, so sums or counts must be parsed before any
	  * arithmetic.
	  */
	 private String honglisum;
	 
	public String getImagesurl() {
		return Imagesurl;
	}
	public void setImagesurl(String imagesurl) {
		Imagesurl = imagesurl;
	}
	public String getFensisum() {
		return fensisum;
	}
	public void setFensisum(String fensisum) {
		this.fensisum = fensisum;
	}
	public String getFensinew() {
		return fensinew;
	}
	public void setFensinew(String fensinew) {
		this.fensinew = fensinew;
	}
	public String getHonglinowm() {
		return honglinowm;
	}
	public void setHonglinowm(String honglinowm) {
		this.honglinowm = honglinowm;
	}
	public String getHongliday() {
		return hongliday;
	}
	public void setHongliday(String hongliday) {
		this.hongliday = hongliday;
	}
	public String getHonglilastm() {
		return honglilastm;
	}
	public void setHonglilastm(String honglilastm) {
		this.honglilastm = honglilastm;
	}
	public String getHonglisum() {
		return honglisum;
	}
	public void setHonglisum(String honglisum) {
		this.honglisum = honglisum;
	}
	
	 
}
