/*
 * Holds a help category's name plus two string lists of questions and answers, both set after
 * construction; the icon goes into a static field, not into the instance.
 */
package miao.cn.shequguanjia.entity;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 帮助中心的一类问题：名称、图标、问题列表和对应的答案列表
 */
public class JianceContent {

	/** 所有分类共用一个图标，每次构造都会覆盖 */
	public static Drawable img;
	private String name;
	/**
	 * Index i of list pairs with index i of listcontent; both stay null until their setters are
	 * called.
	 */
	private List<String> list;
	private List<String> listcontent;

	public JianceContent(String name, Drawable img) {
		this.name = name;
		JianceContent.img = img;
	}

	public String getName() {
		return name;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public List<String> getListcontent() {
		return listcontent;
	}

	public void setListcontent(List<String> listcontent) {
		this.listcontent = listcontent;
	}

}
