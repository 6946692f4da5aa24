/*
 * Carries thirteen String values as a mutable bean. They are set all at once through the full
 * constructor, or one by one through setters after the no-argument constructor leaves every field
 * null. No method reads one field to compute another, so nothing is parsed, trimmed or checked
 * here, and values come back out exactly as they went in. toString joins every field into one
 * bracketed line.
 */
package miao.cn.shequguanjia.entity;

/**
 * Unlike ShopGuanliEntity and the other Serializable entities in this package, this class does not
 * implement Serializable, so it cannot go through Java serialization as it stands.
 */
public class ShangPingAddEntity {
	
	/**
	 * All thirteen fields keep the same order in the field list, the constructor parameter list
	 * and toString, from shopDianpuid through shopBiaoqian.
	 */
	private String shopDianpuid;
	private String shequid;
	
	private String shopCanpinpic;
	private String shopShangpinname;
	private String shopLeibie;
	private String shopKucunshu;
	
	private String shopYuanjia;
	private String shopXianjia;
	private String shopCaigoujia;
	private String shopFujiafeiyongMoney;
	private String shopFujiafeiyongName;
	
	private String  shopDianleipaixu;
	private String  shopBiaoqian;

	
	
	
	/**
	 * Leaves all thirteen fields null. Callers must fill them through setters, and toString prints
	 * null for any field left unset.
	 */
	public ShangPingAddEntity() {
		super();
	}
	


	/**
	 * Assigns each argument to the field of the same name by position. Because all thirteen
	 * parameters are String, swapping two arguments still compiles and silently stores the values
	 * in the wrong fields. For example, passing the shopXianjia value seventh and the shopYuanjia
	 * value eighth stores them crosswise with no error.
	 */
	public ShangPingAddEntity(String shopDianpuid, String shequid,
			String shopCanpinpic, String shopShangpinname, String shopLeibie,
			String shopKucunshu, String shopYuanjia, String shopXianjia,
			String shopCaigoujia, String shopFujiafeiyongMoney,
			String shopFujiafeiyongName,String shopDianleipaixu,String shopBiaoqian) {
		super();
		this.shopDianpuid = shopDianpuid;
		this.shequid = shequid;
		this.shopCanpinpic = shopCanpinpic;
		this.shopShangpinname = shopShangpinname;
		this.shopLeibie = shopLeibie;
		this.shopKucunshu = shopKucunshu;
		this.shopYuanjia = shopYuanjia;
		this.shopXianjia = shopXianjia;
		this.shopCaigoujia = shopCaigoujia;
		this.shopFujiafeiyongMoney = shopFujiafeiyongMoney;
		this.shopFujiafeiyongName = shopFujiafeiyongName;
		this.shopDianleipaixu = shopDianleipaixu;
		this.shopBiaoqian = shopBiaoqian;
	}



	/**
	 * The accessor pairs that follow do no validation or conversion, so a null or empty string
	 * passes through unchanged.
	 */
	public String getShopDianpuid() {
		return shopDianpuid;
	}

	public void setShopDianpuid(String shopDianpuid) {
		this.shopDianpuid = shopDianpuid;
	}
	

	public String getShequid() {
		return shequid;
	}

	public void setShequid(String shequid) {
		this.shequid = shequid;
	}

	public String getShopCanpinpic() {
		return shopCanpinpic;
	}

	public void setShopCanpinpic(String shopCanpinpic) {
		this.shopCanpinpic = shopCanpinpic;
	}

	public String getShopShangpinname() {
		return shopShangpinname;
	}

	public void setShopShangpinname(String shopShangpinname) {
		this.shopShangpinname = shopShangpinname;
	}

	public String getShopLeibie() {
		return shopLeibie;
	}

	public void setShopLeibie(String shopLeibie) {
		this.shopLeibie = shopLeibie;
	}

	public String getShopKucunshu() {
		return shopKucunshu;
	}

	public void setShopKucunshu(String shopKucunshu) {
		this.shopKucunshu = shopKucunshu;
	}

	public String getShopYuanjia() {
		return shopYuanjia;
	}

	public void setShopYuanjia(String shopYuanjia) {
		this.shopYuanjia = shopYuanjia;
	}

	public String getShopXianjia() {
		return shopXianjia;
	}

	public void setShopXianjia(String shopXianjia) {
		this.shopXianjia = shopXianjia;
	}

	public String getShopCaigoujia() {
		return shopCaigoujia;
	}

	public void setShopCaigoujia(String shopCaigoujia) {
		this.shopCaigoujia = shopCaigoujia;
	}

	public String getShopFujiafeiyongMoney() {
		return shopFujiafeiyongMoney;
	}

	public void setShopFujiafeiyongMoney(String shopFujiafeiyongMoney) {
		this.shopFujiafeiyongMoney = shopFujiafeiyongMoney;
	}

	public String getShopFujiafeiyongName() {
		return shopFujiafeiyongName;
	}

	public void setShopFujiafeiyongName(String shopFujiafeiyongName) {
		this.shopFujiafeiyongName = shopFujiafeiyongName;
	}

	
	
	public String getShopDianleipaixu() {
		return shopDianleipaixu;
	}

	public void setShopDianleipaixu(String shopDianleipaixu) {
		this.shopDianleipaixu = shopDianleipaixu;
	}

	public String getShopBiaoqian() {
		return shopBiaoqian;
	}

	public void setShopBiaoqian(String shopBiaoqian) {
		this.shopBiaoqian = shopBiaoqian;
	}



	/**
	 * String concatenation turns null fields into the text null rather than throwing, so this
	 * method can be called on a freshly built empty instance.
	 */
	@Override
	public String toString() {
		return "ShangPingAddEntity [shopDianpuid=" + shopDianpuid
				+ ", shequid=" + shequid + ", shopCanpinpic=" + shopCanpinpic
				+ ", shopShangpinname=" + shopShangpinname + ", shopLeibie="
				+ shopLeibie + ", shopKucunshu=" + shopKucunshu
				+ ", shopYuanjia=" + shopYuanjia + ", shopXianjia="
				+ shopXianjia + ", shopCaigoujia=" + shopCaigoujia
				+ ", shopFujiafeiyongMoney=" + shopFujiafeiyongMoney
				+ ", shopFujiafeiyongName=" + shopFujiafeiyongName
				+ ", shopDianleipaixu=" + shopDianleipaixu + ", shopBiaoqian="
				+ shopBiaoqian + "]";
	}




	
	
	
}
