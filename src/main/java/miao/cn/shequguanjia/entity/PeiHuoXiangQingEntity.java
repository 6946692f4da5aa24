/*
 * Serializable bean for one product in a picking detail: quantity, model, total price, name,
 * image, color, surcharge and current price. All fields are kept as strings and are never parsed
 * or checked here, so numeric fields hold whatever text was set and callers must convert them. No
 * field is computed from another; any relation between jiage, xianjia, shuliang and fujiafei comes
 * from whoever set them.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

/**
 * 配货详情里的一件商品
 * 
 * jiage 该商品总价，xianjia 现价，fujiafei 附加费
 */
public class PeiHuoXiangQingEntity implements Serializable {

	private String shuliang;
	private String xinghao;
	private String jiage;
	private String mingcheng;
	private String tupian;
	private String yanse;
	private String fujiafei;
	private String xianjia;

	public String getShuliang() {
		return shuliang;
	}

	public void setShuliang(String shuliang) {
		this.shuliang = shuliang;
	}

	public String getXinghao() {
		return xinghao;
	}

	public void setXinghao(String xinghao) {
		this.xinghao = xinghao;
	}

	public String getJiage() {
		return jiage;
	}

	public void setJiage(String jiage) {
		this.jiage = jiage;
	}

	public String getMingcheng() {
		return mingcheng;
	}

	public void setMingcheng(String mingcheng) {
		this.mingcheng = mingcheng;
	}

	public String getTupian() {
		return tupian;
	}

	public void setTupian(String tupian) {
		this.tupian = tupian;
	}

	public String getYanse() {
		return yanse;
	}

	public void setYanse(String yanse) {
		this.yanse = yanse;
	}

	public String getFujiafei() {
		return fujiafei;
	}

	public void setFujiafei(String fujiafei) {
		this.fujiafei = fujiafei;
	}

	public String getXianjia() {
		return xianjia;
	}

	public void setXianjia(String xianjia) {
		this.xianjia = xianjia;
	}

}
