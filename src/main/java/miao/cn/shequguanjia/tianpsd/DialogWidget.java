/*
 * Wraps a title-less Dialog around a given view and docks its window at the bottom of the screen,
 * full width and as tall as its content. show and dismiss act on that one dialog, so a single
 * instance can be shown and hidden many times.
 */
package miao.cn.shequguanjia.tianpsd;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**从底部弹出、包着给定布局的弹框*/
public class DialogWidget {

	private Dialog mDialog;

	public DialogWidget(Activity context, View contentView) {
		mDialog = new Dialog(context);
		// The no-title feature has to be requested before setContentView, because the platform
		// rejects window features asked for once content is set.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(contentView);
		Window window = mDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
