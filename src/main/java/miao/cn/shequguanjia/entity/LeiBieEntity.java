/*
 * Serializable product category with a string id and a category name, both filled in through
 * setters.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

/**
 * 商品类别：id 和类别名
 */
public class LeiBieEntity implements Serializable {

	private String id;
	private String leibie;

	public void setId(String id) {
		this.id = id;
	}

	public String getLeibie() {
		return leibie;
	}

	public void setLeibie(String leibie) {
		this.leibie = leibie;
	}

}
