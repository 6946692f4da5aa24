/*
 * Holds one shop entry: two strings, two doubles, a status string and an Android Drawable, set
 * through setters or the six-argument constructor. It does not implement Serializable, and the
 * Drawable field ties it to the Android graphics classes.
 */
package miao.cn.shequguanjia.entity;

import android.graphics.drawable.Drawable;

public class DianPuEntity {

	private String dianpuIcon;//店铺图片

	private String dianpuName;//店铺名称

	/**
	 * Doubles default to 0.0, so an unset price cannot be told apart from a real zero.
	 */
	private double xianjia;//现价

	private double danjiaPrice;//单价

	private Drawable shopIcon;//图标

	/**
	 * Set only by its setter or the last constructor argument.
	 */
	private  String states;

	public String getStates() {
		return states;
	}

	public void setStates(String states) {
		this.states = states;
	}

	public String getDianpuIcon() {
		return dianpuIcon;
	}

	public void setDianpuIcon(String dianpuIcon) {
		this.dianpuIcon = dianpuIcon;
	}

	public String getDianpuName() {
		return dianpuName;
	}

	public void setDianpuName(String dianpuName) {
		this.dianpuName = dianpuName;
	}

	public double getXianjia() {
		return xianjia;
	}

	public void setXianjia(double xianjia) {
		this.xianjia = xianjia;
	}

	public double getDanjiaPrice() {
		return danjiaPrice;
	}

	public void setDanjiaPrice(double danjiaPrice) {
		this.danjiaPrice = danjiaPrice;
	}

	public Drawable getShopIcon() {
		return shopIcon;
	}

	public void setShopIcon(Drawable shopIcon) {
		this.shopIcon = shopIcon;
	}

	public DianPuEntity() {
		super();
	}

	public DianPuEntity(String dianpuIcon, String dianpuName, double xianjia, double danjiaPrice, Drawable shopIcon,String states) {
		super();
		this.dianpuIcon = dianpuIcon;
		this.dianpuName = dianpuName;
		this.xianjia = xianjia;
		this.danjiaPrice = danjiaPrice;
		this.shopIcon = shopIcon;
		this.states=states;
	}

	@Override
	public String toString() {
		// Lists five fields but leaves out states; the Drawable prints through its own toString.
		return "DianPuEntity [dianpuIcon=" + dianpuIcon + ", dianpuName="
				+ dianpuName + ", xianjia=" + xianjia + ", danjiaPrice="
				+ danjiaPrice + ", shopIcon=" + shopIcon + "]";
	}

}
