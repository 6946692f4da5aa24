/*
 * ListView that sends each event of a touch gesture to the SlideView row under the first press,
 * then lets normal list handling run as well.
 */
package miao.cn.shequguanjia.listviewhuadong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**把触摸事件交给按下的那一行SlideView*/
public class ListViewCompat extends ListView {

	private SlideView mFocusedItemView;

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition((int) event.getX(), (int) event.getY());
			// pointToPosition gives an adapter position; subtracting the first visible position
			// gives a child index, for example position 12 with first visible 10 is child 2.
			View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			// A press outside any row or on a row that is not a SlideView clears the target, so
			// the rest of that gesture reaches no row.
			mFocusedItemView = child instanceof SlideView ? (SlideView) child : null;
		}
		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
}
