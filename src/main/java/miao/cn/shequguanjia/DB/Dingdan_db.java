/*
 * SQLite helper whose database holds one table, guanjias, with an autoincrement integer id and an
 * order number column declared as varchar(50).
 */
package miao.cn.shequguanjia.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/** 本地订单表guanjias */
public class Dingdan_db extends SQLiteOpenHelper {

	public Dingdan_db(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table guanjias (id integer primary key autoincrement, danhao varchar(50))");
	}

	/**
	 * Upgrades do nothing, so raising the version number keeps the existing table and its rows
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
