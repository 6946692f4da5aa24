/*
 * Builds fixed sample lists of entities. Each static method creates a fresh list on every call,
 * fills it with hand-written entries through their setters and returns it, so no state is shared
 * between calls. The three PingTaiQiangDan builders stamp every entry with the current time
 * formatted as HH:mm, while the drawer list and the shop search list hold only constant values.
 */
package miao.cn.shequguanjia.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import miao.cn.shequguanjia.R;

public class ListController {

	/**
	 * Returns twelve entries in the order they are added; four of them, at indexes 7, 9, 10 and
	 * 11, have an empty name and share the oop3 icon, so they carry no label text and can only be
	 * told apart by position.
	 */
	public static List<ChoutiEntity> getChouti(){
		List<ChoutiEntity> listmap=new ArrayList<ChoutiEntity>();
		
		ChoutiEntity qds = new ChoutiEntity();
		qds.setIcons(R.drawable.k1);
		qds.setNames("修改附加");
		listmap.add(qds);
		
		ChoutiEntity qd1 = new ChoutiEntity();
		qd1.setIcons(R.drawable.k2);
		qd1.setNames("实付退差");
		listmap.add(qd1);

		ChoutiEntity qd3 = new ChoutiEntity();
		qd3.setIcons(R.drawable.k3);
		qd3.setNames("商户热线");
		listmap.add(qd3);

		ChoutiEntity qd4 = new ChoutiEntity();
		qd4.setIcons(R.drawable.k4);
		qd4.setNames("取消订单");
		listmap.add(qd4);

		ChoutiEntity qd5 = new ChoutiEntity();
		qd5.setIcons(R.drawable.k5);
		qd5.setNames("提交修改");
		listmap.add(qd5);

		ChoutiEntity qd6 = new ChoutiEntity();
		qd6.setIcons(R.drawable.k6);
		qd6.setNames("增加商品");
		listmap.add(qd6);

		ChoutiEntity qd7 = new ChoutiEntity();
		qd7.setIcons(R.drawable.k7);
		qd7.setNames("送货导航");
		listmap.add(qd7);

		ChoutiEntity qd8 = new ChoutiEntity();
		qd8.setIcons(R.drawable.oop3);
		qd8.setNames("");
		listmap.add(qd8);

		ChoutiEntity qd9 = new ChoutiEntity();
		qd9.setIcons(R.drawable.k8);
		qd9.setNames("取货导航");
		listmap.add(qd9);
		
		ChoutiEntity qd10 = new ChoutiEntity();
		qd10.setIcons(R.drawable.oop3);
		qd10.setNames("");
		listmap.add(qd10);

		
		ChoutiEntity qd11 = new ChoutiEntity();
		qd11.setIcons(R.drawable.oop3);
		qd11.setNames("");
		listmap.add(qd11);
		
		ChoutiEntity qd12 = new ChoutiEntity();
		qd12.setIcons(R.drawable.oop3);
		qd12.setNames("");
		listmap.add(qd12);
		
		return listmap;
	}
	
