/*
 * Serializable pair of an int icon and a name string, so instances can be put into a Bundle or
 * Intent.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

/**
 * 订单详情抽屉里的一项：图标和名称
 */
public class ChoutiEntity implements Serializable {

	private int icons;
	private String names;

	public int getIcons() {
		return icons;
	}

	public void setIcons(int icons) {
		this.icons = icons;
	}

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}

}
