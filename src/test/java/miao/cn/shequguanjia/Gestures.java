/*
 * Turns a string of dot digits into one touch stroke: a down on the first dot, moves 20 ms apart
 * through the rest, and an up where the stroke ends.
 */
package miao.cn.shequguanjia;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Draws a pattern on a 3x3 gesture pad with touch events, as a finger does: dots 1 to 9, row by row. */
final class Gestures {
	private Gestures() {
	}

	static void draw(View pad, String digits) {
		float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
		float left = (pad.getWidth() - cell * 3) / 2;
		float top = (pad.getHeight() - cell * 3) / 2;
		long t = SystemClock.uptimeMillis();
		float x = 0;
		float y = 0;
		for (int i = 0; i < digits.length(); i++) {
			int dot = digits.charAt(i) - '1';
			// On a 300 by 300 pad, cell is 100 and left and top are 0, so '5' (index 4) lands at x
			// 150, y 150.
			x = left + cell * (dot % 3 + 0.5f);
			y = top + cell * (dot / 3 + 0.5f);
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
		}
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + digits.length() * 20, MotionEvent.ACTION_UP, x, y, 0));
	}
}
