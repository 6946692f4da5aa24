/*
 * Wraps a single String field with a getter and setter, and is Serializable.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

public class SearchFenLeiEntity implements Serializable {

	private String leibie;

	public String getLeibie() {
		return leibie;
	}

	public void setLeibie(String leibie) {
		this.leibie = leibie;
	}

}
