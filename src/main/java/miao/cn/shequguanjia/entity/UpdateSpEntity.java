/*
 * Carries twelve String values for one record in a Serializable bean. They are filled by the
 * twelve-argument constructor, or by setters after the no-argument constructor leaves all fields
 * null. Values pass through unchanged, since nothing is parsed or checked, and toString lists all
 * twelve in declaration order.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

public class UpdateSpEntity implements Serializable{

	/**
	 * Two fields use underscores, and their accessors keep them (getFujiafeiyong_money,
	 * setFujiafeiyong_name). JavaBeans introspection therefore reports those properties with the
	 * underscore in the name, and renaming the accessors renames the properties.
	 */
	private String id;
	private String shangpinname;
	private String canpinpic;
	private String fujiafeiyong_money;
	private String yuanjia;
	private String biaoqian;
	private String fujiafeiyong_name;
	private String zhuangtai;
	private String dianleipaixu;
	private String caigoujia;
	private String xianjia;
	private String biaoqianids;
	

	public UpdateSpEntity() {
		super();
	}

	/**
	 * The twelfth parameter is named biaoqians but is stored in biaoqianids. The parameters
	 * otherwise follow field order, and because all are String, a misplaced argument compiles
	 * without complaint.
	 */
	public UpdateSpEntity(String id, String shangpinname,
			String canpinpic, String fujiafeiyong_money, String yuanjia,
			String biaoqian, String fujiafeiyong_name,
			String zhuangtai, String dianleipaixu,String caigoujia,String xianjia,String biaoqians) {
		super();
		this.id = id;
		this.shangpinname = shangpinname;
		this.canpinpic = canpinpic;
		this.fujiafeiyong_money = fujiafeiyong_money;
		this.yuanjia = yuanjia;
		this.biaoqian = biaoqian;
		this.fujiafeiyong_name = fujiafeiyong_name;
		this.zhuangtai = zhuangtai;
		this.dianleipaixu = dianleipaixu;
		this.caigoujia=caigoujia;
		this.xianjia=xianjia;
		this.biaoqianids=biaoqians;
	}

	
	/**
	 * The accessors for biaoqianids come first, out of field order. biaoqian and biaoqianids are
	 * separate fields, and setting one leaves the other untouched.
	 */
	public String getBiaoqianids() {
		return biaoqianids;
	}

	public void setBiaoqianids(String biaoqianids) {
		this.biaoqianids = biaoqianids;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShangpinname() {
		return shangpinname;
	}

	public void setShangpinname(String shangpinname) {
		this.shangpinname = shangpinname;
	}

	public String getCanpinpic() {
		return canpinpic;
	}

	public void setCanpinpic(String canpinpic) {
		this.canpinpic = canpinpic;
	}

	public String getFujiafeiyong_money() {
		return fujiafeiyong_money;
	}

	public void setFujiafeiyong_money(String fujiafeiyong_money) {
		this.fujiafeiyong_money = fujiafeiyong_money;
	}

	public String getYuanjia() {
		return yuanjia;
	}

	public void setYuanjia(String yuanjia) {
		this.yuanjia = yuanjia;
	}

	public String getBiaoqian() {
		return biaoqian;
	}

	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}

	public String getFujiafeiyong_name() {
		return fujiafeiyong_name;
	}

	public void setFujiafeiyong_name(String fujiafeiyong_name) {
		this.fujiafeiyong_name = fujiafeiyong_name;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}

	public String getDianleipaixu() {
		return dianleipaixu;
	}

	public void setDianleipaixu(String dianleipaixu) {
		this.dianleipaixu = dianleipaixu;
	}

	public String getCaigoujia() {
		return caigoujia;
	}

	public void setCaigoujia(String caigoujia) {
		this.caigoujia = caigoujia;
	}

	public String getXianjia() {
		return xianjia;
	}

	public void setXianjia(String xianjia) {
		this.xianjia = xianjia;
	}

	/**
	 * Concatenation prints null for unset fields, so this method works on an instance built by the
	 * no-argument constructor.
	 */
	@Override
	public String toString() {
		return "UpdateSpEntity [id=" + id + ", shangpinname=" + shangpinname
				+ ", canpinpic=" + canpinpic + ", fujiafeiyong_money="
				+ fujiafeiyong_money + ", yuanjia=" + yuanjia + ", biaoqian="
				+ biaoqian + ", fujiafeiyong_name=" + fujiafeiyong_name
				+ ", zhuangtai=" + zhuangtai + ", dianleipaixu=" + dianleipaixu
				+ ", caigoujia=" + caigoujia + ", xianjia=" + xianjia
				+ ", biaoqianids=" + biaoqianids + "]";
	}

	

}
