/*
 * Keeps app-wide values (ids, names, account fields, a pass flag, a money string and a Context) as
 * plain mutable fields read and written through getters and setters. getInstance hands out one
 * static object made on its first call. Nothing here ties that object to any instance the platform
 * creates through the no-argument constructor, so values set on one are not seen through the
 * other.
 */
package miao.cn.shequguanjia.entity;

import android.app.Application;
import android.content.Context;

import miao.cn.shequguanjia.MainActivity;

/*
 * ----------------------------------一些比较常用的全局变量--------------------------------- */
public class MyApplication extends Application {
	private static MyApplication controller;
	private String tupians;
	private String dianpuid;

	private Context context;

	private String shequnames;


	/**超时时间*/
	private int dingshi;
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	

	public int getDingshi() {
		return dingshi;
	}

	public void setDingshi(int dingshi) {
		this.dingshi = dingshi;
	}

	public String getTupians() {
		return tupians;
	}

	public void setTupians(String tupians) {
		this.tupians = tupians;
	}

	public String getDianpuid() {
		return dianpuid;
	}

	public void setDianpuid(String dianpuid) {
		this.dianpuid = dianpuid;
	}

	public String getShequnames() {
		return shequnames;
	}

	public void setShequnames(String shequnames) {
		this.shequnames = shequnames;
	}

	public String getYuangondId() {
		return yuangondId;
	}

	public void setYuangondId(String yuangondId) {
		this.yuangondId = yuangondId;
	}

	private String yuangondId;


	/**
	 * Only the first call constructs the object; later calls return that same object whatever
	 * activity they pass.
	 */
	public static MyApplication getInstance(MainActivity mainActivity) {
		if (controller == null) {
			controller = new MyApplication(mainActivity);
		}
		return controller;
	}

	public MyApplication() {
		super();
	}

	

	/**
	 * The activity argument is not stored, so this constructor behaves like the no-argument one.
	 */
	public MyApplication(MainActivity mainActivity) {
		super();
	}

	private  String  shebeizhanghaos;
	public String getShebeizhanghaos() {
		return shebeizhanghaos;
	}

	public void setShebeizhanghaos(String shebeizhanghaos) {
		this.shebeizhanghaos = shebeizhanghaos;
	}

	public String getZhanghao_a() {
		return zhanghao_a;
	}

	public void setZhanghao_a(String zhanghao_a) {
		this.zhanghao_a = zhanghao_a;
	}

	public String getZhiwu_b() {
		return zhiwu_b;
	}

	public void setZhiwu_b(String zhiwu_b) {
		this.zhiwu_b = zhiwu_b;
	}

	public String getName_c() {
		return name_c;
	}

	public void setName_c(String name_c) {
		this.name_c = name_c;
	}
	private String zhanghao_a;
	private String zhiwu_b;
	private String name_c;
	/**
	 * ifpass starts false and money starts as the text 10.00, so both read as these defaults until
	 * a setter runs; every other field starts null, or zero for dingshi.
	 */
	private boolean ifpass=false;



	public boolean getifpass() {
		return ifpass;
	}

	public void setifpass(boolean ifpass) {
		this.ifpass = ifpass;
	}

	public String getusername() {
		return username;
	}

	public void setusername(String username) {
		this.username = username;
	}

	private String username;
	private String money = "10.00";
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
