/*
 * Groups three String values in a mutable bean, built empty or from all three at once, with
 * toString printing them in declaration order.
 */
package miao.cn.shequguanjia.entity;

/**
 * Unlike several sibling entities, this class does not implement Serializable.
 */
public class TixianJineEntity {
	
	private String ketixianjine;
	private String zhanghu;
	private String qudao;
	
	
	public TixianJineEntity() {
		super();
	}
	
	/**
	 * Arguments are stored by position: ketixianjine, then zhanghu, then qudao. A null argument is
	 * stored as null.
	 */
	public TixianJineEntity(String ketixianjine, String zhanghu, String qudao) {
		super();
		this.ketixianjine = ketixianjine;
		this.zhanghu = zhanghu;
		this.qudao = qudao;
	}

	public String getKetixianjine() {
		return ketixianjine;
	}

	public void setKetixianjine(String ketixianjine) {
		this.ketixianjine = ketixianjine;
	}

	public String getZhanghu() {
		return zhanghu;
	}

	public void setZhanghu(String zhanghu) {
		this.zhanghu = zhanghu;
	}

	public String getQudao() {
		return qudao;
	}

	public void setQudao(String qudao) {
		this.qudao = qudao;
	}

	@Override
	public String toString() {
		return "TixianJineEntity [ketixianjine=" + ketixianjine + ", zhanghu="
				+ zhanghu + ", qudao=" + qudao + "]";
	}
	
	
}
