/*
 * Serializable bean for one goods entry, with id, image, name, prices and fee as strings and an
 * int icon; no constructor is declared, so the strings start null and icon at 0.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

public class JieDanAddShangPingEntity implements Serializable{
private String  shangpinid;
private String  image;
private String mingcheng;
/**
 * Prices and fee are strings, so any total must parse them first.
 */
private String caigoujia;
private String fujiafei;
/**
 * The only int field, separate from the string image; it stays 0 until setIcon is called.
 */
private int icon;
private String  xianjia;
public String getXianjia() {
	return xianjia;
}
public void setXianjia(String xianjia) {
	this.xianjia = xianjia;
}
public String getImage() {
	return image;
}
public void setImage(String image) {
	this.image = image;
}
public int getIcon() {
	return icon;
}
public void setIcon(int icon) {
	this.icon = icon;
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
public String getCaigoujia() {
	return caigoujia;
}
public void setCaigoujia(String caigoujia) {
	this.caigoujia = caigoujia;
}
public String getFujiafei() {
	return fujiafei;
}
public void setFujiafei(String fujiafei) {
	this.fujiafei = fujiafei;
}
	
	
}