	public static List<PingTaiQiangDan> getDates(){
		// The time is read and formatted once, so all entries in the list get the identical HH:mm
		// string; the pattern uses a 24-hour clock in the default time zone, so 2:05 pm gives
		// 14:05.
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String sd = sdf.format(d);
		List<PingTaiQiangDan> listmap=new ArrayList<PingTaiQiangDan>();
			PingTaiQiangDan qd = new PingTaiQiangDan();
			qd.setCaigoue(100);
			qd.setDangqian_jiedannum(2);
			qd.setPingjiaId(1);
			qd.setDanhao("215090524888A");
			qd.setPingjia_dingdanIcon(R.drawable.yipiongjiaicons);//已评价
			qd.setRiqi("06-14");
			qd.setTimes(sd);
			qd.setPingjiaNum("评价：90");
			qd.setJinge(12.24d);
			qd.setFengzhongTime("20分钟");
			listmap.add(qd);
			
			// This entry has whitespace-only rating and duration text, and its order number ends
			// in C although it is added before the one ending in B, so the list order is A, C, B.
			PingTaiQiangDan qd1 = new PingTaiQiangDan();
			qd1.setCaigoue(100);
			qd1.setDangqian_jiedannum(2);
			qd1.setPingjiaId(1);
			qd1.setDanhao("215090524888C");
			qd1.setPingjia_dingdanIcon(R.drawable.qxddicons);//取消订单
			qd1.setRiqi("06-14");
			qd1.setTimes(sd);
			qd1.setPingjiaNum(" \t \t\t\t ");
			qd1.setJinge(12.24d);
			qd1.setFengzhongTime("\t\t\t");
			listmap.add(qd1);
			
			PingTaiQiangDan qd2 = new PingTaiQiangDan();
			qd2.setCaigoue(100);
			qd2.setDangqian_jiedannum(2);
			qd2.setPingjiaId(1);
			qd2.setDanhao("215090524888B");
			qd2.setPingjia_dingdanIcon(R.drawable.weipingjiaicons);//未评价
			qd2.setRiqi("06-14");
			qd2.setTimes(sd);
			qd2.setPingjiaNum("评价：无");
			qd2.setJinge(12.24d);
			qd2.setFengzhongTime("20分钟");
			listmap.add(qd2);
		
		
		return listmap;
	}
	
	
	public static List<PingTaiQiangDan> getDate(){
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String sd = sdf.format(d);
		List<PingTaiQiangDan> listmap=new ArrayList<PingTaiQiangDan>();
		// Makes ten entries that share order number, time and icon and differ only in the shop and
		// address text.
		for(int i=0;i<10;i++){
			PingTaiQiangDan qd = new PingTaiQiangDan();
			qd.setDanhao("215090524888A");
			qd.setTimes(sd);
			// The + chain is string concatenation from left to right, so 1 and i are appended as
			// separate digits rather than added: i = 0 gives a suffix of 10 and i = 9 gives 19,
			// never the numbers 1 to 10.
			qd.setShanghu("秒生活"+1+i);
			qd.setShouhuoAdress("朝阳"+1+i);
			qd.setQiangdanIcon(R.drawable.b2);
			listmap.add(qd);
		}
		return listmap;
	}
	
	
	/**
	 * Returns four entries: the first two share the order number ending in A and the last two the
	 * one ending in B, and the first has a tab-only nameGuian, unlike the others.
	 */
	public static List<PingTaiQiangDan> getDateJieDan(){
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String sd = sdf.format(d);
		List<PingTaiQiangDan> listmap=new ArrayList<PingTaiQiangDan>();
			PingTaiQiangDan qd = new PingTaiQiangDan();
			qd.setDanhao("215090524888A");
			qd.setTimes(sd);
			qd.setShanghu("李四");
			qd.setShouhuoAdress("天安门大街");
			qd.setQiangdanIcon(R.drawable.querensongda);
			qd.setNameGuian("\t\t\t\t");
			listmap.add(qd);
			
			PingTaiQiangDan qd1 = new PingTaiQiangDan();
			qd1.setDanhao("215090524888A");
			qd1.setTimes(sd);
			qd1.setShanghu("秒生活城");
			qd1.setShouhuoAdress("常营社区");
			qd1.setQiangdanIcon(R.drawable.a2);
			qd1.setNameGuian("采购名");
			listmap.add(qd1);
			
			PingTaiQiangDan qd2 = new PingTaiQiangDan();
			qd2.setDanhao("215090524888B");
			qd2.setTimes(sd);
			qd2.setShanghu("秒天地");
			qd2.setShouhuoAdress("常营社区");
			qd2.setQiangdanIcon(R.drawable.a1);
			qd2.setNameGuian("采购名");
			listmap.add(qd2);
			
			PingTaiQiangDan qd3 = new PingTaiQiangDan();
			qd3.setDanhao("215090524888B");
			qd3.setTimes(sd);
			qd3.setShanghu("秒天地");
			qd3.setShouhuoAdress("常营社区");
			qd3.setQiangdanIcon(R.drawable.c2);
			qd3.setNameGuian("管家名");
			listmap.add(qd3);
		
		return listmap;
	}
	
	/**
	 * Returns three DianPuEntity entries whose names differ only in the trailing digit and whose
	 * states alternate between the two values passed to setStates.
	 */
	public static List<DianPuEntity> getDianPuSearch() {
		List<DianPuEntity> listmaps=new ArrayList<DianPuEntity>();
		DianPuEntity dpe=new DianPuEntity();
		dpe.setDianpuName("500睫毛膏1");
		dpe.setXianjia(19);
		dpe.setDanjiaPrice(18);
		dpe.setStates("上架");
		listmaps.add(dpe);
		
		DianPuEntity dpe2=new DianPuEntity();
		dpe2.setDianpuName("500睫毛膏2");
		dpe2.setXianjia(29);
		dpe2.setDanjiaPrice(55);
		dpe2.setStates("下架");
		listmaps.add(dpe2);
		
		DianPuEntity dpe3=new DianPuEntity();
		dpe3.setDianpuName("500睫毛膏3");
		dpe3.setXianjia(12);
		dpe3.setDanjiaPrice(30);
		dpe3.setStates("上架");
		listmaps.add(dpe3);
		return listmaps;
	}
}
