package com.util.view.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a refreshable view (e.g. a ListView) that the user drags down at its top to refresh, or up
 * at its bottom to load more, as allowed by the Mode. Dragging past the height of the loading
 * layout and letting go starts the refresh and calls the OnRefreshListener; the owner ends it with
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/** Pull down at the top only. */
		PULL_FROM_START,
		/** Pull up at the bottom only. */
		PULL_FROM_END,
		/** Both directions. */
		BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Texts of the loading layouts. */
	public interface ILoadingLayout {
		void setLastUpdatedLabel(CharSequence label);
	}

	/** Drag distance is divided by this, so the layout follows the finger at half speed. */
	private static final float FRICTION = 2.0f;

	private Mode mMode = Mode.PULL_FROM_START;
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mIsRefreshing;
	private boolean mIsBeingDragged;
	private float mInitialX, mInitialY;
	private final int mTouchSlop;

	protected final LoadingLayout mHeaderLayout;
	protected final LoadingLayout mFooterLayout;
	T mRefreshableView;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The footer lies just below the visible area; a pull up scrolls this layout to show it.
		LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				mFooterLayout.getContentHeight());
		footerParams.bottomMargin = -mFooterLayout.getContentHeight();
		addView(mFooterLayout, footerParams);
	}

	/** Builds the refreshable view and places the header loading layout in it as its first row. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its first row fully, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** True when the refreshable view shows its last row fully, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	/** Scrolls the refreshable view to its top, where the header is. */
	protected abstract void showHeaderLayout();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	/** The direction of the running (or last) refresh. */
	public final Mode getCurrentMode() {
		return mCurrentMode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** Sets the last-updated text of both the header and the footer. */
	public final ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				mHeaderLayout.setLastUpdatedLabel(label);
				mFooterLayout.setLastUpdatedLabel(label);
			}
		};
	}

	/** Shows the refreshing header (footer when the mode is PULL_FROM_END) and calls the listener. */
	public final void setRefreshing() {
		if (mIsRefreshing) {
			return;
		}
		startRefreshing(mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START, false);
	}

	/** Ends the refresh: hides the loading layouts and accepts pulls again. */
	public final void onRefreshComplete() {
		mIsRefreshing = false;
		mIsBeingDragged = false;
		mHeaderLayout.reset();
		mFooterLayout.reset();
		scrollTo(0, 0);
	}

	private boolean allowsStart() {
		return mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
	}

	private boolean allowsEnd() {
		return mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
	}

	private LoadingLayout layoutOf(Mode mode) {
		return mode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
	}

	private void startRefreshing(Mode mode, boolean callNow) {
		mIsRefreshing = true;
		mCurrentMode = mode;
		layoutOf(mode).refreshing();
		showLayoutOf(mode);
		if (callNow) {
			callRefreshListener();
		} else {
			// setRefreshing() is called from set-up code; the listener runs once that is done.
			post(new Runnable() {
				@Override
				public void run() {
					callRefreshListener();
				}
			});
		}
	}

	private void callRefreshListener() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}

	/**
	 * The header grows inside the list, which is kept at its top. The footer has a fixed height,
	 * so this layout scrolls up by as much of it as is shown.
	 */
	private void showLayoutOf(Mode mode) {
		if (mode == Mode.PULL_FROM_END) {
			scrollTo(0, Math.min(mFooterLayout.getShownHeight(), mFooterLayout.getContentHeight()));
		} else {
			showHeaderLayout();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mIsRefreshing || !isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialX = event.getX();
			mInitialY = event.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				checkDragStart(event);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	private void checkDragStart(MotionEvent event) {
		float dy = event.getY() - mInitialY;
		float dx = event.getX() - mInitialX;
		if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		if (dy > 0 && allowsStart() && isReadyForPullStart()) {
			mIsBeingDragged = true;
			mCurrentMode = Mode.PULL_FROM_START;
		} else if (dy < 0 && allowsEnd() && isReadyForPullEnd()) {
			mIsBeingDragged = true;
			mCurrentMode = Mode.PULL_FROM_END;
		}
		if (mIsBeingDragged) {
			// Measure the pull from here, so it starts without a jump.
			mInitialY = event.getY();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mIsRefreshing || !isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached only when no child took the touch (e.g. an empty list).
			mInitialX = event.getX();
			mInitialY = event.getY();
			mIsBeingDragged = false;
			return allowsStart() || allowsEnd();
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				checkDragStart(event);
			}
			if (mIsBeingDragged) {
				float dy = event.getY() - mInitialY;
				int distance = Math.round(Math.abs(dy) / FRICTION);
				boolean rightWay = mCurrentMode == Mode.PULL_FROM_START ? dy > 0 : dy < 0;
				layoutOf(mCurrentMode).pull(rightWay ? distance : 0);
				showLayoutOf(mCurrentMode);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				LoadingLayout layout = layoutOf(mCurrentMode);
				if (event.getActionMasked() == MotionEvent.ACTION_UP && layout.isReleaseToRefresh()) {
					startRefreshing(mCurrentMode, true);
				} else {
					layout.reset();
					scrollTo(0, 0);
				}
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Header or footer: a progress bar, a state text and the last-updated text. The shown height is
	 * the pulled distance while dragging, the content height while refreshing, and 0 otherwise; the
	 * header takes it as its height.
	 */
	static class LoadingLayout extends LinearLayout {
		private final boolean mIsHeader;
		private final int mContentHeight;
		private final ProgressBar mProgressBar;
		private final TextView mStateText;
		private final TextView mLastUpdatedText;
		private boolean mReleaseToRefresh;
		private int mShownHeight;

		LoadingLayout(Context context, boolean isHeader) {
			super(context);
			mIsHeader = isHeader;
			mContentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
					context.getResources().getDisplayMetrics());
			setOrientation(LinearLayout.HORIZONTAL);
			// The content keeps its full height and stays at the edge next to the list rows, so a
			// short pull shows its inner part first.
			setGravity(Gravity.CENTER_HORIZONTAL | (isHeader ? Gravity.BOTTOM : Gravity.TOP));

			mProgressBar = new ProgressBar(context);
			int bar = mContentHeight / 2;
			LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(bar, bar);
			barParams.gravity = Gravity.CENTER_VERTICAL;
			barParams.rightMargin = bar / 2;
			addView(mProgressBar, barParams);

			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setGravity(Gravity.CENTER);
			mStateText = new TextView(context);
			mStateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mStateText.setTextColor(Color.GRAY);
			mLastUpdatedText = new TextView(context);
			mLastUpdatedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			mLastUpdatedText.setTextColor(Color.GRAY);
			mLastUpdatedText.setVisibility(View.GONE);
			texts.addView(mStateText);
			texts.addView(mLastUpdatedText);
			addView(texts, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mContentHeight));
			reset();
		}

		int getContentHeight() {
			return mContentHeight;
		}

		int getShownHeight() {
			return mShownHeight;
		}

		void setLastUpdatedLabel(CharSequence label) {
			mLastUpdatedText.setText(label);
			mLastUpdatedText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
		}

		/** Follows the finger; past the content height a release starts the refresh. */
		void pull(int distance) {
			mReleaseToRefresh = distance >= mContentHeight;
			mProgressBar.setVisibility(View.INVISIBLE);
			if (mIsHeader) {
				mStateText.setText(mReleaseToRefresh ? "松开立即刷新" : "下拉刷新");
			} else {
				mStateText.setText(mReleaseToRefresh ? "松开加载更多" : "上拉加载更多");
			}
			setHeight(distance);
		}

		boolean isReleaseToRefresh() {
			return mReleaseToRefresh;
		}

		void refreshing() {
			mReleaseToRefresh = false;
			mProgressBar.setVisibility(View.VISIBLE);
			mStateText.setText(mIsHeader ? "正在刷新..." : "正在加载...");
			setHeight(mContentHeight);
		}

		void reset() {
			mReleaseToRefresh = false;
			mProgressBar.setVisibility(View.INVISIBLE);
			mStateText.setText(mIsHeader ? "下拉刷新" : "上拉加载更多");
			setHeight(0);
		}

		private void setHeight(int height) {
			mShownHeight = height;
			if (!mIsHeader) {
				return;
			}
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp == null) {
				// The header sits in a list as its first row.
				lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height);
			}
			lp.height = height;
			setLayoutParams(lp);
		}
	}
}
