/*
 * Serializable order-handling record with shop logo, button state, handler, address, several time
 * strings, a cost and a difference amount. It can be built empty and filled by setters, or built
 * with the fourteen-argument constructor, which does not cover zhifufangshi or dianpuleixing;
 * those two stay null until their setters run, and toString leaves them out as well.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

public class JieDanEntity implements Serializable{
	private String dianpulogo;//店铺logo
	private String zhifufangshi;//支付方式
	private String button;//按钮的状态值
	/**
	 * Set only through its setter; the constructor takes no argument for it.
	 */
	private String dianpuleixing;
	private String chuliren;//处理人
	private String address;//地址
	private String shouhuodate;//支付时间
	private String jiaohuodate;//上次见面的时间
	/**
	 * Declared here but passed as the last constructor argument, after chae, so argument order
	 * differs from field order.
	 */
	private String quhuotime;//规定取货的时间
	private String jiedandate;//接单日期
	private String type;//类型
	private String date;//时间
	/**
	 * The only numeric field, 0.0 when unset, while chae is held as a string and needs parsing
	 * before arithmetic.
	 */
	private double caigouchengben;//采购成本
	private String danhao;//订单号
	private String shanghu;//商户
	private String chae;//差别费用
	public String getZhifufangshi() {
		return zhifufangshi;
	}
	public void setZhifufangshi(String zhifufangshi) {
		this.zhifufangshi = zhifufangshi;
	}
	public String getDianpuleixing() {
		return dianpuleixing;
	}
	public void setDianpuleixing(String dianpuleixing) {
		this.dianpuleixing = dianpuleixing;
	}
		public String getQuhuotime() {
		return quhuotime;
	}
	public void setQuhuotime(String quhuotime) {
		this.quhuotime = quhuotime;
	}
		/**
		 * Leaves every string null and caigouchengben at 0.0.
		 */
		public JieDanEntity() {
		super();
	}
		public String getDianpulogo() {
		return dianpulogo;
	}
	public void setDianpulogo(String dianpulogo) {
		this.dianpulogo = dianpulogo;
	}
	public String getButton() {
		return button;
	}
	public void setButton(String button) {
		this.button = button;
	}
	public String getChuliren() {
		return chuliren;
	}
	public void setChuliren(String chuliren) {
		this.chuliren = chuliren;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getShouhuodate() {
		return shouhuodate;
	}
	public void setShouhuodate(String shouhuodate) {
		this.shouhuodate = shouhuodate;
	}
	public String getJiaohuodate() {
		return jiaohuodate;
	}
	public void setJiaohuodate(String jiaohuodate) {
		this.jiaohuodate = jiaohuodate;
	}
	public String getJiedandate() {
		return jiedandate;
	}
	public void setJiedandate(String jiedandate) {
		this.jiedandate = jiedandate;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public double getCaigouchengben() {
		return caigouchengben;
	}
	public void setCaigouchengben(double caigouchengben) {
		this.caigouchengben = caigouchengben;
	}
	public String getDanhao() {
		return danhao;
	}
	public void setDanhao(String danhao) {
		this.danhao = danhao;
	}
	public String getShanghu() {
		return shanghu;
	}
	public void setShanghu(String shanghu) {
		this.shanghu = shanghu;
	}
	public String getChae() {
		return chae;
	}
	public void setChae(String chae) {
		this.chae = chae;
	}
	/**
	 * Thirteen of the fourteen parameters are strings, so swapping two compiles silently;
	 * caigouchengben is the tenth argument and quhuotime the last.
	 */
	public JieDanEntity(String dianpulogo, String button, String chuliren,
			String address, String shouhuodate, String jiaohuodate,
			String jiedandate, String type, String date, double caigouchengben,
			String danhao, String shanghu, String chae, String quhuotime) {
		super();
		this.dianpulogo = dianpulogo;
		this.button = button;
		this.chuliren = chuliren;
		this.address = address;
		this.shouhuodate = shouhuodate;
		this.jiaohuodate = jiaohuodate;
		this.jiedandate = jiedandate;
		this.type = type;
		this.date = date;
		this.caigouchengben = caigouchengben;
		this.danhao = danhao;
		this.shanghu = shanghu;
		this.chae = chae;
		this.quhuotime = quhuotime;
	}
	@Override
	public String toString() {
		// Prints the fourteen constructor-set fields in constructor order, without zhifufangshi
		// and dianpuleixing.
		return "JieDanEntity [dianpulogo=" + dianpulogo + ", button=" + button
				+ ", chuliren=" + chuliren + ", address=" + address
				+ ", shouhuodate=" + shouhuodate + ", jiaohuodate="
				+ jiaohuodate + ", jiedandate=" + jiedandate + ", type="
				+ type + ", date=" + date + ", caigouchengben="
				+ caigouchengben + ", danhao=" + danhao + ", shanghu="
				+ shanghu + ", chae=" + chae + ", quhuotime=" + quhuotime + "]";
	}
	
}
