/*
 * Hosts the platform tab's screen stack. onCreate starts PingTaiActivity inside the local activity
 * manager, shows its window's view, and keeps the running group in the static PINGTAI_GROUP.
 * setDialogSetting builds a location-permission dialog on that static context, so it depends on
 * onCreate having run first. Back presses are handed to the group's back method.
 */
package miao.cn.shequguanjia.group;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import miao.cn.shequguanjia.DituDingwei;
import miao.cn.shequguanjia.PingTaiActivity;
import miao.cn.shequguanjia.R;

/**
 * @Description: 平台Activity管理器
 */
public class PingTaiActivityGroup extends AbstractActivityGroup {

	/**
	 * Set in onCreate and used as the Context by the static dialog code; it stays null until this
	 * group has been created.
	 */
	public static PingTaiActivityGroup PINGTAI_GROUP = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh history list is made each time the group is created, before the first view is
		// added through replaceContentView.
		viewHistory = new ArrayList<View>();

		PINGTAI_GROUP = this;

		// 获取最上下文的视图
		Intent intent = new Intent(PINGTAI_GROUP, PingTaiActivity.class);
		// "firstt" is the id under which the local activity manager tracks this embedded activity.
		View view = getLocalActivityManager().startActivity("firstt", intent)
				.getDecorView();
		replaceContentView(view);
	}

	/**
	 * @Description:设置开启定位权限的弹框
	 */
	public static Dialog setDialogSetting() {
		// 获取布局
		LinearLayout llLayout = (LinearLayout) LayoutInflater.from(
				PINGTAI_GROUP).inflate(R.layout.gengxin_dialog, null);

		final Dialog dialog = new Dialog(PINGTAI_GROUP, R.style.dialogt);
		dialog.setContentView(llLayout);
		dialog.show();
		// Together with the key listener below, this keeps the dialog open until one of its two
		// buttons is pressed.
		dialog.setCanceledOnTouchOutside(false);

		Button btn_gengxin = (Button) dialog.findViewById(R.id.btn_gengxin);
		Button btn_jujue = (Button) dialog.findViewById(R.id.btn_jujue);

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only a back press with no repeats is consumed; repeats and other keys fall
				// through to default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {

					return true;
				} else {
					return false;
				}
			}
		});

		//点击同意
		btn_gengxin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Any exception here, such as from an unset DituDingwei.loc, is handled like a
					// type of 167: the prompt toast shows and the dialog stays open.
					if (DituDingwei.loc.getLocType() == 167) {//判断是否已经获取位置的控制

						Toast.makeText(PINGTAI_GROUP, "请开启定位权限", Toast.LENGTH_SHORT).show();
						return;

					} else {

						dialog.dismiss();

						Log.e("Ning", "-------服务端网络定位成功---");

					}

				} catch (Exception e) {

					Toast.makeText(PINGTAI_GROUP, "请开启定位权限", Toast.LENGTH_SHORT).show();

					e.printStackTrace();
					return;

				}

				// After the prompt toast the method has returned, so the dialog stays open.
				dialog.dismiss();

			}
		});
		
		//点击拒绝,就要引导他去开启
		btn_jujue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// A package URI opens this app's own details page in system settings, where the
				// user can change its permissions.
				intent.setData(Uri.fromParts("package",
						PINGTAI_GROUP.getPackageName(), null));
				PINGTAI_GROUP.startActivity(intent);

				dialog.dismiss();
			}
		});

		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {// 判断是否是按下的返回键
			// Uses the static instance, which is this group once onCreate has run.
			PINGTAI_GROUP.back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
