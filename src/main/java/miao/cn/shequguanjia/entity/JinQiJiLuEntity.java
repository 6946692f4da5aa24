/*
 * Carries one order record as nine String fields, with a no-argument and an all-argument
 * constructor, plain getters and setters, and a toString for logging. It does no parsing or
 * checking, so amounts, times and states stay as whatever text the caller supplies.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

/**
 * @ClassName: JinQiJiLuEntity
 * @Description: 订单详情实体类
 * 
 *	status 订单状态
 *	time 下单时间
 *	jine 金额
 *	yongshi 用时
 *	danhao 单号
 *	info 详情根据订单判断
 */
public class JinQiJiLuEntity implements Serializable{
	
	private String time;
	private String jine;
	private String status;
	private String yongshi;
	private String danhao;
	private String info;
	/**
	 * These three fields are not covered by the class comment, yet the all-argument constructor
	 * fills them and toString prints them like the rest.
	 */
	private String weipingjia;
	private String jiedan;
	private String dangqianjiedan;
	public JinQiJiLuEntity() {
		super();
	}
	/**
	 * Arguments are assigned in the same order as the fields are declared; since all nine are
	 * String, passing two of them swapped still compiles and only shows up as a wrong value later.
	 */
	public JinQiJiLuEntity(String time, String jine, String status,
			String yongshi, String danhao, String info,	String weipingjia, String jiedan,String dangqianjiedan) {
		super();
		this.time = time;
		this.jine = jine;
		this.status = status;
		this.yongshi = yongshi;
		this.danhao = danhao;
		this.info = info;
		this.weipingjia = weipingjia;
		this.jiedan = jiedan;
		this.dangqianjiedan = dangqianjiedan;
	}


	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getJine() {
		return jine;
	}
	public void setJine(String jine) {
		this.jine = jine;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getYongshi() {
		return yongshi;
	}
	public void setYongshi(String yongshi) {
		this.yongshi = yongshi;
	}
	public String getDanhao() {
		return danhao;
	}
	public void setDanhao(String danhao) {
		this.danhao = danhao;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getWeipingjia() {
		return weipingjia;
	}
	public void setWeipingjia(String weipingjia) {
		this.weipingjia = weipingjia;
	}
	public String getJiedan() {
		return jiedan;
	}
	public void setJiedan(String jiedan) {
		this.jiedan = jiedan;
	}

	public String getDangqianjiedan() {
		return dangqianjiedan;
	}
	public void setDangqianjiedan(String dangqianjiedan) {
		this.dangqianjiedan = dangqianjiedan;
	}
	/**
	 * Prints every field in declaration order; a field never set appears as the text null.
	 */
	@Override
	public String toString() {
		return "JinQiJiLuEntity [time=" + time + ", jine=" + jine
				+ ", status=" + status + ", yongshi=" + yongshi + ", danhao="
				+ danhao + ", info=" + info + ", weipingjia=" + weipingjia
				+ ", jiedan=" + jiedan + ", dangqianjiedan=" + dangqianjiedan
				+ "]";
	}
	
	
	
}
