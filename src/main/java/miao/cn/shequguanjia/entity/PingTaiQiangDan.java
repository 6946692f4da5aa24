/*
 * Holds one order entry: twenty-two fields filled either one by one through setters, as
 * ListController does, or all at once through the full constructor, then read through getters and
 * printed by toString. The two int icon fields carry drawable resource ids, so they only resolve
 * against the app's own resources, while the rest are text or numbers kept as given with no
 * checks. It implements Serializable, so changing a field's name or type changes its serialized
 * form.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

/**
 * @ClassName: PingTaiQiangDan
 * @Description: 对应平台抢单界面的一条信息
 * 
 *  时间 金额   商户名称  收货地址  店铺头像 派单界面icon 完成订单个数  平台评价编号  评价详情
 */
public class PingTaiQiangDan implements Serializable {

	
	/**
	 * None of the ListController builders set this, so it stays 0 in their entries.
	 */
	private int id;
	/**订单编号 app端使用*/
	private String danhao;
	private String shanghu;
	private String shouhuoAdress;
	private String times;
	/**
	 * Held as text, unlike the two int icon fields below, which take resource ids.
	 */
	private String dianpuIcon;
	private int qiangdanIcon;//抢单按钮图片
	private int pingjia_dingdanIcon;//评价状态
	/**完成订单个数*/
	private int caigoue;
	/**
	 * Like caigoue, pingjiaId and jinge this is a primitive, so an entry built with the
	 * no-argument constructor reads 0 or 0.0 here rather than null.
	 */
	private int dangqian_jiedannum;
	private int pingjiaId;
	/**
	 * Text rather than a number: ListController stores the label and value together in it, and one
	 * of its entries holds only whitespace.
	 */
	private String pingjiaNum;
	/**
	 * Kept as a double; toString prints it with Double.toString, so 12.24 shows as 12.24 and 12 as
	 * 12.0, with no currency formatting.
	 */
	private double jinge;
	private String fengzhongTime;// 配送时间  时效性。
	private String riqi;
	private String nameGuian;//采购管家名
	
	
	private String shifokeqiang;//是否可抢单
	private String biaojis;//平台对于订单的标记（比如金额某种条件下的quan）

	private String yuangongids;//员工id
	private String shequnames;//小区名
	private String status;//订单状态
	private String shequid;//小区id

	public String getShequid() {
		return shequid;
	}

	public void setShequid(String shequid) {
		this.shequid = shequid;
	}

	public String getYuangongids() {
		return yuangongids;
	}

	public void setYuangongids(String yuangongids) {
		this.yuangongids = yuangongids;
	}

	public String getShequnames() {
		return shequnames;
	}

	public void setShequnames(String shequnames) {
		this.shequnames = shequnames;
	}

	public String getBiaojis() {
		return biaojis;
	}

	public void setBiaojis(String biaojis) {
		this.biaojis = biaojis;
	}

	public String getShifokeqiang() {
		return shifokeqiang;
	}

	public void setShifokeqiang(String shifokeqiang) {
		this.shifokeqiang = shifokeqiang;
	}

	public String getNameGuian() {
		return nameGuian;
	}

