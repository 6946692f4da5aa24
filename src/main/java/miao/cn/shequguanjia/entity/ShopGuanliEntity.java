/*
 * Pairs two String values in a Serializable bean, filled either through the two-argument
 * constructor or through setters, with toString printing both.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or changing members changes it.
 */
public class ShopGuanliEntity implements Serializable{
	
	private String dianpuname;
	private String dianpuid;

	public ShopGuanliEntity() {
		super();
	}
	
	public ShopGuanliEntity(String dianpuname, String dianpuid) {
		super();
		this.dianpuname = dianpuname;
		this.dianpuid = dianpuid;
	}

	public String getDianpuname() {
		return dianpuname;
	}

	public void setDianpuname(String dianpuname) {
		this.dianpuname = dianpuname;
	}

	public String getDianpuid() {
		return dianpuid;
	}

	public void setDianpuid(String dianpuid) {
		this.dianpuid = dianpuid;
	}
	
	

	@Override
	public String toString() {
		return "ShopGuanliEntity [dianpuname=" + dianpuname + ", dianpuid="
				+ dianpuid + "]";
	}
	
	
}
