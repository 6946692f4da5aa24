// Stands in for Chris Banes' Android-PullToRefresh library (com.handmark.pulltorefresh.library), not on Maven Central.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 标签在上（或下），中间是可刷新的 View；拉过边缘再松开就调用监听。 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Only two modes here; the library also has DISABLED, BOTH and MANUAL_REFRESH_ONLY.
	 */
	public static enum Mode {
		PULL_FROM_START, PULL_FROM_END
	}

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 拉动时显示的标签 */
	public static class LoadingLayout extends TextView {
		CharSequence pull, release, refreshing;

		LoadingLayout(Context context, CharSequence pull) {
			super(context);
			this.pull = pull;
			release = "松开刷新";
			refreshing = "正在加载...";
			setGravity(android.view.Gravity.CENTER);
			setVisibility(GONE);
		}

		public void setPullLabel(CharSequence label) {
			pull = label;
		}

		public void setReleaseLabel(CharSequence label) {
			release = label;
		}

		public void setRefreshingLabel(CharSequence label) {
			refreshing = label;
		}
	}

	/** 把标签设置交给所选的一端或两端 */
	public static class LoadingLayoutProxy {
		private final LoadingLayout[] layouts;

		LoadingLayoutProxy(LoadingLayout... layouts) {
			this.layouts = layouts;
		}

		public void setPullLabel(CharSequence label) {
			for (LoadingLayout l : layouts) l.setPullLabel(label);
		}

		public void setReleaseLabel(CharSequence label) {
			for (LoadingLayout l : layouts) l.setReleaseLabel(label);
		}

		public void setRefreshingLabel(CharSequence label) {
			for (LoadingLayout l : layouts) l.setRefreshingLabel(label);
		}
	}

	private final T mRefreshableView;
	private final LoadingLayout mHeader, mFooter;
	private final int mSlop, mReleaseDistance;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mListener;
	private float mDownY;
	private boolean mPulling, mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mReleaseDistance = (int) (48 * getResources().getDisplayMetrics().density);
		mHeader = new LoadingLayout(context, "下拉刷新");
		mFooter = new LoadingLayout(context, "上拉加载");
		mRefreshableView = createRefreshableView(context);
		super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context);

	/** 布局里写在里面的子 View 放进可刷新的 View */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	/**
	 * With both flags false this gives the footer, where the library's proxy would hold no layout;
	 * the current mode is not consulted here as it is in the library.
	 */
	public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		if (includeStart && includeEnd) {
			return new LoadingLayoutProxy(mHeader, mFooter);
		}
		return new LoadingLayoutProxy(includeStart ? mHeader : mFooter);
	}

	/**
	 * Labels are hidden at once here; the library scrolls the header back into place with an
	 * animation.
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(GONE);
		mFooter.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		track(ev);
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return track(ev);
	}

	private boolean track(MotionEvent ev) {
		boolean fromStart = mMode == Mode.PULL_FROM_START;
		LoadingLayout label = fromStart ? mHeader : mFooter;
		float pulled = fromStart ? ev.getY() - mDownY : mDownY - ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPulling = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mPulling && !mRefreshing && pulled > mSlop
					&& !mRefreshableView.canScrollVertically(fromStart ? -1 : 1)) {
				mPulling = true;
				label.setVisibility(VISIBLE);
			}
			if (mPulling) {
				label.setText(pulled > mReleaseDistance ? label.release : label.pull);
			}
			return mPulling;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!mPulling) {
				return false;
			}
			mPulling = false;
			if (ev.getAction() == MotionEvent.ACTION_UP && pulled > mReleaseDistance) {
				mRefreshing = true;
				label.setText(label.refreshing);
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else {
				label.setVisibility(GONE);
			}
			return true;
		}
		return mPulling;
	}
}
