/*
 * Row view built from a merged layout in which the content sits beside a delete holder; scrolling
 * horizontally between 0 and the holder's width reveals the holder. ListViewCompat feeds it touch
 * events through onRequireTouchEvent, and on release the row snaps fully open or closed and
 * reports the result to an optional listener.
 */
package miao.cn.shequguanjia.listviewhuadong;

import miao.cn.shequguanjia.R;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**向左滑动露出删除按钮的列表行*/
public class SlideView extends LinearLayout {

	public interface OnSlideListener {
		int SLIDE_STATUS_OFF = 0;
		int SLIDE_STATUS_ON = 2;

		void onSlide(View view, int status);
	}

	private LinearLayout mViewContent;
	private int mHolderWidth;
	private int mLastX, mLastY;
	private OnSlideListener mOnSlideListener;

	public SlideView(Context context) {
		super(context);
		inflate(context, R.layout.activity_listview_delete_slide_view_merge, this);
		mViewContent = (LinearLayout) findViewById(R.id.view_content);
		// The width is read from the holder's layout params, so the layout must give it a fixed
		// size; MATCH_PARENT or WRAP_CONTENT would yield a negative value.
		mHolderWidth = findViewById(R.id.holder).getLayoutParams().width;
	}

	public void setContentView(View view) {
		mViewContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	public void shrink() {
		scrollTo(0, 0);
	}

	public void onRequireTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int deltaX = x - mLastX;
			// Only moves at least twice as horizontal as vertical scroll the row, so dx 10 with dy
			// 4 scrolls while dx 10 with dy 6 does not, leaving vertical drags to the list.
			if (Math.abs(deltaX) >= Math.abs(y - mLastY) * 2) {
				// Dragging left makes deltaX negative and raises scrollX; the result is clamped to
				// 0 through mHolderWidth.
				scrollTo(Math.max(0, Math.min(mHolderWidth, getScrollX() - deltaX)), 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The row snaps open only past halfway: with a holder of 120, scrollX 61 opens to 120,
			// while 60 closes to 0.
			boolean on = getScrollX() > mHolderWidth / 2;
			scrollTo(on ? mHolderWidth : 0, 0);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, on ? OnSlideListener.SLIDE_STATUS_ON : OnSlideListener.SLIDE_STATUS_OFF);
			}
			break;
		}
		// The last point is updated on every event, including DOWN, so the first MOVE is measured
		// from the press point.
		mLastX = x;
		mLastY = y;
	}
}
