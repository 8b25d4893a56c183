/*
 * Stacks a header, a content child and a footer vertically and shifts all three by the current
 * pull offset, turning vertical drags into a pull-down or a pull-up. dispatchTouchEvent adds each
 * drag step to pullDownY or pullUpY, at most one of which is non-zero, using a damping ratio that
 * grows with the offset. It moves between INIT and the release states as the header or footer
 * height is crossed. On release, a release state becomes REFRESHING or LOADING and the listener is
 * called, while moveBack slides the offset toward the parked position or zero.
 */
package com.dalvebex.business.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.business.R;

/**
 * 下拉刷新/上拉加载布局. 子控件依次为: 头部 (layout/refresh_head), 实现 Pullable 的内容控件,
 * 底部 (layout/load_more). 头部在内容上方, 底部在内容下方, 拉动时整体移动.
 * 松开时超过头部(底部)高度就进入刷新(加载)状态并回调监听, 结束后调用 refreshFinish / loadmoreFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {

	// 状态
	public static final int INIT = 0; // 初始
	public static final int RELEASE_TO_REFRESH = 1; // 释放刷新
	public static final int REFRESHING = 2; // 正在刷新
	public static final int RELEASE_TO_LOAD = 3; // 释放加载
	public static final int LOADING = 4; // 正在加载
	public static final int DONE = 5; // 完成

	// 刷新/加载结果
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	/**
	 * Current phase; changeState is its only writer and also updates the header and footer icons
	 * and texts to match.
	 */
	private int state = INIT;

	private OnRefreshListener mListener;

	private boolean refreshShow = true; // 是否允许下拉
	private boolean loadmoreShow = true; // 是否允许上拉

	/**
	 * Y of the previous touch event; each move adds only the change since that point.
	 */
	private float lastY;
	private float pullDownY = 0; // 下拉距离, >= 0
	private float pullUpY = 0; // 上拉距离, <= 0
	private float refreshDist = 200; // 释放刷新的距离 (头部高度)
	private float loadmoreDist = 200; // 释放加载的距离 (底部高度)
	private float radio = 2; // 手指移动与拉动距离的比例, 越拉越难
	private boolean isTouch = false; // 刷新/加载中手指仍在拉动

	private View refreshView;
	private View pullView;
	private View refreshingView;
	private TextView refreshStateTextView;
	private ImageView refreshStateImageView;

	private View loadmoreView;
	private View pullUpView;
	private View loadingView;
	private TextView loadStateTextView;
	private ImageView loadStateImageView;

	private View pullableView;

	private RotateAnimation rotateAnimation;
	private RotateAnimation refreshingAnimation;

	/**
	 * Bound to the main looper, so moveBack and the delayed finish run on the UI thread, where
	 * layout changes are made.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 回弹: 每步向目标位置移动一段, 直到回到 0 或停在刷新/加载的位置
	 */
	private final Runnable moveBack = new Runnable() {
		@Override
		public void run() {
			// The step grows with the total offset: 8 plus 5·tan(π/2 · offset/height). Offset 0
			// gives 8, half the height gives 8+5·tan(π/4) = 13, and the step rises steeply near
			// the full height.
			float moveSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2
					/ getMeasuredHeight() * (pullDownY + Math.abs(pullUpY))));
			// isTouch stays true after a drag during a refresh or load that was released at or
			// below the header or footer height; the offset then slides all the way to zero
			// instead of parking.
			if (!isTouch) {
				// Parks the header fully shown while refreshing: any offset at or below its height
				// is set to exactly refreshDist, and the loop stops without posting itself again.
				if (state == REFRESHING && pullDownY <= refreshDist) {
					pullDownY = refreshDist;
					requestLayout();
					return;
				}
				if (state == LOADING && -pullUpY <= loadmoreDist) {
					pullUpY = -loadmoreDist;
					requestLayout();
					return;
				}
			}
			if (pullDownY > 0) {
				pullDownY -= moveSpeed;
			} else if (pullUpY < 0) {
				pullUpY += moveSpeed;
			}
			// An overshoot past zero is clamped; the state returns to INIT only when no refresh or
			// load is running, so a pending operation keeps its spinner state.
			if (pullDownY < 0) {
				pullDownY = 0;
				pullView.clearAnimation();
				if (state != REFRESHING && state != LOADING) {
					changeState(INIT);
				}
			}
			if (pullUpY > 0) {
				pullUpY = 0;
				pullUpView.clearAnimation();
				if (state != REFRESHING && state != LOADING) {
					changeState(INIT);
				}
			}
			requestLayout();
			// Posts itself again every 5 ms until both offsets are back at zero.
			if (pullDownY != 0 || pullUpY != 0) {
				handler.postDelayed(this, 5);
			}
		}
	};

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// rotateAnimation is started on the arrow when a release state is entered;
		// refreshingAnimation spins the icons during REFRESHING and LOADING. The linear
		// interpolator keeps both at an even speed.
		rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context,
				R.anim.reverse_anim);
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.rotating);
		LinearInterpolator lir = new LinearInterpolator();
		rotateAnimation.setInterpolator(lir);
		refreshingAnimation.setInterpolator(lir);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setrefreshShow(boolean show) {
		refreshShow = show;
	}

	/**
	 * 是否允许上拉加载
	 */
	public void setloadmoreShow(boolean show) {
		loadmoreShow = show;
	}

	private void hide() {
		// Removing first keeps a single moveBack loop running, since two loops would double the
		// speed of the slide back.
		handler.removeCallbacks(moveBack);
		handler.post(moveBack);
	}

	/**
	 * 刷新结束
	 * @param refreshResult SUCCEED 或 FAIL
	 */
	public void refreshFinish(int refreshResult) {
		refreshingView.clearAnimation();
		refreshingView.setVisibility(View.GONE);
		refreshStateImageView.setVisibility(View.VISIBLE);
		if (refreshResult == SUCCEED) {
			refreshStateTextView.setText(R.string.refresh_succeed);
			refreshStateImageView.setImageResource(R.drawable.refresh_succeed);
		} else {
			refreshStateTextView.setText(R.string.refresh_fail);
			refreshStateImageView.setImageResource(R.drawable.refresh_failed);
		}
		// Passes whether the header is still visible: if it is, the result stays on screen for a
		// second before the slide back; otherwise the state becomes DONE at once.
		finish(pullDownY > 0);
	}

	/**
	 * 加载结束
	 * @param loadResult SUCCEED 或 FAIL
	 */
	public void loadmoreFinish(int loadResult) {
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		loadStateImageView.setVisibility(View.VISIBLE);
		if (loadResult == SUCCEED) {
			loadStateTextView.setText(R.string.load_succeed);
			loadStateImageView.setImageResource(R.drawable.load_succeed);
		} else {
			loadStateTextView.setText(R.string.load_fail);
			loadStateImageView.setImageResource(R.drawable.load_failed);
		}
		finish(pullUpY < 0);
	}

	// 结果显示1秒后收起
	private void finish(boolean showing) {
		if (showing) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Entering DONE lets the next drag return to INIT through the DONE checks in
					// dispatchTouchEvent.
					changeState(DONE);
					hide();
				}
			}, 1000);
		} else {
			changeState(DONE);
			hide();
		}
	}

	/**
	 * DONE changes no views, so the success or failure text and icon stay in place until INIT
	 * restores the pull prompt.
	 */
	private void changeState(int to) {
		state = to;
		switch (state) {
		// INIT resets header and footer together, since either one may have been in use.
		case INIT:
			refreshStateImageView.setVisibility(View.GONE);
			refreshStateTextView.setText(R.string.pull_to_refresh);
			pullView.clearAnimation();
			pullView.setVisibility(View.VISIBLE);
			loadStateImageView.setVisibility(View.GONE);
			loadStateTextView.setText(R.string.pullup_to_load);
			pullUpView.clearAnimation();
			pullUpView.setVisibility(View.VISIBLE);
			break;
		case RELEASE_TO_REFRESH:
			refreshStateTextView.setText(R.string.release_to_refresh);
			pullView.startAnimation(rotateAnimation);
			break;
		case REFRESHING:
			pullView.clearAnimation();
			pullView.setVisibility(View.INVISIBLE);
			refreshingView.setVisibility(View.VISIBLE);
			refreshingView.startAnimation(refreshingAnimation);
			refreshStateTextView.setText(R.string.refreshing);
			break;
		case RELEASE_TO_LOAD:
			loadStateTextView.setText(R.string.release_to_load);
			pullUpView.startAnimation(rotateAnimation);
			break;
		case LOADING:
			pullUpView.clearAnimation();
			pullUpView.setVisibility(View.INVISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.startAnimation(refreshingAnimation);
			loadStateTextView.setText(R.string.loading);
			break;
		case DONE:
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any slide back, so the content stays under the finger from its
			// current offset.
			lastY = ev.getY();
			isTouch = false;
			handler.removeCallbacks(moveBack);
			break;
		case MotionEvent.ACTION_MOVE:
			Pullable pullable = (Pullable) pullableView;
			// Finger movement is divided by radio: with the starting ratio of 2, a 100 px drag
			// moves the content 50 px.
			float dy = (ev.getY() - lastY) / radio;
			// Continues an existing pull-down, or starts one when moving down while no pull-up is
			// active, refresh is enabled, no load is running and the content says it is at its
			// top; the pull-up branch mirrors this.
			if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && refreshShow
					&& state != LOADING && pullable.canPullDown())) {
				// 下拉
				pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
				// Records that the user dragged during a refresh; the release handling and
				// moveBack use this to choose between parking and sliding to zero.
				if (state == REFRESHING) {
					isTouch = true;
				}
			} else if (pullUpY < 0 || (dy < 0 && loadmoreShow
					&& state != REFRESHING && pullable.canPullUp())) {
				// 上拉
				pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
				if (state == LOADING) {
					isTouch = true;
				}
			}
			lastY = ev.getY();
			// Damping rises with the offset: 2 + 2·tan(π/2 · offset/height). It is 2 at zero and 4
			// at half the height, and it grows without bound near the full height, so pulling gets
			// harder.
			radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
					* (pullDownY + Math.abs(pullUpY))));
			requestLayout();
			if (pullDownY > 0) {
				// Moving back above the header height, or pulling again after a finished refresh
				// (DONE), shows the pull prompt again; crossing the height from INIT switches to
				// release-to-refresh.
				if (pullDownY <= refreshDist
						&& (state == RELEASE_TO_REFRESH || state == DONE)) {
					changeState(INIT);
				}
				if (pullDownY >= refreshDist && state == INIT) {
					changeState(RELEASE_TO_REFRESH);
				}
			} else if (pullUpY < 0) {
				if (-pullUpY <= loadmoreDist
						&& (state == RELEASE_TO_LOAD || state == DONE)) {
					changeState(INIT);
				}
				if (-pullUpY >= loadmoreDist && state == INIT) {
					changeState(RELEASE_TO_LOAD);
				}
			}
			// 拉动时取消子控件的点击和长按
			if (pullDownY + Math.abs(pullUpY) > 8) {
				// Once the offset passes 8 px, the event is turned into a cancel before it is
				// passed down, so the content does not treat the drag as a click or a long press.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release past the header or footer height clears isTouch so a running refresh or
			// load parks again; a release closer in leaves it set.
			if (pullDownY > refreshDist || -pullUpY > loadmoreDist) {
				isTouch = false;
			}
			// Only the release states start an operation, so a release in INIT or during
			// REFRESHING or LOADING just slides back without calling the listener again.
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				if (mListener != null) {
					mListener.onLoadMore(this);
				}
			}
			hide();
			break;
		}
		// The event, possibly rewritten to a cancel, still reaches the children; returning true
		// keeps this layout receiving the rest of the gesture.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children are taken by position, so the XML must list header, content and footer in that
		// order, and the content must implement Pullable or the cast on the first move fails.
		refreshView = getChildAt(0);
		pullableView = getChildAt(1);
		loadmoreView = getChildAt(2);
		pullView = refreshView.findViewById(R.id.pull_icon);
		refreshingView = refreshView.findViewById(R.id.refreshing_icon);
		refreshStateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
		refreshStateImageView = (ImageView) refreshView.findViewById(R.id.state_iv);
		pullUpView = loadmoreView.findViewById(R.id.pullup_icon);
		loadingView = loadmoreView.findViewById(R.id.loading_icon);
		loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
		loadStateImageView = (ImageView) loadmoreView.findViewById(R.id.loadstate_iv);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The thresholds follow the measured header and footer heights, replacing the starting
		// value of 200.
		refreshDist = refreshView.getMeasuredHeight();
		loadmoreDist = loadmoreView.getMeasuredHeight();
		// Only one offset is non-zero, so their sum is the signed shift: a positive value moves
		// everything down to reveal the header.
		int offset = (int) (pullDownY + pullUpY);
		int contentHeight = pullableView.getMeasuredHeight();
		// The header sits directly above the content's top and the footer directly below its
		// bottom, so at offset zero the header lies above the top edge.
		refreshView.layout(0, offset - refreshView.getMeasuredHeight(),
				refreshView.getMeasuredWidth(), offset);
		pullableView.layout(0, offset, pullableView.getMeasuredWidth(),
				offset + contentHeight);
		loadmoreView.layout(0, offset + contentHeight,
				loadmoreView.getMeasuredWidth(), offset + contentHeight
						+ loadmoreView.getMeasuredHeight());
	}

	/**
	 * 刷新/加载的监听, 在主线程回调
	 */
	public interface OnRefreshListener {
		/**
		 * 下拉刷新
		 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/**
		 * 上拉加载
		 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