	public void setNameGuian(String nameGuian) {
		this.nameGuian = nameGuian;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getShouhuoAdress() {
		return shouhuoAdress;
	}

	public void setShouhuoAdress(String shouhuoAdress) {
		this.shouhuoAdress = shouhuoAdress;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getDianpuIcon() {
		return dianpuIcon;
	}

	public void setDianpuIcon(String dianpuIcon) {
		this.dianpuIcon = dianpuIcon;
	}

	public int getQiangdanIcon() {
		return qiangdanIcon;
	}

	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	/**
	 * Returns the same field as the no-argument getter; the index argument is not read, so every
	 * index gives the one stored icon id.
	 */
	public int getQiangdanIcon(int index) {
		return qiangdanIcon;
	}

	public void setQiangdanIcon(int qiangdanIcon) {
		this.qiangdanIcon = qiangdanIcon;
	}

	public int getPingjia_dingdanIcon() {
		return pingjia_dingdanIcon;
	}

	public void setPingjia_dingdanIcon(int pingjia_dingdanIcon) {
		this.pingjia_dingdanIcon = pingjia_dingdanIcon;
	}

	public int getCaigoue() {
		return caigoue;
	}

	public void setCaigoue(int caigoue) {
		this.caigoue = caigoue;
	}

	public int getDangqian_jiedannum() {
		return dangqian_jiedannum;
	}

	public void setDangqian_jiedannum(int dangqian_jiedannum) {
		this.dangqian_jiedannum = dangqian_jiedannum;
	}

	public int getPingjiaId() {
		return pingjiaId;
	}

	public void setPingjiaId(int pingjiaId) {
		this.pingjiaId = pingjiaId;
	}

	public String getPingjiaNum() {
		return pingjiaNum;
	}

	public void setPingjiaNum(String pingjiaNum) {
		this.pingjiaNum = pingjiaNum;
	}

	public double getJinge() {
		return jinge;
	}

	public void setJinge(double jinge) {
		this.jinge = jinge;
	}

	public String getFengzhongTime() {
		return fengzhongTime;
	}

	public void setFengzhongTime(String fengzhongTime) {
		this.fengzhongTime = fengzhongTime;
	}
	
	
	
	/**
	 * @return status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status 要设置的 status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public PingTaiQiangDan() {
		super();
	}

	
			/**
			 * Parameters are assigned in the same order as the fields are declared; most
			 * neighbouring parameters share a type, so two swapped String or int arguments still
			 * compile and land in the wrong fields.
			 */
			public PingTaiQiangDan(int id, String danhao, String shanghu,
			String shouhuoAdress, String times, String dianpuIcon,
			int qiangdanIcon, int pingjia_dingdanIcon, int caigoue,
			int dangqian_jiedannum, int pingjiaId, String pingjiaNum,
			double jinge, String fengzhongTime, String riqi,String nameGuian
			,String shifokeqiang,String biaojis,String yuangongids,String shequnames,String status,String shequid) {
		super();
		this.id = id;
		this.danhao = danhao;
		this.shanghu = shanghu;
		this.shouhuoAdress = shouhuoAdress;
		this.times = times;
		this.dianpuIcon = dianpuIcon;
		this.qiangdanIcon = qiangdanIcon;
		this.pingjia_dingdanIcon = pingjia_dingdanIcon;
		this.caigoue = caigoue;
		this.dangqian_jiedannum = dangqian_jiedannum;
		this.pingjiaId = pingjiaId;
		this.pingjiaNum = pingjiaNum;
		this.jinge = jinge;
		this.fengzhongTime = fengzhongTime;
		this.riqi = riqi;
		this.nameGuian = nameGuian;
		this.shifokeqiang = shifokeqiang;
		this.biaojis = biaojis;
		this.yuangongids = yuangongids;
		this.shequnames = shequnames;
		this.status = status;
		this.shequid = shequid;
		
	}

			/**
			 * Lists all twenty-two fields in declaration order, with unset references shown as
			 * null.
			 */
			@Override
			public String toString() {
				return "PingTaiQiangDan [id=" + id + ", danhao=" + danhao
						+ ", shanghu=" + shanghu + ", shouhuoAdress="
						+ shouhuoAdress + ", times=" + times + ", dianpuIcon="
						+ dianpuIcon + ", qiangdanIcon=" + qiangdanIcon
						+ ", pingjia_dingdanIcon=" + pingjia_dingdanIcon
						+ ", caigoue=" + caigoue + ", dangqian_jiedannum="
						+ dangqian_jiedannum + ", pingjiaId=" + pingjiaId
						+ ", pingjiaNum=" + pingjiaNum + ", jinge=" + jinge
						+ ", fengzhongTime=" + fengzhongTime + ", riqi=" + riqi
						+ ", nameGuian=" + nameGuian + ", shifokeqiang="
						+ shifokeqiang + ", biaojis=" + biaojis
						+ ", yuangongids=" + yuangongids + ", shequnames="
						+ shequnames + ", status=" + status + ", shequid="
						+ shequid + "]";
			}

	
	
	
	
}
