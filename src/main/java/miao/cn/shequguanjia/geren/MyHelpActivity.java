/*
 * Empty activity that only calls the framework's onCreate.
 */
package miao.cn.shequguanjia.geren;

import android.app.Activity;
import android.os.Bundle;

public class MyHelpActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
