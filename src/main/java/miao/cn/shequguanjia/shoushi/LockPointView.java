/*
 * Nine-dot pattern lock view: onSizeChanged lays the dots out in a centered 3x3 grid, touches add
 * the dots the finger passes near, and on lift the selection is reported as a digit string. Dots
 * are kept as indices 0 to 8 and reported as 1 to 9 in the order they were added; patterns of
 * fewer than four dots are reported as an empty string. onDraw joins the selected dots in order
 * and draws a line from the last one to the finger.
 */
package miao.cn.shequguanjia.shoushi;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**手势密码九宫格，点按行编号1到9*/
public class LockPointView extends View {

	public interface OnPatterChangeListener {
		void onPatterChange(String passwordStr);

		void onPatterStart(boolean isStart);
	}

	private OnPatterChangeListener listener;
	private float[] xs = new float[9];
	private float[] ys = new float[9];
	private float radius;
	private List<Integer> points = new ArrayList<Integer>();
	private float moveX, moveY;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8);
	}

	public void setOnPatterChangeListener(OnPatterChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// Height follows width when unconstrained and is capped at width under AT_MOST, keeping
		// the grid square where the parent allows.
		if (mode == MeasureSpec.UNSPECIFIED) {
			height = width;
		} else if (mode == MeasureSpec.AT_MOST) {
			height = Math.min(width, height);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Example: at 600x800 the cell is 200, left is 0 and top is 100, so dot 4, the middle one,
		// sits at (300, 400) with radius 50.
		float cell = Math.min(w, h) / 3f;
		float left = (w - cell * 3) / 2;
		float top = (h - cell * 3) / 2;
		for (int i = 0; i < 9; i++) {
			xs[i] = left + cell * (i % 3 + 0.5f);
			ys[i] = top + cell * (i / 3 + 0.5f);
		}
		radius = cell / 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		moveX = event.getX();
		moveY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new press throws away any earlier pattern.
			points.clear();
			if (listener != null) {
				listener.onPatterStart(true);
			}
			hit();
			break;
		case MotionEvent.ACTION_MOVE:
			hit();
			break;
		case MotionEvent.ACTION_UP:
			StringBuilder sb = new StringBuilder();
			for (int i : points) {
				sb.append(i + 1);
			}
			points.clear();
			if (listener != null) {
				// Example: touching dots 0, 4, 8 and 5 reports "1596", while touching only three
				// dots reports "".
				listener.onPatterChange(sb.length() < 4 ? "" : sb.toString());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Cancel clears the pattern without notifying the listener.
			points.clear();
			break;
		}
		// The view redraws after every event so the trailing line follows the finger.
		invalidate();
		return true;
	}

	private void hit() {
		for (int i = 0; i < 9; i++) {
			// The hit area is 1.5 times the drawn radius and each dot is added only once; if one
			// move reaches several dots, they are added in index order, not path order.
			if (!points.contains(i) && Math.hypot(moveX - xs[i], moveY - ys[i]) < radius * 1.5) {
				points.add(i);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xFF33AA55);
		for (int i = 1; i < points.size(); i++) {
			int a = points.get(i - 1), b = points.get(i);
			canvas.drawLine(xs[a], ys[a], xs[b], ys[b], paint);
		}
		if (!points.isEmpty()) {
			int last = points.get(points.size() - 1);
			// After ACTION_UP the list is empty, so no trailing line remains on screen.
			canvas.drawLine(xs[last], ys[last], moveX, moveY, paint);
		}
		for (int i = 0; i < 9; i++) {
			paint.setColor(points.contains(i) ? 0xFF33AA55 : 0xFF999999);
			canvas.drawCircle(xs[i], ys[i], radius, paint);
		}
	}
}
