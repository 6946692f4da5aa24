/*
 * Holds one int and sixteen String or String[] values behind getter and setter pairs. No
 * constructor is declared, so the implicit no-argument constructor starts shangpinid at 0 and
 * every other field at null. Nothing ties the arrays together: their lengths are never compared,
 * so any pairing by index between them is left to callers. No toString, equals or hashCode is
 * declared, so the Object versions apply.
 */
package miao.cn.shequguanjia.entity;

public class ShangpinXq {
	/**
	 * The only primitive field, so it reads 0 rather than null when it has never been set.
	 */
	private int shangpinid;
	private String shangpinname;
	private String canpinpic;
	/**
	 * Array fields are stored by reference. A setter keeps the caller's array and a getter hands
	 * back that same array, so writing into a returned array changes this object's contents.
	 */
	private String[] xinghao;
	private String yuanjia;
	private String xianjia;
	private String caigoujia;
	private String fujiafei;
	private String[] kexuanyanse;
	private String[] kexuanyansepic;
	private String[] shangpinjianjie;
	private String[] guanlianpic;
	private String[] guanxishangpin;
	/**
	 * shopname, shopcaigoujia, shopxianjia and shopfujiafei are four separate arrays, and nothing
	 * here keeps them the same length or aligned by index.
	 */
	private String[] shopname;
	private String[] shopcaigoujia;
	private String[] shopxianjia;
	private String[] shopfujiafei;
	
	
	
	
	
	/**
	 * The accessors are not in field order: getFujiafei and setFujiafei sit apart, with the four
	 * shop* array pairs between them.
	 */
	public String getFujiafei() {
		return fujiafei;
	}
	public String[] getShopname() {
		return shopname;
	}
	public void setShopname(String[] shopname) {
		this.shopname = shopname;
	}
	public String[] getShopcaigoujia() {
		return shopcaigoujia;
	}
	public void setShopcaigoujia(String[] shopcaigoujia) {
		this.shopcaigoujia = shopcaigoujia;
	}
	public String[] getShopxianjia() {
		return shopxianjia;
	}
	public void setShopxianjia(String[] shopxianjia) {
		this.shopxianjia = shopxianjia;
	}
	public String[] getShopfujiafei() {
		return shopfujiafei;
	}
	public void setShopfujiafei(String[] shopfujiafei) {
		this.shopfujiafei = shopfujiafei;
	}
	public void setFujiafei(String fujiafei) {
		this.fujiafei = fujiafei;
	}
	public int getShangpinid() {
		return shangpinid;
	}
	public void setShangpinid(int shangpinid) {
		this.shangpinid = shangpinid;
	}
	public String getShangpinname() {
		return shangpinname;
	}
	public void setShangpinname(String shangpinname) {
		this.shangpinname = shangpinname;
	}
	
	public String[] getKexuanyanse() {
		return kexuanyanse;
	}
	public void setKexuanyanse(String[] kexuanyanse) {
		this.kexuanyanse = kexuanyanse;
	}
	public String getCanpinpic() {
		return canpinpic;
	}
	public void setCanpinpic(String canpinpic) {
		this.canpinpic = canpinpic;
	}
	public String[] getXinghao() {
		return xinghao;
	}
	public void setXinghao(String[] xinghao) {
		this.xinghao = xinghao;
	}
	public String[] getShangpinjianjie() {
		return shangpinjianjie;
	}
	public void setShangpinjianjie(String[] shangpinjianjie) {
		this.shangpinjianjie = shangpinjianjie;
	}
	public String[] getGuanlianpic() {
		return guanlianpic;
	}
	public void setGuanlianpic(String[] guanlianpic) {
		this.guanlianpic = guanlianpic;
	}
	public String[] getGuanxishangpin() {
		return guanxishangpin;
	}
	public void setGuanxishangpin(String[] guanxishangpin) {
		this.guanxishangpin = guanxishangpin;
	}
	public String getYuanjia() {
		return yuanjia;
	}
	public void setYuanjia(String yuanjia) {
		this.yuanjia = yuanjia;
	}

	public String[] getKexuanyansepic() {
		return kexuanyansepic;
	}

	public void setKexuanyansepic(String[] kexuanyansepic) {
		this.kexuanyansepic = kexuanyansepic;
	}
	public String getXianjia() {
		return xianjia;
	}
	public void setXianjia(String xianjia) {
		this.xianjia = xianjia;
	}
	public String getCaigoujia() {
		return caigoujia;
	}
	public void setCaigoujia(String caigoujia) {
		this.caigoujia = caigoujia;
	}
	
	
}
