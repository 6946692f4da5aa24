/*
 * A ListView with a pull-down refresh header and a load-more footer, both driven from
 * onTouchEvent. The header's height follows the drag. Releasing past the content's natural height
 * starts a refresh and holds the header open until stopRefresh. The footer is attached on the
 * first setAdapter call. Loading starts when the footer is tapped or when an upward drag at the
 * last row passes 50 pixels. mPullRefreshing and mPullLoading stay set until stopRefresh or
 * stopLoadMore is called, so no second request starts in between.
 */
package miao.cn.shequguanjia.xlistview;

import miao.cn.shequguanjia.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**下拉刷新头部、上拉加载更多尾部的ListView*/
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListViewListener;
	private View mHeaderContainer, mHeaderContent, mFooterView, mFooterContent;
	private TextView mHeaderHint, mHeaderTime, mFooterHint;
	private ProgressBar mHeaderProgress, mFooterProgress;
	/**
	 * Natural height of the header content: the threshold a pull must pass, and the height the
	 * header holds while refreshing.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true, mEnablePullLoad, mPullRefreshing, mPullLoading, mFooterAdded;
	/**
	 * mLastY is the previous touch y; mPullUp adds up the upward drag at the list end during the
	 * current gesture.
	 */
	private float mLastY, mPullUp;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout header = new LinearLayout(context);
		mHeaderContainer = inflater.inflate(R.layout.xlistview_header, null);
		// The inflated header is added at height 0 so it starts collapsed; its layout params
		// height is what getHeaderHeight and setHeaderHeight read and write.
		header.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = mHeaderContainer.findViewById(R.id.xlistview_header_content);
		// Read from the params set by the layout file before any layout pass has run.
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		mHeaderHint = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = (ProgressBar) mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
		addHeaderView(header);
		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		// The footer content stays hidden until setPullLoadEnable(true).
		mFooterContent.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Adding the footer before super.setAdapter lets ListView wrap the adapter with it; the
		// flag stops repeated setAdapter calls from adding it twice.
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Only the content is hidden; the drag handling in onTouchEvent is switched off through
		// mEnablePullRefresh.
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Also drops any loading state and resets the footer to its idle text and no progress,
		// whatever was running.
		mPullLoading = false;
		mFooterHint.setText("查看更多");
		mFooterProgress.setVisibility(View.GONE);
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderHint.setText("下拉刷新");
		mHeaderProgress.setVisibility(View.GONE);
		// Collapses the header completely now that the refresh has ended.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterHint.setText("查看更多");
		mFooterProgress.setVisibility(View.GONE);
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private int getHeaderHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Negative heights are clamped to 0, so an upward drag on an open header cannot shrink it
		// below collapsed.
		mHeaderContainer.getLayoutParams().height = Math.max(0, height);
		mHeaderContainer.requestLayout();
	}

	private void startLoadMore() {
		// Ignored when loading is off or already running, so a tap and a drag release cannot start
		// two loads.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText("正在加载...");
		mFooterProgress.setVisibility(View.VISIBLE);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			mPullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - mLastY;
			mLastY = ev.getY();
			// The header is resized only at the top of the list, when it is already open or the
			// finger moves down. Dividing by 1.8 damps the drag; for example, 90 px of finger
			// travel adds 50 px.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
				// The hint changes once the header passes its natural height, the same test the
				// release uses below.
				mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
			} else if (mEnablePullLoad && !mPullLoading && deltaY < 0
					&& getLastVisiblePosition() == getCount() - 1) {
				// Otherwise, at the last row with the finger moving up, the upward distance adds
				// up, and past 50 px the hint invites a release.
				mPullUp -= deltaY;
				mFooterHint.setText(mPullUp > 50 ? "松开载入更多" : "查看更多");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release past the natural height starts one refresh; mPullRefreshing then blocks
			// further header drags until stopRefresh.
			if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderHeight) {
				mPullRefreshing = true;
				mHeaderHint.setText("正在加载...");
				mHeaderProgress.setVisibility(View.VISIBLE);
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			}
			// While refreshing, the header snaps to its natural height so the progress stays
			// visible; otherwise it collapses.
			if (mPullRefreshing) {
				setHeaderHeight(mHeaderHeight);
			} else {
				setHeaderHeight(0);
			}
			// Loads more only if this gesture's upward drag at the end passed 50 px; startLoadMore
			// still ignores it when loading is off or running.
			if (mPullUp > 50) {
				startLoadMore();
			}
			mPullUp = 0;
			break;
		}
		// The base class still receives every event, so normal scrolling and clicks keep working
		// alongside the pull handling.
		return super.onTouchEvent(ev);
	}
}
