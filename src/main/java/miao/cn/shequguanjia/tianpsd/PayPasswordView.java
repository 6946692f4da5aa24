/*
 * Builds a numeric keypad view from a layout, collects up to six digit taps in a buffer and shows
 * their count as dots in six boxes. On the sixth digit, the buffer and the boxes are cleared
 * before the password goes to onPassword, together with an id read from shared preferences, so the
 * same keypad is ready for a fresh entry straight away. Subclasses change only the title and what
 * onPassword does. The base version sends the entry to the order check in JieDanActivityGroup with
 * the order number and button kept by getInstance.
 */
package miao.cn.shequguanjia.tianpsd;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.group.JieDanActivityGroup;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**六位支付密码键盘，输满六位交给验证*/
public class PayPasswordView implements OnClickListener {

	/**
	 * Static, so it holds the input area of whichever keypad was built last, whatever subclass
	 * built it.
	 */
	public static View pay_inputs;
	/**
	 * Key ids in digit order: each id's index becomes the digit its key types, so this order has
	 * to match the key faces.
	 */
	private static final int[] KEYS = { R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
			R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
			R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine };
	private static final int[] BOXES = { R.id.pay_box1, R.id.pay_box2, R.id.pay_box3, R.id.pay_box4,
			R.id.pay_box5, R.id.pay_box6 };
	protected Context context;
	private View mView;
	private StringBuilder psd = new StringBuilder();
	private String danhao, button;

	protected PayPasswordView(String title, Context context) {
		this.context = context;
		mView = LayoutInflater.from(context).inflate(R.layout.pay_main, null);
		((TextView) mView.findViewById(R.id.pay_title)).setText(title);
		pay_inputs = mView.findViewById(R.id.pay_input);
		// Each key is tagged with its index as a string, and onClick appends that tag; for
		// example, the fourth id types "3".
		for (int i = 0; i < KEYS.length; i++) {
			mView.findViewById(KEYS[i]).setTag(String.valueOf(i));
			mView.findViewById(KEYS[i]).setOnClickListener(this);
		}
		mView.findViewById(R.id.pay_keyboard_del).setOnClickListener(this);
	}

	public static PayPasswordView getInstance(String danhao, String button, Context context) {
		PayPasswordView view = new PayPasswordView("请输入支付密码", context);
		view.danhao = danhao;
		view.button = button;
		return view;
	}

	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		// Delete drops the last digit and does nothing on an empty buffer; digit taps beyond six
		// are ignored.
		if (v.getId() == R.id.pay_keyboard_del) {
			if (psd.length() > 0) {
				psd.deleteCharAt(psd.length() - 1);
			}
		} else if (psd.length() < 6) {
			psd.append(v.getTag());
		}
		// All six boxes are redrawn from the buffer length; for example, three digits show dots in
		// boxes 1 to 3 and blanks in 4 to 6.
		for (int i = 0; i < 6; i++) {
			((TextView) mView.findViewById(BOXES[i])).setText(i < psd.length() ? "●" : "");
		}
		if (psd.length() == 6) {
			String password = psd.toString();
			// The buffer and boxes are cleared before onPassword runs, so the keypad is empty for
			// the next entry whatever the handler then does.
			psd.setLength(0);
			for (int i = 0; i < 6; i++) {
				((TextView) mView.findViewById(BOXES[i])).setText("");
			}
			// The id falls back to an empty string when it was never stored.
			String yuangongid = context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
			onPassword(yuangongid, password);
		}
	}

	/**
	 * Default handler: passes the entry on with the order number and button that getInstance
	 * stored on this instance.
	 */
	protected void onPassword(String yuangongid, String password) {
		JieDanActivityGroup.getCheckZhifujiedan(yuangongid, password, danhao, button, context);
	}
}
